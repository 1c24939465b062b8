package binding;

import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding implements ViewBinding {
    public final ConstraintLayout content;
    public final PriledexVectorView icon;
    public final ConstraintLayout rootView;
    public final TextView label;

    /**
     * Root comes first and content second; both are ConstraintLayouts, so swapping them compiles
     * and binds the wrong view.
     */
    public IconLabelBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, PriledexVectorView priledexVectorView, TextView textView) {
        this.rootView = constraintLayout;
        this.content = constraintLayout2;
        this.icon = priledexVectorView;
        this.label = textView;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout.
     */
    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
