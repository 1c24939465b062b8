/*
 * Setter-style wrappers over the views' callback properties. Each call replaces the callback held
 * before, so a view keeps one listener per event and the last call wins.
 */
package app.chat

import ai.priledex.ui.view.ChatInputView
import ai.priledex.ui.view.NotificationBar
import ai.priledex.ui.view.PriledexLogoView

// The screen's view listeners set through the setter calls ChatFragment makes.

internal fun PriledexLogoView.setOnPriledexLogoButtonClick(action: () -> Unit) {
    onPriledexLogoButtonClick = action
}

/**
 * The callback gets a String, the text as ChatInputView hands it over.
 */
internal fun ChatInputView.setOnSendTextButtonClick(action: (String) -> Unit) {
    onSendTextButtonClick = action
}

internal fun ChatInputView.setOnPickAttachmentButtonClick(action: () -> Unit) {
    onPickAttachmentButtonClick = action
}

internal fun ChatInputView.setOnTextInputTouchActionUpInside(action: () -> Unit) {
    onTextInputTouchActionUpInside = action
}

internal fun ChatInputView.setAfterTextChanged(action: (String) -> Unit) {
    afterTextChanged = action
}

internal fun NotificationBar.setOnCloseButtonClick(action: () -> Unit) {
    onCloseButtonClick = action
}
