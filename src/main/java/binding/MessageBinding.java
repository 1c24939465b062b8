/*
 * Holds typed references to the nine views of item_generic_file_message. inflate builds the layout
 * via RowViews, fetches eight children by id and passes them with the root to the constructor, and
 * both root getters return the same ConstraintLayout.
 */
package binding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.PriledexVectorView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import chat.theme.R;

public final class MessageBinding implements ViewBinding {
    public final PriledexVectorView avatar;
    public final RoundedFrameLayout bubble;
    public final FrameLayout footer;
    public final PriledexVectorView icon;
    public final FrameLayout iconContainer;
    public final PriledexVectorView indicator;
    public final TextView label;
    public final ConstraintLayout rootView;
    public final MessageDeliveryStatusView status;

    /**
     * Order is root, avatar, icon, iconContainer, indicator, bubble, status, label, footer. Three
     * parameters are PriledexVectorView and two are FrameLayout, so swapping avatar with
     * indicator, or iconContainer with footer, still compiles and silently binds the wrong view.
     */
    public MessageBinding(ConstraintLayout constraintLayout, PriledexVectorView priledexVectorView, PriledexVectorView priledexVectorView2, FrameLayout frameLayout, PriledexVectorView priledexVectorView3, RoundedFrameLayout roundedFrameLayout, MessageDeliveryStatusView messageDeliveryStatusView, TextView textView, FrameLayout frameLayout2) {
        this.rootView = constraintLayout;
        this.avatar = priledexVectorView;
        this.icon = priledexVectorView2;
        this.iconContainer = frameLayout;
        this.indicator = priledexVectorView3;
        this.bubble = roundedFrameLayout;
        this.status = messageDeliveryStatusView;
        this.label = textView;
        this.footer = frameLayout2;
    }

    /**
     * Throws ClassCastException if the inflated root is not a ConstraintLayout. The id lookups
     * must stay in the constructor's parameter order.
     */
    public static MessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = RowViews.inflate(inflater, R.layout.item_generic_file_message, parent, attachToParent);
        return new MessageBinding((ConstraintLayout) root, RowViews.find(root, R.id.avatar), RowViews.find(root, R.id.icon), RowViews.find(root, R.id.iconContainer), RowViews.find(root, R.id.indicator), RowViews.find(root, R.id.bubble), RowViews.find(root, R.id.status), RowViews.find(root, R.id.label), RowViews.find(root, R.id.footer));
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
