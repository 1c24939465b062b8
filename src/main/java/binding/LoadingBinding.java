/*
 * Holds typed references to the item_loading layout. inflate builds it via RowViews and fetches
 * the progress bar by id, and both getters return the same FrameLayout root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import chat.theme.R;

public final class LoadingBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ProgressBar progress;

    public LoadingBinding(FrameLayout frameLayout, ProgressBar progressBar) {
        this.rootView = frameLayout;
        this.progress = progressBar;
    }

    /**
     * Throws ClassCastException if the inflated root is not a FrameLayout.
     */
    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = RowViews.inflate(inflater, R.layout.item_loading, parent, attachToParent);
        return new LoadingBinding((FrameLayout) root, RowViews.find(root, R.id.progress));
    }

    /**
     * Same object as getRoot, but typed as FrameLayout.
     */
    public final FrameLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
