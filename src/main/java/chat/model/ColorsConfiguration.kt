/*
 * Groups every color a chat screen setting needs into one immutable value, covering message
 * status, sent and incoming bubbles, the editor, buttons, notifications, the logo button, the
 * video play button, the typing animation and announcements. Most fields are plain Int values, but
 * four take a ColorType instead: both message backgrounds, the incoming file icon and the send
 * text button. None of the parameters has a default, so every caller must supply each color.
 */
package chat.model

import app.chat.view.ColorType

/**
 * Being a data class, it gets structural equality and copy, so one color can be changed while the
 * rest are kept. Adding a parameter without a default breaks every existing constructor call, and
 * each call must pass an Int or a ColorType to match the declared type of that field.
 */
data class ColorsConfiguration(
    // message status
    val messageStatusSendingErrorColor: Int,
    val messageStatusDeliveredColor: Int,
    val messageStatusReadColor: Int,
    // author name
    val messageAuthorNameTextColor: Int,
    // section date time
    val sectionDateTimeTextColor: Int,
    // message date time
    val messageDateTimeTextColor: Int,
    // sent message
    val sentMessageBackgroundColor: ColorType,
    val sentMessageContentsColor: Int,
    val sentMessageImageUploadLoadingColor: Int,
    val sentMessageVideoUploadLoadingColor: Int,
    val sentMessageImagePlaceholderLoadingColor: Int,
    val sentMessageImagePlaceholderBackgroundColor: Int,
    // sent message links color
    val sentMessageLinksColor: Int,
    // incoming message
    val incomingMessageBackgroundColor: ColorType,
    val incomingMessagePrimaryTextColor: Int,
    val incomingMessageSecondaryTextColor: Int,
    val incomingMessageFileIconColor: ColorType,
    val incomingMessageFileDownloadSuccessIconColor: Int,
    val incomingMessageDownloadFileIconColor: Int,
    val incomingMessageDownloadFileLoadingColor: Int,
    val incomingMessageImagePlaceholderLoadingColor: Int,
    val incomingMessageImagePlaceholderBackgroundColor: Int,
    // incoming message links color
    val incomingMessageLinksColor: Int,
    // content colors
    val backgroundColor: Int,
    // editor
    val newMessageTextColor: Int,
    val newMessageHintTextColor: Int,
    val sendAttachmentButtonColor: Int,
    val sendTextButtonColor: ColorType,
    val separatorColor: Int,
    val chatMessagesLoadingColor: Int,
    // buttons
    val quickButtonBackgroundColor: Int,
    val quickButtonBackgroundPressedColor: Int,
    val quickButtonTextColor: Int,
    val quickButtonPressedStrokeColor: Int,
    val quickButtonStrokeColor: Int,
    val actionButtonBackgroundColor: Int,
    val actionButtonBackgroundPressedColor: Int,
    val actionButtonTextColor: Int,
    // video preview placeholder
    val videoThumbnailPlaceholderColor: Int,
    // notifications
    val notificationErrorContentsColor: Int,
    val notificationErrorBackgroundColor: Int,
    val notificationSuccessContentsColor: Int,
    val notificationSuccessBackgroundColor: Int,
    // logo button
    val priledexLogoButtonPriledexColor: Int,
    val priledexLogoButtonWeRunOnColor: Int,
    val priledexLogoButtonBackgroundColor: Int,
    val priledexLogoButtonBackgroundPressedColor: Int,
    val priledexLogoButtonPressedStrokeColor: Int,
    // play video button
    val playVideoButtonBackgroundColor: Int,
    val playVideoButtonBackgroundPressedColor: Int,
    val playVideoButtonPlayIconColor: Int,
    // typing animation tint color
    val typingAnimationTintColor: Int,
    // announcement message colors
    val announcementBackgroundColor: Int,
    val announcementStrokeColor: Int,
    val announcementTextColor: Int,
    val announcementIconColor: Int,
)
