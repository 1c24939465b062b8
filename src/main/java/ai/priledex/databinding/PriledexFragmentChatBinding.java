/*
 * Holds the chat screen's views as public final fields, each set once by the constructor. The
 * constructor checks nothing, so callers read whatever it was given, null included. getRoot hands
 * back rootView.
 */
package ai.priledex.databinding;

import ai.priledex.ui.view.ChatInputView;
import ai.priledex.ui.view.NotificationBar;
import ai.priledex.ui.view.PriledexLogoView;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The chat screen's views; the root is also the content container.
 */
public final class PriledexFragmentChatBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ChatInputView inputView;
    public final ConstraintLayout contentContainer;
    public final ProgressBar initialLoadingView;
    public final NotificationBar notificationBar;
    public final RecyclerView recyclerView;
    public final PriledexLogoView priledexLogoView;

    public PriledexFragmentChatBinding(ConstraintLayout rootView, ChatInputView inputView, ConstraintLayout contentContainer, ProgressBar initialLoadingView, NotificationBar notificationBar, RecyclerView recyclerView, PriledexLogoView priledexLogoView) {
        this.rootView = rootView;
        this.inputView = inputView;
        this.contentContainer = contentContainer;
        this.initialLoadingView = initialLoadingView;
        this.notificationBar = notificationBar;
        this.recyclerView = recyclerView;
        this.priledexLogoView = priledexLogoView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final ConstraintLayout getRoot() {
        // Under the ViewBinding contract, this is the view a host attaches as the screen's
        // content.
        return this.rootView;
    }
}
