/*
 * Stores the arguments of one SmileIDExtKt.DocumentVerificationScreen call and calls that screen
 * again each time invoke receives a Composer. It takes the same argument list as
 * DocumentCaptureLambda but calls a different screen, and like that lambda it alters only the
 * lowest bit of changed before forwarding.
 */
package com.melvadex.compose;

import com.melvadex.SmileID;

import java.io.File;

import kotlinx.collections.immutable.ImmutableMap;

import androidx.compose.ui.Modifier;

import androidx.compose.material3.Typography;

import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

// Recomposition lambda: calls DocumentVerificationScreen again with the captured arguments
public final class DocumentVerificationLambda implements Function2 {
    /**
     * Assigns each argument to its matching field without validation, so the argument order here
     * fixes which value each field holds, and a caller who swaps two adjacent booleans gets no
     * compile error.
     */
    public DocumentVerificationLambda(SmileID smileId2, String firstText2, Modifier modifier2,
    String secondText2, boolean firstFlag2, Float ratio2,
    File file2, String thirdText2, String fourthText2,
    boolean secondFlag2, boolean thirdFlag2, boolean fourthFlag2,
    boolean fifthFlag2, boolean sixthFlag2, ImmutableMap params2,
    ColorScheme colorScheme2, Typography typography2, Function1 onResult2,
    int changed2, int extraChanged2, int defaults2) {
        this.smileId = smileId2;
        this.firstText = firstText2;
        this.modifier = modifier2;
        this.secondText = secondText2;
        this.firstFlag = firstFlag2;
        this.ratio = ratio2;
        this.file = file2;
        this.thirdText = thirdText2;
        this.fourthText = fourthText2;
        this.secondFlag = secondFlag2;
        this.thirdFlag = thirdFlag2;
        this.fourthFlag = fourthFlag2;
        this.fifthFlag = fifthFlag2;
        this.sixthFlag = sixthFlag2;
        this.params = params2;
        this.colorScheme = colorScheme2;
        this.typography = typography2;
        this.onResult = onResult2;
        this.changed = changed2;
        this.extraChanged = extraChanged2;
        this.defaults = defaults2;
    }

    /**
     * Only the Composer changes between calls. Any other argument type fails the
     * cast with ClassCastException.
     */
    @Override
    public final Object invoke(Object param1, Object param2) {
        // Fields go out in the order of DocumentVerificationScreen's parameters, where the four
        // Strings and six booleans sit in runs so a swap still compiles. changed gains its lowest
        // bit, so 4 becomes 5 while 5 stays 5.
        SmileIDExtKt.DocumentVerificationScreen(
                smileId,
                firstText,
                modifier,
                secondText,
                firstFlag,
                ratio,
                file,
                thirdText,
                fourthText,
                secondFlag,
                thirdFlag,
                fourthFlag,
                fifthFlag,
                sixthFlag,
                params,
                colorScheme,
                typography,
                onResult,
                (Composer) param1,
                changed | 1,
                extraChanged,
                defaults
        );
        // Unit.INSTANCE is the Kotlin Unit result expected from this Function2.
        return Unit.INSTANCE;
    }

    public final SmileID smileId;
    public final String firstText;
    public final Modifier modifier;
    public final String secondText;
    public final boolean firstFlag;
    /**
     * This is a boxed Float, so null is legal here and reaches the screen unchanged.
     */
    public final Float ratio;
    public final File file;
    public final String thirdText;
    public final String fourthText;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    public final ImmutableMap params;
    public final ColorScheme colorScheme;
    public final Typography typography;
    public final Function1 onResult;
    /**
     * Only changed is altered before forwarding, and extraChanged and defaults are passed exactly
     * as captured.
     */
    public final int changed;
    public final int extraChanged;
    public final int defaults;
}
