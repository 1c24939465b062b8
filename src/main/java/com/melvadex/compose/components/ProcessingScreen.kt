/*
 * Maps a ProcessingState to a single ScreenContent call, choosing the title, subtitle, icon and
 * buttons for that state.
 */
package com.melvadex.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/**
 * Shows the title, subtitle and icon of the current [processingState]: success offers continue, error offers retry and
 * close.
 */
@Composable
fun ProcessingScreen(
    processingState: ProcessingState,
    inProgressTitle: String,
    inProgressSubtitle: String,
    inProgressIcon: Painter,
    successTitle: String,
    successSubtitle: String,
    successIcon: Painter,
    errorTitle: String,
    errorSubtitle: String,
    errorIcon: Painter,
    continueButtonText: String,
    onContinue: () -> Unit,
    retryButtonText: String,
    onRetry: () -> Unit,
    closeButtonText: String,
    onClose: () -> Unit,
) {
    // In progress passes an empty button list, so the screen offers no action until the state
    // changes. Success offers only continue, and error offers retry followed by close.
    when (processingState) {
        ProcessingState.InProgress ->
            ScreenContent(inProgressTitle, listOf(inProgressSubtitle), emptyList(), icon = inProgressIcon)
        ProcessingState.Success ->
            ScreenContent(successTitle, listOf(successSubtitle), listOf(continueButtonText to onContinue), icon = successIcon)
        ProcessingState.Error ->
            ScreenContent(
                errorTitle, listOf(errorSubtitle), listOf(retryButtonText to onRetry, closeButtonText to onClose), icon = errorIcon,
            )
    }
}
