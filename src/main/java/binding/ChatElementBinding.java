/*
 * Holds the views of one chat element row: an image, title and subtitle texts, and action buttons
 * inside a ConstraintLayout, plus the root. getRoot returns that root for code that works with any
 * ViewBinding.
 */
package binding;

import ai.priledex.ui.view.ActionButtonsContainerView;
import ai.priledex.ui.view.ImageWithLoadingView;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ChatElementBinding implements ViewBinding {
    public final ActionButtonsContainerView actionButtonsContainerView;
    public final ConstraintLayout bubbleContentConstraintLayout;
    public final ImageWithLoadingView imageView;
    public final TextView subtitleTextView;
    public final TextView titleTextView;
    public final View rootView;

    /**
     * After rootView the parameters run in alphabetical order: actions, bubble layout, image,
     * subtitle, then title. The two TextViews share a type, so swapping them compiles.
     */
    public ChatElementBinding(View rootView, ActionButtonsContainerView actionButtonsContainerView, ConstraintLayout bubbleContentConstraintLayout, ImageWithLoadingView imageView, TextView subtitleTextView, TextView titleTextView) {
        this.rootView = rootView;
        this.actionButtonsContainerView = actionButtonsContainerView;
        this.bubbleContentConstraintLayout = bubbleContentConstraintLayout;
        this.imageView = imageView;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
