/*
 * Delegates unchanged to ConsentScreen, so both consent entry points render identically.
 */
package com.melvadex.compose.consent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import java.net.URL

/**
 * The consent step of an orchestrated flow (Biometric KYC and the like): the same request as [ConsentScreen].
 */
@Composable
fun OrchestratedConsentScreen(
    icon: Painter,
    name: String,
    title: String,
    url: URL,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    modifier: Modifier = Modifier,
    showAttribution: Boolean = true,
) {
    // The arguments are positional in ConsentScreen's parameter order, so reordering either
    // signature must be mirrored here.
    ConsentScreen(icon, name, title, url, onAccept, onDecline, modifier, showAttribution)
}
