/*
 * Holds the chat input bar's views: the text field, the attachment and send buttons, a divider,
 * and the root that getRoot returns.
 */
package binding;

import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

public final class ChatInputBinding implements ViewBinding {
    public final PriledexVectorView pickAttachmentButton;
    public final PriledexVectorView sendTextButton;
    public final EditText editText;
    public final View divider;
    public final View rootView;

    /**
     * Takes the views in the same order as the fields, after rootView, and stores them without
     * checks.
     */
    public ChatInputBinding(View rootView, PriledexVectorView pickAttachmentButton, PriledexVectorView sendTextButton, EditText editText, View divider) {
        this.rootView = rootView;
        this.pickAttachmentButton = pickAttachmentButton;
        this.sendTextButton = sendTextButton;
        this.editText = editText;
        this.divider = divider;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
