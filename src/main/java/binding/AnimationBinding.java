package binding;

import ai.priledex.ui.view.RoundedFrameLayout;

import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class AnimationBinding implements ViewBinding {
    public final LottieAnimationView animation;
    public final RoundedFrameLayout frame;
    public final FrameLayout rootView;

    /**
     * Root is a FrameLayout; the animation view comes before the rounded frame.
     */
    public AnimationBinding(FrameLayout frameLayout, LottieAnimationView lottieAnimationView, RoundedFrameLayout roundedFrameLayout) {
        this.rootView = frameLayout;
        this.animation = lottieAnimationView;
        this.frame = roundedFrameLayout;
    }

    /**
     * Root typed as FrameLayout; getRoot returns it as View.
     */
    public final FrameLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
