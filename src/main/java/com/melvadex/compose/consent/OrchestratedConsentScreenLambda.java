package com.melvadex.compose.consent;

import java.net.URL;

import l4.h_2;

import u4.d_2;

import z3.Composer;

import zj.Function2;
import zj.a_2;

// Recomposition lambda: calls OrchestratedConsentScreen again with the captured arguments
public final class OrchestratedConsentScreenLambda implements Function2 {
    /**
     * Same fields as ConsentScreenLambda, but this one calls OrchestratedConsentScreen instead.
     */
    public OrchestratedConsentScreenLambda(d_2 icon2, String name2, String title2, URL url2, a_2 onAccept2, a_2 onDecline2, h_2 modifier2, boolean showAttribution2, int changed2, int defaults2) {
        this.icon = icon2;
        this.name = name2;
        this.title = title2;
        this.url = url2;
        this.onAccept = onAccept2;
        this.onDecline = onDecline2;
        this.modifier = modifier2;
        this.showAttribution = showAttribution2;
        this.changed = changed2;
        this.defaults = defaults2;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        // onAccept and onDecline share a type. Swapping them compiles but reverses the user's
        // choice. Non-Composer or non-Integer arguments fail the casts.
        return OrchestratedConsentScreenKt.OrchestratedConsentScreen(
                this.icon,
                this.name,
                this.title,
                this.url,
                this.onAccept,
                this.onDecline,
                this.modifier,
                this.showAttribution,
                this.changed,
                this.defaults,
                (Composer) param1,
                (Integer) param2
        );
    }

    public final d_2 icon;
    public final String name;
    public final String title;
    public final URL url;
    public final a_2 onAccept;
    public final a_2 onDecline;
    public final h_2 modifier;
    public final boolean showAttribution;
    public final int changed;
    public final int defaults;
}
