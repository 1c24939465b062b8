/*
 * Pairs a caller-supplied root view with its logo button view; the class does no inflation or
 * lookup, and getRoot returns the stored root unchanged.
 */
package binding;

import ai.priledex.ui.view.PriledexLogoButtonView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LogoButtonBinding implements ViewBinding {
    public final View rootView;
    public final PriledexLogoButtonView logoButton;

    public LogoButtonBinding(View rootView, PriledexLogoButtonView priledexLogoButtonView) {
        this.rootView = rootView;
        this.logoButton = priledexLogoButtonView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
