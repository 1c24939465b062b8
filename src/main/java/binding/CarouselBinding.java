/*
 * Holds typed references to the views of the item_quick_buttons_message layout. inflate builds
 * that layout via RowViews and passes the ids title, list and bubble to RowViews.find, and the two
 * root getters return one ConstraintLayout.
 */
package binding;

import ai.priledex.ui.view.TextRoundedFrameLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import chat.theme.R;

public final class CarouselBinding implements ViewBinding {
    public final TextRoundedFrameLayout bubble;
    public final RecyclerView list;
    public final ConstraintLayout rootView;
    public final AppCompatTextView title;

    /**
     * Parameters follow the inflate lookup order title, list, bubble rather than the field order,
     * so call sites must match it.
     */
    public CarouselBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, RecyclerView recyclerView, TextRoundedFrameLayout textRoundedFrameLayout) {
        this.rootView = constraintLayout;
        this.title = appCompatTextView;
        this.list = recyclerView;
        this.bubble = textRoundedFrameLayout;
    }

    /**
     * A root that is not a ConstraintLayout throws ClassCastException at the cast.
     */
    public static CarouselBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = RowViews.inflate(inflater, R.layout.item_quick_buttons_message, parent, attachToParent);
        return new CarouselBinding((ConstraintLayout) root, RowViews.find(root, R.id.title), RowViews.find(root, R.id.list), RowViews.find(root, R.id.bubble));
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
