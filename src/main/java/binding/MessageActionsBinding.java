/*
 * Holds typed references to the views of item_action_buttons_message. inflate builds it via
 * RowViews and fetches actionButtons, title, container and text by id, and the two root getters
 * return one ConstraintLayout.
 */
package binding;

import ai.priledex.ui.view.ActionButtonsContainerView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.TextViewWithClickableLinks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import chat.theme.R;

public final class MessageActionsBinding implements ViewBinding {
    public final ActionButtonsContainerView actionButtons;
    public final RoundedFrameLayout container;
    public final ConstraintLayout rootView;
    public final TextViewWithClickableLinks text;
    public final AppCompatTextView title;

    /**
     * Parameter order is root, actionButtons, title, container, text, matching the lookups in
     * inflate rather than the field declarations.
     */
    public MessageActionsBinding(ConstraintLayout constraintLayout, ActionButtonsContainerView actionButtonsContainerView, AppCompatTextView appCompatTextView, RoundedFrameLayout roundedFrameLayout, TextViewWithClickableLinks textViewWithClickableLinks) {
        this.rootView = constraintLayout;
        this.actionButtons = actionButtonsContainerView;
        this.title = appCompatTextView;
        this.container = roundedFrameLayout;
        this.text = textViewWithClickableLinks;
    }

    /**
     * The root cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
     */
    public static MessageActionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = RowViews.inflate(inflater, R.layout.item_action_buttons_message, parent, attachToParent);
        return new MessageActionsBinding((ConstraintLayout) root, RowViews.find(root, R.id.actionButtons), RowViews.find(root, R.id.title), RowViews.find(root, R.id.container), RowViews.find(root, R.id.text));
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
