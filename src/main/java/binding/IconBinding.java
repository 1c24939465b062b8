/*
 * Pairs a caller-supplied root view with its icon view; it neither inflates nor looks up views, so
 * the caller supplies both.
 */
package binding;

import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class IconBinding implements ViewBinding {
    public final PriledexVectorView icon;
    public final View rootView;

    public IconBinding(View view, PriledexVectorView priledexVectorView) {
        this.rootView = view;
        this.icon = priledexVectorView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
