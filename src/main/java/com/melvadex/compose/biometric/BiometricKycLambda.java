/*
 * Holds the arguments of one OrchestratedBiometricKYCScreenKt.BiometricKYCScreen call and repeats
 * that call whenever invoke is given a Composer. It takes no SmileID, color scheme or typography.
 * It keeps a BiometricKycViewModel reference instead, so every replay hands the screen the same
 * view model object that was captured.
 */
package com.melvadex.compose.biometric;

import com.melvadex.models.IdInfo;
import com.melvadex.viewmodel.BiometricKycViewModel;

import kotlinx.collections.immutable.ImmutableMap;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

// Recomposition lambda: calls BiometricKYCScreen again with the captured arguments
public final class BiometricKycLambda implements Function2 {
    /**
     * Saves each argument into its like-named field with no checks, and since only the viewModel
     * reference is stored, any state in it is shared with other holders of that object.
     */
    public BiometricKycLambda(IdInfo idInfo2, Modifier modifier2,
                              String firstText2, String secondText2, boolean firstFlag2,
                              boolean secondFlag2, boolean thirdFlag2, boolean fourthFlag2,
                              ImmutableMap params2, BiometricKycViewModel viewModel2, Function1 onResult2,
                              int changed2, int extraChanged2, int defaults2) {
        this.idInfo = idInfo2;
        this.modifier = modifier2;
        this.firstText = firstText2;
        this.secondText = secondText2;
        this.firstFlag = firstFlag2;
        this.secondFlag = secondFlag2;
        this.thirdFlag = thirdFlag2;
        this.fourthFlag = fourthFlag2;
        this.params = params2;
        this.viewModel = viewModel2;
        this.onResult = onResult2;
        this.changed = changed2;
        this.extraChanged = extraChanged2;
        this.defaults = defaults2;
    }

    /**
     * All arguments come from final fields, so only the Composer varies, and changed is sent with
     * its lowest bit forced on, so 10 becomes 11.
     */
    @Override
    public final Object invoke(
            Object param1,
            Object param2) {
        // Two Strings and four booleans are adjacent, so a swapped pair still compiles but passes
        // wrong values. Keep this order matching BiometricKYCScreen's parameters. Anything but a
        // Composer fails the cast with ClassCastException.
        OrchestratedBiometricKYCScreenKt.BiometricKYCScreen(
                idInfo,
                modifier,
                firstText,
                secondText,
                firstFlag,
                secondFlag,
                thirdFlag,
                fourthFlag,
                params,
                viewModel,
                onResult,
                (Composer) param1,
                changed | 1,
                extraChanged,
                defaults
        );
        // BiometricKYCScreen returns nothing, so Function2's result is Unit.INSTANCE.
        return Unit.INSTANCE;
    }

    public final IdInfo idInfo;
    public final Modifier modifier;
    public final String firstText;
    public final String secondText;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final ImmutableMap params;
    public final BiometricKycViewModel viewModel;
    public final Function1 onResult;
    /**
     * Of the three masks, only changed is modified before forwarding, while extraChanged and
     * defaults reach the screen exactly as captured.
     */
    public final int changed;
    public final int extraChanged;
    public final int defaults;
}
