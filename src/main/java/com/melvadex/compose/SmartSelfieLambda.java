package com.melvadex.compose;

import com.melvadex.SmileID;

import kk.d_2;

import l4.h_2;

import x3.y0_2;

import z3.Composer;

import zj.Function2;
import zj.l_2;

// Recomposition lambda: calls SmartSelfieScreen again with the captured arguments
public final class SmartSelfieLambda implements Function2 {
    /**
     * The fields are final, so each invoke repeats the screen call with the values captured here.
     */
    public SmartSelfieLambda(SmileID smileId2, String firstText2, h_2 modifier2,
                             String secondText2, boolean firstFlag2, boolean secondFlag2, boolean thirdFlag2,
                             boolean fourthFlag2, boolean fifthFlag2,
                             d_2 params2, x3.h_2 colorScheme2, y0_2 typography2, l_2 onResult2,
                             int changed2, int extraChanged2, int defaults2) {
        this.smileId = smileId2;
        this.firstText = firstText2;
        this.modifier = modifier2;
        this.secondText = secondText2;
        this.firstFlag = firstFlag2;
        this.secondFlag = secondFlag2;
        this.thirdFlag = thirdFlag2;
        this.fourthFlag = fourthFlag2;
        this.fifthFlag = fifthFlag2;
        this.params = params2;
        this.colorScheme = colorScheme2;
        this.typography = typography2;
        this.onResult = onResult2;
        this.changed = changed2;
        this.extraChanged = extraChanged2;
        this.defaults = defaults2;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        // Five booleans run in a row, and the two Strings are split by the modifier. A swapped
        // flag still compiles, so keep this order matching SmartSelfieScreen's parameters.
        // Anything but a Composer and an Integer fails the casts with ClassCastException.
        return SmileIDExtKt.SmartSelfieScreen(
                smileId,
                firstText,
                modifier,
                secondText,
                firstFlag,
                secondFlag,
                thirdFlag,
                fourthFlag,
                fifthFlag,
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
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final d_2 params;
    public final x3.h_2 colorScheme;
    public final y0_2 typography;
    public final l_2 onResult;
    /**
     * These three ints go through unchanged from the original call.
     */
    public final int changed;
    public final int extraChanged;
    public final int defaults;
}
