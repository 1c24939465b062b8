/*
 * Holds typed references to the views of item_button_message. inflate builds it via RowViews and
 * fetches text, status and bubble by id, and both getters return one ConstraintLayout root.
 */
package binding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.TextRoundedFrameLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import chat.theme.R;

public final class MessageStatusBinding implements ViewBinding {
    public final TextRoundedFrameLayout bubble;
    public final ConstraintLayout rootView;
    public final MessageDeliveryStatusView status;
    public final AppCompatTextView text;

    /**
     * Arguments are root, text, status, bubble, the order inflate looks them up in, not the field
     * order.
     */
    public MessageStatusBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, MessageDeliveryStatusView messageDeliveryStatusView, TextRoundedFrameLayout textRoundedFrameLayout) {
        this.rootView = constraintLayout;
        this.text = appCompatTextView;
        this.status = messageDeliveryStatusView;
        this.bubble = textRoundedFrameLayout;
    }

    /**
     * Throws ClassCastException if the inflated root is not a ConstraintLayout.
     */
    public static MessageStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = RowViews.inflate(inflater, R.layout.item_button_message, parent, attachToParent);
        return new MessageStatusBinding((ConstraintLayout) root, RowViews.find(root, R.id.text), RowViews.find(root, R.id.status), RowViews.find(root, R.id.bubble));
    }

    /**
     * Same object as getRoot, typed so callers need no cast.
     */
    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
