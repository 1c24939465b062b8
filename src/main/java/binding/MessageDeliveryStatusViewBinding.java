/*
 * Holds the views of a message status strip, which has delivered, read and error groups, each with
 * an icon and a text. It also holds an error divider, a retry text and the root that getRoot
 * returns.
 */
package binding;

import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MessageDeliveryStatusViewBinding implements ViewBinding {
    public final LinearLayout deliveredContainer;
    public final PriledexVectorView deliveredIcon;
    public final TextView deliveredText;
    public final ConstraintLayout errorContainer;
    public final PriledexVectorView errorIcon;
    public final TextView errorText;
    public final View errorDivider;
    public final LinearLayout readContainer;
    public final PriledexVectorView readIcon;
    public final TextView readText;
    public final TextView retryText;
    public final View rootView;

    /**
     * The twelve arguments follow the field order: the root, three delivered views, four error
     * views including the divider, three read views, then retryText last. Swapping two arguments
     * of the same type compiles but wires the wrong view.
     */
    public MessageDeliveryStatusViewBinding(View rootView, LinearLayout deliveredContainer, PriledexVectorView deliveredIcon, TextView deliveredText, ConstraintLayout errorContainer, PriledexVectorView errorIcon, TextView errorText, View errorDivider, LinearLayout readContainer, PriledexVectorView readIcon, TextView readText, TextView retryText) {
        this.rootView = rootView;
        this.deliveredContainer = deliveredContainer;
        this.deliveredIcon = deliveredIcon;
        this.deliveredText = deliveredText;
        this.errorContainer = errorContainer;
        this.errorIcon = errorIcon;
        this.errorText = errorText;
        this.errorDivider = errorDivider;
        this.readContainer = readContainer;
        this.readIcon = readIcon;
        this.readText = readText;
        this.retryText = retryText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
