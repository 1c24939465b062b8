package binding;

import ai.priledex.ui.view.ImageWithLoadingView;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * No getRootLayout here, so getRoot's View must be cast to reach ConstraintLayout methods.
 */
public final class ImageOnlyBinding implements ViewBinding {
    public final ImageWithLoadingView image;
    public final ConstraintLayout rootView;

    public ImageOnlyBinding(ConstraintLayout constraintLayout, ImageWithLoadingView imageWithLoadingView) {
        this.rootView = constraintLayout;
        this.image = imageWithLoadingView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
