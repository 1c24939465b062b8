/*
 * Holds typed references to the views of item_announcement_message. inflate builds it via RowViews
 * and fetches content, icon and label by id, and both getters return the same root.
 */
package binding;

import ai.priledex.ui.view.PriledexVectorView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import chat.theme.R;

public final class IconLabelBinding implements ViewBinding {
    public final ConstraintLayout content;
    public final PriledexVectorView icon;
    public final ConstraintLayout rootView;
    public final TextView label;

    /**
     * The first ConstraintLayout is the root and the second is the content child. Both have the
     * same type, so swapping them would still compile.
     */
    public IconLabelBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, PriledexVectorView priledexVectorView, TextView textView) {
        this.rootView = constraintLayout;
        this.content = constraintLayout2;
        this.icon = priledexVectorView;
        this.label = textView;
    }

    /**
     * Throws ClassCastException if the inflated root is not a ConstraintLayout.
     */
    public static IconLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = RowViews.inflate(inflater, R.layout.item_announcement_message, parent, attachToParent);
        return new IconLabelBinding((ConstraintLayout) root, RowViews.find(root, R.id.content), RowViews.find(root, R.id.icon), RowViews.find(root, R.id.label));
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
