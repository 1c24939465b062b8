/*
 * Holds a caller-supplied root, a LinearLayout container and two vector icons; nothing is inflated
 * or looked up here.
 */
package binding;

import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class VectorRowBinding implements ViewBinding {
    public final LinearLayout container;
    public final PriledexVectorView endIcon;
    public final View rootView;
    public final PriledexVectorView startIcon;

    /**
     * The third argument becomes startIcon and the fourth endIcon. Both share a type, so swapping
     * them still compiles.
     */
    public VectorRowBinding(View rootView, LinearLayout linearLayout, PriledexVectorView priledexVectorView, PriledexVectorView priledexVectorView2) {
        this.rootView = rootView;
        this.container = linearLayout;
        this.startIcon = priledexVectorView;
        this.endIcon = priledexVectorView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
