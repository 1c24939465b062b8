/*
 * Holds typed references to the views of item_image_file_message. inflate builds it via RowViews
 * and fetches image, frame, status and overlay by id, and the two root getters return one
 * ConstraintLayout.
 */
package binding;

import ai.priledex.ui.view.ImageWithLoadingView;
import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import chat.theme.R;

public final class ImageMessageBinding implements ViewBinding {
    public final ImageWithLoadingView image;
    public final RoundedFrameLayout frame;
    public final FrameLayout overlay;
    public final ConstraintLayout rootView;
    public final MessageDeliveryStatusView status;

    /**
     * Arguments come in inflate's lookup order image, frame, status, overlay, which differs from
     * the field declaration order.
     */
    public ImageMessageBinding(ConstraintLayout constraintLayout, ImageWithLoadingView imageWithLoadingView, RoundedFrameLayout roundedFrameLayout, MessageDeliveryStatusView messageDeliveryStatusView, FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.image = imageWithLoadingView;
        this.frame = roundedFrameLayout;
        this.status = messageDeliveryStatusView;
        this.overlay = frameLayout;
    }

    /**
     * Throws ClassCastException if the inflated root is not a ConstraintLayout. attachToParent is
     * handed to RowViews.inflate unchanged.
     */
    public static ImageMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = RowViews.inflate(inflater, R.layout.item_image_file_message, parent, attachToParent);
        return new ImageMessageBinding((ConstraintLayout) root, RowViews.find(root, R.id.image), RowViews.find(root, R.id.frame), RowViews.find(root, R.id.status), RowViews.find(root, R.id.overlay));
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
