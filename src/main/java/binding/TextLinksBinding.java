/*
 * Pairs a caller-supplied root view with a TextViewWithClickableLinks child; no inflation or
 * lookup happens here, and getRoot returns the stored root as given.
 */
package binding;

import ai.priledex.ui.view.TextViewWithClickableLinks;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TextLinksBinding implements ViewBinding {
    public final View rootView;
    public final TextViewWithClickableLinks textLinks;

    public TextLinksBinding(View rootView, TextViewWithClickableLinks textViewWithClickableLinks) {
        this.rootView = rootView;
        this.textLinks = textViewWithClickableLinks;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
