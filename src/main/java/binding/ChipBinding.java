/*
 * Holds typed references to the views of item_section_header. inflate builds it via RowViews and
 * fetches container, text, icon and label by id, and the root is exposed both as View and as
 * ConstraintLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import chat.theme.R;

public final class ChipBinding implements ViewBinding {
    public final LinearLayout container;
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final TextView label;
    public final AppCompatTextView text;

    /**
     * Arguments run root, container, text, icon, label, which is the order inflate uses and not
     * the order the fields are declared in.
     */
    public ChipBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, AppCompatTextView appCompatTextView, ImageView imageView, TextView textView) {
        this.rootView = constraintLayout;
        this.container = linearLayout;
        this.text = appCompatTextView;
        this.icon = imageView;
        this.label = textView;
    }

    /**
     * The cast fails with ClassCastException if the layout's top view is not a ConstraintLayout.
     */
    public static ChipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = RowViews.inflate(inflater, R.layout.item_section_header, parent, attachToParent);
        return new ChipBinding((ConstraintLayout) root, RowViews.find(root, R.id.container), RowViews.find(root, R.id.text), RowViews.find(root, R.id.icon), RowViews.find(root, R.id.label));
    }

    /**
     * Returns the same object as getRoot, typed so callers skip the cast.
     */
    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
