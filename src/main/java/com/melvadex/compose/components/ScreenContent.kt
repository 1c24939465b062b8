/*
 * Lays out every identity screen as a centred, padded column: an optional icon, the title, the
 * body lines, then the buttons. It wraps everything in MaterialTheme with the given colour scheme
 * and typography, so a caller can restyle a single screen without touching the surrounding theme.
 */
package com.melvadex.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * The layout the identity screens share: an optional icon, a title, lines of text and a row of buttons, each button
 * a label and the callback it calls.
 */
@Composable
internal fun ScreenContent(
    title: String,
    lines: List<String>,
    buttons: List<Pair<String, () -> Unit>>,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    typography: Typography = MaterialTheme.typography,
) {
    // Inside this block, MaterialTheme.typography resolves to the typography passed in, not the
    // caller's outer one.
    MaterialTheme(colorScheme = colorScheme, typography = typography) {
        Column(
            modifier = modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            if (icon != null) Icon(icon, contentDescription = null)
            Text(title, style = MaterialTheme.typography.titleLarge)
            lines.forEach { Text(it, style = MaterialTheme.typography.bodyMedium) }
            // Buttons appear in list order, stacked vertically with 8 dp between items. Each
            // pair's label becomes the button text and its lambda the click handler.
            buttons.forEach { (label, onClick) -> Button(onClick = onClick) { Text(label) } }
        }
    }
}
