package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class LoadingBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ProgressBar progress;

    /**
     * Root is a FrameLayout holding the progress bar.
     */
    public LoadingBinding(FrameLayout frameLayout, ProgressBar progressBar) {
        this.rootView = frameLayout;
        this.progress = progressBar;
    }

    /**
     * Root typed as FrameLayout, no cast needed.
     */
    public final FrameLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
