/*
 * Holds the three action buttons of one inflated container and its root view, which getRoot
 * returns. All fields are final and set once in the constructor.
 */
package binding;

import ai.priledex.ui.view.ActionButtonView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActionButtonsContainerBinding implements ViewBinding {
    public final ActionButtonView actionButton1;
    public final ActionButtonView actionButton2;
    public final ActionButtonView actionButton3;
    public final View rootView;

    /**
     * The root comes first, then the buttons in order; arguments are stored as given, with no null
     * checks.
     */
    public ActionButtonsContainerBinding(View rootView, ActionButtonView actionButton1, ActionButtonView actionButton2, ActionButtonView actionButton3) {
        this.rootView = rootView;
        this.actionButton1 = actionButton1;
        this.actionButton2 = actionButton2;
        this.actionButton3 = actionButton3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
