/*
 * Holds a notice bar's close button, icon and message text along with its root; getRoot returns
 * the root, and every field is fixed at construction.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class NotificationBarBinding implements ViewBinding {
    public final ImageView closeButton;
    public final ImageView icon;
    public final TextView message;
    public final View rootView;

    /**
     * closeButton and icon are both ImageViews, so swapping them compiles; keep this order.
     */
    public NotificationBarBinding(View rootView, ImageView closeButton, ImageView icon, TextView message) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.icon = icon;
        this.message = message;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
