/*
 * Pairs an ImageView with a ProgressBar and the root view that getRoot returns; all three are
 * final and set once in the constructor.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ImageWithLoadingViewBinding implements ViewBinding {
    public final ProgressBar imageLoadingView;
    public final ImageView imageView;
    public final View rootView;

    /**
     * The progress bar comes before the image in the argument list.
     */
    public ImageWithLoadingViewBinding(View rootView, ProgressBar imageLoadingView, ImageView imageView) {
        this.rootView = rootView;
        this.imageLoadingView = imageLoadingView;
        this.imageView = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
