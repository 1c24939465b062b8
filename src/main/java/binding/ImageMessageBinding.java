package binding;

import ai.priledex.ui.view.ImageWithLoadingView;
import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageMessageBinding implements ViewBinding {
    public final ImageWithLoadingView image;
    public final RoundedFrameLayout frame;
    public final FrameLayout overlay;
    public final ConstraintLayout rootView;
    public final MessageDeliveryStatusView status;

    /**
     * Arguments run root, image, frame, status, overlay; overlay is last though declared third.
     * The types differ, so the compiler catches a misorder.
     */
    public ImageMessageBinding(ConstraintLayout constraintLayout, ImageWithLoadingView imageWithLoadingView, RoundedFrameLayout roundedFrameLayout, MessageDeliveryStatusView messageDeliveryStatusView, FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.image = imageWithLoadingView;
        this.frame = roundedFrameLayout;
        this.status = messageDeliveryStatusView;
        this.overlay = frameLayout;
    }

    /**
     * Same root as getRoot, typed as ConstraintLayout.
     */
    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
