/*
 * Package-private helpers for the bindings: inflate builds a layout, and find looks up a child
 * view the binding requires.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

/**
 * Inflates a row layout and finds the views its binding holds. A missing view fails with its
 * resource name.
 */
final class RowViews {
    private RowViews() {
    }

    static View inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still gives the root the parent's layout params, and
        // returns the root rather than the parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return root;
    }

    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        // The generic return is unchecked, so asking for the wrong view type fails later with a
        // ClassCastException at the caller.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
