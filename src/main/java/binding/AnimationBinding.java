/*
 * Holds typed references to the views of the item_typing_on_message layout. inflate builds the row
 * through RowViews and passes the ids animation and frame to RowViews.find, and both root getters
 * hand back the same FrameLayout.
 */
package binding;

import ai.priledex.ui.view.RoundedFrameLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import chat.theme.R;

public final class AnimationBinding implements ViewBinding {
    public final LottieAnimationView animation;
    public final RoundedFrameLayout frame;
    public final FrameLayout rootView;

    public AnimationBinding(FrameLayout frameLayout, LottieAnimationView lottieAnimationView, RoundedFrameLayout roundedFrameLayout) {
        this.rootView = frameLayout;
        this.animation = lottieAnimationView;
        this.frame = roundedFrameLayout;
    }

    /**
     * The inflated root is cast to FrameLayout, so a layout whose top view is another type throws
     * ClassCastException here.
     */
    public static AnimationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = RowViews.inflate(inflater, R.layout.item_typing_on_message, parent, attachToParent);
        return new AnimationBinding((FrameLayout) root, RowViews.find(root, R.id.animation), RowViews.find(root, R.id.frame));
    }

    /**
     * Same object as getRoot, but typed as FrameLayout so callers need no cast.
     */
    public final FrameLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
