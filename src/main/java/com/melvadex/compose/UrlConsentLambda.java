/*
 * Captures the arguments of a SmileIDExtKt.UrlConsentScreen call, including the accept and decline
 * callbacks, and calls the screen again with them whenever invoke gets a Composer. Unlike the
 * other screen lambdas, it carries no onResult or params map, only the two Function0 callbacks
 * along with the icon, URL, texts and theme.
 */
package com.melvadex.compose;

import com.melvadex.SmileID;

import java.net.URL;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.material3.Typography;

import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

// Recomposition lambda: calls UrlConsentScreen again with the captured arguments
public final class UrlConsentLambda implements Function2 {
    /**
     * Copies each argument into its field as given, and nothing checks which is which, so the two
     * Function0 values and the two Strings must arrive in order.
     */
    public UrlConsentLambda(SmileID smileId2, Painter icon2, String jobId2,
                            URL url2, Function0 onAccept2, Function0 onDecline2,
                            Modifier modifier2, boolean showAttribution2,
                            String title2,
                            ColorScheme colorScheme2, Typography typography2,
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

    /**
     * Builds the call solely from final fields, so each invoke passes the same callbacks, URL and
     * theme, and changed gets its lowest bit set, turning 8 into 9.
     */
    @Override
    public final Object invoke(
            Object param1,
            Object param2
    ) {
        // onAccept and onDecline have the same type. Swapping them compiles, but accept and
        // decline would then run each other's callback. The same holds for jobId and title.
        // A non-Composer argument fails the cast.
        SmileIDExtKt.UrlConsentScreen(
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
                (Composer) param1,
                changed | 1,
                extraChanged,
                defaults
        );
        // UrlConsentScreen gives back nothing, so Unit.INSTANCE is returned as the Kotlin Unit
        // value.
        return Unit.INSTANCE;
    }

    public final SmileID smileId;
    public final Painter icon;
    public final String jobId;
    public final URL url;
    public final Function0 onAccept;
    public final Function0 onDecline;
    public final Modifier modifier;
    /**
     * Passed unchanged on every invoke, because the field is final and the lambda cannot switch it
     * after construction.
     */
    public final boolean showAttribution;
    public final String title;
    public final ColorScheme colorScheme;
    public final Typography typography;
    public final int changed;
    public final int extraChanged;
    public final int defaults;
}
