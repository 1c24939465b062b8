/*
 * Holds typed references to the views of item_carousel_message. inflate builds it via RowViews and
 * fetches scroll and items by id, and both getters return the same FrameLayout root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import chat.theme.R;

public final class ScrollableRowBinding implements ViewBinding {
    public final LinearLayout items;
    public final FrameLayout rootView;
    public final HorizontalScrollView scroll;

    /**
     * Arguments are root, then scroll, then items, as inflate passes them.
     */
    public ScrollableRowBinding(FrameLayout frameLayout, HorizontalScrollView horizontalScrollView, LinearLayout linearLayout) {
        this.rootView = frameLayout;
        this.scroll = horizontalScrollView;
        this.items = linearLayout;
    }

    /**
     * Throws ClassCastException if the inflated root is not a FrameLayout.
     */
    public static ScrollableRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = RowViews.inflate(inflater, R.layout.item_carousel_message, parent, attachToParent);
        return new ScrollableRowBinding((FrameLayout) root, RowViews.find(root, R.id.scroll), RowViews.find(root, R.id.items));
    }

    /**
     * Same object as getRoot, typed as FrameLayout.
     */
    public final FrameLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
