/*
 * Builds a consent prompt on ScreenContent whose title names the requester and the kind of data.
 * For example, name "Shop" and title "identity" give "Shop wants to access your identity
 * information".
 */
package com.melvadex.compose.consent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.melvadex.compose.components.ScreenContent
import java.net.URL

/**
 * Asks the user to let [name] use their data for [title], under the privacy policy at [url].
 */
@Composable
fun ConsentScreen(
    icon: Painter,
    name: String,
    title: String,
    url: URL,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    modifier: Modifier = Modifier,
    showAttribution: Boolean = true,
) {
    ScreenContent(
        title = "$name wants to access your $title information",
        lines = listOfNotNull("Privacy policy: $url", if (showAttribution) ATTRIBUTION else null),
        buttons = listOf("Allow" to onAccept, "Cancel" to onDecline),
        modifier = modifier,
        icon = icon,
    )
}

/**
 * The attribution line every screen shows when its showAttribution flag is on.
 */
internal const val ATTRIBUTION = "Secured identity verification"
