package session

import android.content.Context
import app.chat.view.ColorType
import app.ui.getColorCompat
import chat.model.ColorsConfiguration
import chat.theme.R
import provider.DefaultColorsProvider

/**
 * Several fields share one color resource, so changing that resource recolors all of them. The
 * primary and gradient_end pair forms all three gradients: sent bubbles, the highlighted error
 * button and the attachment image loader. message_status drives message status, message error, the
 * new-message button text, the progress bar tint and the error button ripple.
 * download_attachment_background fills the download background and both error button backgrounds,
 * and it colors the selected attachment file name and size text. accent is used for the send
 * button tint, the download texts, the normal error button text, the snackbar text, decorative
 * labels and selected attachment text. secondary_text covers the received bubble text and
 * background, the attachment download background and border, decorative label backgrounds and
 * selected attachment icons.
 */
internal class AppResourceConfig(private val appContext: Context) : DefaultColorsProvider {

    /**
     * Builds a new ColorsConfiguration on every call, resolving each color through appContext at
     * that moment. Nothing is cached between calls.
     */
    override fun provideDefault(): ColorsConfiguration = ColorsConfiguration(
        messageStatusSendingErrorColor = appContext.getColorCompat(R.color.text),
        messageStatusDeliveredColor = appContext.getColorCompat(R.color.secondary_text),
        messageStatusReadColor = appContext.getColorCompat(R.color.primary),
        messageAuthorNameTextColor = appContext.getColorCompat(R.color.accent),
        sectionDateTimeTextColor = appContext.getColorCompat(R.color.secondary_text),
        messageDateTimeTextColor = appContext.getColorCompat(R.color.secondary_text),
        sentMessageBackgroundColor = ColorType.GradientColorType(
            startColor = appContext.getColorCompat(R.color.primary),
            endColor = appContext.getColorCompat(R.color.gradient_end),
        ),
        sentMessageContentsColor = appContext.getColorCompat(R.color.message_sent_bubble_text),
        sentMessageImageUploadLoadingColor = appContext.getColorCompat(R.color.message_status),
        sentMessageVideoUploadLoadingColor = appContext.getColorCompat(R.color.message_status),
        sentMessageImagePlaceholderLoadingColor = appContext.getColorCompat(R.color.accent),
        sentMessageImagePlaceholderBackgroundColor = appContext.getColorCompat(R.color.message_status),
        sentMessageLinksColor = appContext.getColorCompat(R.color.message_sent_bubble_text),
        incomingMessageBackgroundColor = ColorType.SingleColor(appContext.getColorCompat(R.color.message_status)),
        incomingMessagePrimaryTextColor = appContext.getColorCompat(R.color.accent),
        incomingMessageSecondaryTextColor = appContext.getColorCompat(R.color.download_attachment_background),
        incomingMessageFileIconColor = ColorType.GradientColorType(
            startColor = appContext.getColorCompat(R.color.primary),
            endColor = appContext.getColorCompat(R.color.gradient_end),
        ),
        incomingMessageFileDownloadSuccessIconColor = appContext.getColorCompat(R.color.error_button_highlight_text),
        incomingMessageDownloadFileIconColor = appContext.getColorCompat(R.color.download_attachment_background),
        incomingMessageDownloadFileLoadingColor = appContext.getColorCompat(R.color.download_attachment_background),
        incomingMessageImagePlaceholderLoadingColor = appContext.getColorCompat(R.color.accent),
        incomingMessageImagePlaceholderBackgroundColor = appContext.getColorCompat(R.color.message_status),
        incomingMessageLinksColor = appContext.getColorCompat(R.color.error_button_loader),
        backgroundColor = appContext.getColorCompat(R.color.attachment_sender),
        newMessageTextColor = appContext.getColorCompat(R.color.accent),
        newMessageHintTextColor = appContext.getColorCompat(R.color.secondary_text),
        sendAttachmentButtonColor = appContext.getColorCompat(R.color.secondary_text),
        sendTextButtonColor = ColorType.GradientColorType(
            startColor = appContext.getColorCompat(R.color.primary),
            endColor = appContext.getColorCompat(R.color.gradient_end),
        ),
        separatorColor = appContext.getColorCompat(R.color.attachment_size_text),
        chatMessagesLoadingColor = appContext.getColorCompat(R.color.primary),
        quickButtonBackgroundColor = appContext.getColorCompat(R.color.system_message_text),
        quickButtonBackgroundPressedColor = appContext.getColorCompat(R.color.system_message_text),
        quickButtonTextColor = appContext.getColorCompat(R.color.system_message_rect),
        quickButtonPressedStrokeColor = appContext.getColorCompat(R.color.system_message_error),
        quickButtonStrokeColor = appContext.getColorCompat(R.color.system_message_text),
        actionButtonBackgroundColor = appContext.getColorCompat(R.color.system_message_bottom_sheet_text),
        actionButtonBackgroundPressedColor = appContext.getColorCompat(R.color.system_message_bottom_sheet_error),
        actionButtonTextColor = appContext.getColorCompat(R.color.snackbar_background),
        videoThumbnailPlaceholderColor = appContext.getColorCompat(R.color.accent),
        notificationErrorContentsColor = appContext.getColorCompat(R.color.message_sent_bubble_text),
        notificationErrorBackgroundColor = appContext.getColorCompat(R.color.text),
        notificationSuccessContentsColor = appContext.getColorCompat(R.color.message_sent_bubble_text),
        notificationSuccessBackgroundColor = appContext.getColorCompat(R.color.error_button_highlight_text),
        priledexLogoButtonPriledexColor = appContext.getColorCompat(R.color.accent),
        priledexLogoButtonWeRunOnColor = appContext.getColorCompat(R.color.secondary_text),
        priledexLogoButtonBackgroundColor = appContext.getColorCompat(R.color.attachment_preview_placeholder_background),
        priledexLogoButtonBackgroundPressedColor = appContext.getColorCompat(R.color.attachment_preview_placeholder_icon),
        priledexLogoButtonPressedStrokeColor = appContext.getColorCompat(R.color.attachment_preview_placeholder_text),
        playVideoButtonBackgroundColor = appContext.getColorCompat(R.color.system_message_bottom_sheet_text),
        playVideoButtonBackgroundPressedColor = appContext.getColorCompat(R.color.system_message_bottom_sheet_error),
        playVideoButtonPlayIconColor = appContext.getColorCompat(R.color.accent),
        typingAnimationTintColor = appContext.getColorCompat(R.color.secondary_text),
        announcementBackgroundColor = appContext.getColorCompat(R.color.selected_attachment_background),
        announcementStrokeColor = appContext.getColorCompat(R.color.file_type_icon_background),
        announcementTextColor = appContext.getColorCompat(R.color.download_attachment_background),
        announcementIconColor = appContext.getColorCompat(R.color.download_attachment_background),
    )
}
