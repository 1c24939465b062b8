/*
 * Captures the arguments of a ConsentScreenKt.ConsentScreen call and calls that screen again each
 * time invoke gets a Composer. Compared with the URL-consent lambda, it takes a name String in
 * place of SmileID and jobId and carries no theme. It forwards two masks, changed and defaults,
 * and has no extraChanged.
 */
package com.melvadex.compose.consent;

import java.net.URL;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

// Recomposition lambda: calls ConsentScreen again with the captured arguments
public final class ConsentScreenLambda implements Function2 {
    /**
     * Copies each argument into its field unchecked, and since name and title are both Strings,
     * they must arrive in that order.
     */
    public ConsentScreenLambda(Painter icon2, String name2, String title2, URL url2, Function0 onAccept2, Function0 onDecline2, Modifier modifier2, boolean showAttribution2, int changed2, int defaults2) {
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
    public final Object invoke(
            Object param1,
            Object param2) {
        // onAccept and onDecline share a type. Swapping them compiles but reverses the user's
        // choice. A non-Composer argument fails the cast.
        ConsentScreenKt.ConsentScreen(
                this.icon,
                this.name,
                this.title,
                this.url,
                this.onAccept,
                this.onDecline,
                this.modifier,
                this.showAttribution,
                (Composer) param1,
                this.changed | 1,
                this.defaults
        );
        // ConsentScreen returns nothing, so Unit.INSTANCE is the Function2 result.
        return Unit.INSTANCE;
    }

    public final Painter icon;
    public final String name;
    public final String title;
    public final URL url;
    public final Function0 onAccept;
    public final Function0 onDecline;
    public final Modifier modifier;
    public final boolean showAttribution;
    /**
     * Sent as changed | 1, so a value of 0 arrives as 1, while defaults passes through unchanged.
     */
    public final int changed;
    public final int defaults;
}
