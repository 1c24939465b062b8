/*
 * Maps ColorsConfiguration and StringsConfiguration fields to the names the chat views use, in two
 * ways. Palette wraps one configuration object and reads a field on every getter call, while the
 * extension properties forward from whatever configuration they are called on. Several names share
 * one source field, so changing that field recolors or rewords every name mapped to it. The
 * provider helpers palette(), colorScheme(), getColors() and texts() fetch the configuration when
 * called.
 */
package app.chat.view

import app.colors.ColorsProvider
import chat.model.ColorsConfiguration
import chat.model.StringsConfiguration
import strings.StringsProvider

/**
 * The chat screen's colors under the names the rows and views read them by. Agent is the user's
 * own side, so its colors are the sent message ones.
 */
internal class Palette(private val colors: ColorsConfiguration) {
    val agentLinkColor get() = colors.sentMessageLinksColor
    /**
     * linkColor is the incoming side's link color; the sent side uses agentLinkColor.
     */
    val linkColor get() = colors.incomingMessageLinksColor
    val agentContentColor get() = colors.sentMessageContentsColor
    /**
     * The file icon, download icons and progress bar read incoming-message fields only; there is
     * no sent-side variant here.
     */
    val fileIconColorType get() = colors.incomingMessageFileIconColor
    val downloadIconColor get() = colors.incomingMessageDownloadFileIconColor
    val downloadCompletedIconColor get() = colors.incomingMessageFileDownloadSuccessIconColor
    val progressBarColor get() = colors.incomingMessageDownloadFileLoadingColor
    val videoUploadProgressColor get() = colors.sentMessageVideoUploadLoadingColor
    val agentLoadingTint get() = colors.sentMessageImagePlaceholderLoadingColor
    val userLoadingTint get() = colors.incomingMessageImagePlaceholderLoadingColor
    val agentBackground get() = colors.sentMessageImagePlaceholderBackgroundColor
    val userBackground get() = colors.incomingMessageImagePlaceholderBackgroundColor
    /**
     * The image backgrounds are the placeholder backgrounds under another name, so both always
     * change together.
     */
    val agentImageBackground get() = agentBackground
    val userImageBackground get() = userBackground
    /**
     * accentColor is the typing animation tint. ColorsConfiguration.accent below is a different
     * field, the messages-loading color.
     */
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

/**
 * Builds a new Palette on every call, over the configuration colors() returns at that moment. A
 * Palette kept around keeps that same object.
 */
internal fun ColorsProvider.palette() = Palette(colors())

/**
 * colorScheme() and getColors() are one call under two names, both returning the configuration
 * itself.
 */
internal fun ColorsProvider.colorScheme() = colors()

internal fun ColorsProvider.getColors() = colors()

internal fun StringsProvider.texts() = strings()

// Single colors and texts under the names the custom views read them by.
internal val ColorsConfiguration.background get() = backgroundColor
internal val ColorsConfiguration.dateTimeTextColor get() = messageDateTimeTextColor
internal val ColorsConfiguration.accent get() = chatMessagesLoadingColor
internal val ColorsConfiguration.actionButtonPressedBackground get() = actionButtonBackgroundPressedColor
internal val ColorsConfiguration.actionButtonBackground get() = actionButtonBackgroundColor
internal val ColorsConfiguration.actionButtonText get() = actionButtonTextColor
internal val ColorsConfiguration.chatInputBackground get() = backgroundColor
internal val ColorsConfiguration.sendTextButtonFill get() = sendTextButtonColor
internal val ColorsConfiguration.pickAttachmentButtonFill get() = sendAttachmentButtonColor
internal val ColorsConfiguration.chatInputHint get() = newMessageHintTextColor
internal val ColorsConfiguration.chatInputText get() = newMessageTextColor
internal val ColorsConfiguration.chatInputDivider get() = separatorColor
internal val ColorsConfiguration.errorColor get() = messageStatusSendingErrorColor
internal val ColorsConfiguration.deliveredColor get() = messageStatusDeliveredColor
internal val ColorsConfiguration.readColor get() = messageStatusReadColor
internal val ColorsConfiguration.notificationErrorContent get() = notificationErrorContentsColor
internal val ColorsConfiguration.notificationSuccessContent get() = notificationSuccessContentsColor
internal val ColorsConfiguration.notificationErrorBackground get() = notificationErrorBackgroundColor
internal val ColorsConfiguration.notificationSuccessBackground get() = notificationSuccessBackgroundColor
internal val ColorsConfiguration.playButtonIcon get() = playVideoButtonPlayIconColor
internal val ColorsConfiguration.playButtonPressedBackground get() = playVideoButtonBackgroundPressedColor
internal val ColorsConfiguration.playButtonBackground get() = playVideoButtonBackgroundColor
internal val ColorsConfiguration.logoButtonPressedStroke get() = priledexLogoButtonPressedStrokeColor
internal val ColorsConfiguration.logoButtonPressedBackground get() = priledexLogoButtonBackgroundPressedColor
internal val ColorsConfiguration.logoButtonBackground get() = priledexLogoButtonBackgroundColor
internal val ColorsConfiguration.logoViewBackground get() = backgroundColor
internal val ColorsConfiguration.videoThumbnailBackground get() = videoThumbnailPlaceholderColor
internal val ColorsConfiguration.announcementFillColor get() = announcementBackgroundColor

/**
 * chatInputHint exists on both configurations: here it is the hint text, on the colors
 * configuration it is the hint color.
 */
internal val StringsConfiguration.chatInputHint get() = newMessageHint
/**
 * generalErrorNotification shows the chat history download error text.
 */
internal val StringsConfiguration.generalErrorNotification get() = chatHistoryDownloadErrorMessage
internal val StringsConfiguration.successNotification get() = chatConnectionRestoredMessage
/**
 * networkErrorNotification and timeoutErrorNotification share chatConnectionErrorMessage, so they
 * show identical text. authErrorNotification and unknownErrorNotification likewise share
 * unexpectedErrorMessage.
 */
internal val StringsConfiguration.networkErrorNotification get() = chatConnectionErrorMessage
internal val StringsConfiguration.authErrorNotification get() = unexpectedErrorMessage
internal val StringsConfiguration.timeoutErrorNotification get() = chatConnectionErrorMessage
/**
 * warningNotification shows the file download error text.
 */
internal val StringsConfiguration.warningNotification get() = fileDownloadErrorMessage
internal val StringsConfiguration.unknownErrorNotification get() = unexpectedErrorMessage
internal val StringsConfiguration.deliveredText get() = messageStatusDelivered
internal val StringsConfiguration.readText get() = messageStatusRead
internal val StringsConfiguration.errorText get() = messageStatusSendingErrorMessage
internal val StringsConfiguration.retryText get() = messageStatusSendingErrorTryAgain
/**
 * defaultFileName comes from the attachment placeholder name.
 */
internal val StringsConfiguration.defaultFileName get() = attachmentPlaceholderName
