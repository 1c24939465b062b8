package app.chat.view

import app.colors.ColorsProvider
import chat.model.ColorsConfiguration

/**
 * The chat screen's colors under the names the rows and views read them by. Agent is the user's
 * own side, so its colors are the sent message ones.
 */
internal class Palette(private val colors: ColorsConfiguration) {
    val agentLinkColor get() = colors.sentMessageLinksColor
    val linkColor get() = colors.incomingMessageLinksColor
    val agentContentColor get() = colors.sentMessageContentsColor
    val fileIconColorType get() = colors.incomingMessageFileIconColor
    val downloadIconColor get() = colors.incomingMessageDownloadFileIconColor
    val downloadCompletedIconColor get() = colors.incomingMessageFileDownloadSuccessIconColor
    val progressBarColor get() = colors.incomingMessageDownloadFileLoadingColor
    val imageUploadProgressColor get() = colors.sentMessageImageUploadLoadingColor
    val videoUploadProgressColor get() = colors.sentMessageVideoUploadLoadingColor
    val agentLoadingTint get() = colors.sentMessageImagePlaceholderLoadingColor
    val userLoadingTint get() = colors.incomingMessageImagePlaceholderLoadingColor
    val agentBackground get() = colors.sentMessageImagePlaceholderBackgroundColor
    val userBackground get() = colors.incomingMessageImagePlaceholderBackgroundColor
    val agentImageBackground get() = agentBackground
    val userImageBackground get() = userBackground
    val accentColor get() = colors.typingAnimationTintColor
    val authorNameColor get() = colors.messageAuthorNameTextColor
    val timestampColor get() = colors.sectionDateTimeTextColor
    val subtitleTextColor get() = colors.incomingMessageSecondaryTextColor
    val buttonTextColor get() = colors.quickButtonTextColor
    val buttonStrokeColor get() = colors.quickButtonStrokeColor
    val buttonPressedStrokeColor get() = colors.quickButtonPressedStrokeColor
    val buttonBackgroundColor get() = colors.quickButtonBackgroundColor
    val buttonPressedBackgroundColor get() = colors.quickButtonBackgroundPressedColor
}

internal fun ColorsProvider.palette() = Palette(colors())
