/*
 * Renders selfie capture from a SelfieState. While analysing, it shows a fixed-size box filled by
 * the caller's cameraPreview, plus an optional hint and an optional capture button. On error, it
 * shows the message with retry and close buttons. The attribution line appears below either state
 * when enabled. The screen holds no state of its own; the caller changes selfieState to switch
 * between the views.
 */
package com.melvadex.compose.selfie.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melvadex.compose.consent.ATTRIBUTION
import com.melvadex.viewmodel.SelfieState

/**
 * Selfie capture, second version: the camera area ([cameraPreview]; with no camera here a plain stand-in, and
 * [onCapture] stands for the picture), the hint of the analysis, or an error with retry and close.
 */
@Composable
fun SmartSelfieV2Screen(
    selfieState: SelfieState,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    cameraPreview: @Composable BoxScope.() -> Unit,
    showAttribution: Boolean,
    onCapture: () -> Unit,
    modifier: Modifier = Modifier,
    showHint: Boolean = true,
    showCaptureButton: Boolean = true,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (selfieState) {
            is SelfieState.Analyzing -> {
                // The box is 240 dp square and runs cameraPreview in its BoxScope, so the preview
                // can align itself inside it.
                Box(Modifier.size(240.dp), content = cameraPreview)
                if (showHint) Text(selfieState.hint.text)
                if (showCaptureButton) Button(onClick = onCapture) { Text("Take selfie") }
            }
            is SelfieState.Error -> {
                Text(selfieState.message)
                // Retry and close sit side by side, 8 dp apart, calling onRetry and onClose
                // respectively.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = onRetry, content = `ComposableSingletons$SelfieCaptureScreenV2Kt`.`lambda-1`)
                    Button(onClick = onClose, content = `ComposableSingletons$SelfieCaptureScreenV2Kt`.`lambda-2`)
                }
            }
        }
        // Sits outside the when, so the attribution shows in both states.
        if (showAttribution) Text(ATTRIBUTION)
    }
}
