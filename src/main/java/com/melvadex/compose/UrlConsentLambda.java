package com.melvadex.compose;

import com.melvadex.SmileID;

import java.net.URL;

import l4.h_2;

import u4.d_2;

import x3.y0_2;

import z3.Composer;

import zj.Function2;
import zj.a_2;

// Recomposition lambda: calls UrlConsentScreen again with the captured arguments
public final class UrlConsentLambda implements Function2 {
    /**
     * Captured once; every invoke repeats UrlConsentScreen with these same references.
     */
    public UrlConsentLambda(SmileID smileId2, d_2 icon2, String jobId2,
                            URL url2, a_2 onAccept2, a_2 onDecline2,
                            h_2 modifier2, boolean showAttribution2,
                            String title2,
                            x3.h_2 colorScheme2, y0_2 typography2,
                            int changed2, int extraChanged2, int defaults2) {
        this.smileId = smileId2;
        this.icon = icon2;
        this.jobId = jobId2;
        this.url = url2;
        this.onAccept = onAccept2;
        this.onDecline = onDecline2;
        this.modifier = modifier2;
        this.showAttribution = showAttribution2;
        this.title = title2;
        this.colorScheme = colorScheme2;
        this.typography = typography2;
        this.changed = changed2;
        this.extraChanged = extraChanged2;
        this.defaults = defaults2;
    }

    @Override
    public final Object invoke(
            Object param1,
            Object param2
    ) {
        // onAccept and onDecline have the same type. Swapping them compiles, but accept and
        // decline would then run each other's callback. The same holds for jobId and title.
        // Non-Composer or non-Integer arguments fail the casts.
        return SmileIDExtKt.UrlConsentScreen(
                smileId,
                icon,
                jobId,
                url,
                onAccept,
                onDecline,
                modifier,
                showAttribution,
                title,
                colorScheme,
                typography,
                changed,
                extraChanged,
                defaults,
                (Composer) param1,
                (Integer) param2
        );
    }

    public final SmileID smileId;
    public final d_2 icon;
    public final String jobId;
    public final URL url;
    public final a_2 onAccept;
    public final a_2 onDecline;
    public final h_2 modifier;
    public final boolean showAttribution;
    public final String title;
    public final x3.h_2 colorScheme;
    public final y0_2 typography;
    public final int changed;
    /**
     * Forwarded unchanged from the original call.
     */
    public final int extraChanged;
    public final int defaults;
}
