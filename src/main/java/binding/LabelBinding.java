/*
 * Pairs a caller-supplied root view with its TextView label; nothing is inflated or looked up
 * here, so callers must pass both views.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    public final TextView label;
    public final View rootView;

    public LabelBinding(View view, TextView textView) {
        this.rootView = view;
        this.label = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
