/*
 * Holds typed references to the image_only layout. inflate builds it via RowViews and fetches the
 * image view by id, keeping the root as a ConstraintLayout.
 */
package binding;

import ai.priledex.ui.view.ImageWithLoadingView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import chat.theme.R;

public final class ImageOnlyBinding implements ViewBinding {
    public final ImageWithLoadingView image;
    public final ConstraintLayout rootView;

    public ImageOnlyBinding(ConstraintLayout constraintLayout, ImageWithLoadingView imageWithLoadingView) {
        this.rootView = constraintLayout;
        this.image = imageWithLoadingView;
    }

    /**
     * The root is cast to ConstraintLayout, which throws ClassCastException for any other top
     * view. The class has no getRootLayout, so callers reach the root only through getRoot, typed
     * as View.
     */
    public static ImageOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = RowViews.inflate(inflater, R.layout.image_only, parent, attachToParent);
        return new ImageOnlyBinding((ConstraintLayout) root, RowViews.find(root, R.id.image));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
