package com.melvadex.compose;

import com.melvadex.SmileID;

import java.io.File;

import kk.d_2;

import l4.h_2;

import x3.y0_2;

import z3.Composer;

import zj.Function2;
import zj.l_2;

// Recomposition lambda: calls DocumentVerificationScreen again with the captured arguments
public final class DocumentVerificationLambda implements Function2 {
    /**
     * Keeps every argument of the first call by reference, without checks or copies. Null Strings,
     * a null ratio or a null file reach the screen exactly as given.
     */
    public DocumentVerificationLambda(SmileID smileId2, String firstText2, h_2 modifier2,
    String secondText2, boolean firstFlag2, Float ratio2,
    File file2, String thirdText2, String fourthText2,
    boolean secondFlag2, boolean thirdFlag2, boolean fourthFlag2,
    boolean fifthFlag2, boolean sixthFlag2, d_2 params2,
    x3.h_2 colorScheme2, y0_2 typography2, l_2 onResult2,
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
     * Only the Composer and the Integer change between calls. Any other argument types fail the
     * casts with ClassCastException.
     */
    @Override
    public final Object invoke(Object param1, Object param2) {
        // Four Strings and six booleans sit in runs, so swapping two of them still compiles but
        // passes the wrong value. Keep this order identical to DocumentVerificationScreen's
        // parameters.
        return SmileIDExtKt.DocumentVerificationScreen(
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
                changed,
                extraChanged,
                defaults,
                (Composer) param1,
                (Integer) param2
        );
    }

    public final SmileID smileId;
    public final String firstText;
    public final h_2 modifier;
    public final String secondText;
    public final boolean firstFlag;
    /**
     * Boxed, so unlike the boolean flags it may be null.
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
    public final d_2 params;
    public final x3.h_2 colorScheme;
    public final y0_2 typography;
    public final l_2 onResult;
    public final int changed;
    public final int extraChanged;
    public final int defaults;
}
