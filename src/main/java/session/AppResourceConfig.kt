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
    override fun buildConfig(): ColorsConfiguration = ColorsConfiguration(
        textColor = appContext.getColorCompat(R.color.text),
        secondaryTextColor = appContext.getColorCompat(R.color.secondary_text),
        primaryColor = appContext.getColorCompat(R.color.primary),
        accentColor = appContext.getColorCompat(R.color.accent),
        messageReceivedBubbleTextColor = appContext.getColorCompat(R.color.secondary_text),
        messageReceivedBubbleBackgroundColor = appContext.getColorCompat(R.color.secondary_text),
        messageSentBubbleBackgroundColors = ColorType.GradientColorType(
            startColor = appContext.getColorCompat(R.color.primary),
            endColor = appContext.getColorCompat(R.color.gradient_end),
        ),
        messageSentBubbleTextColor = appContext.getColorCompat(R.color.message_sent_bubble_text),
        messageStatusColor = appContext.getColorCompat(R.color.message_status),
        messageErrorColor = appContext.getColorCompat(R.color.message_status),
        sendMessageButtonTintColor = appContext.getColorCompat(R.color.accent),
        newMessageTextButtonTextColor = appContext.getColorCompat(R.color.message_status),
        newMessageTextButtonBackgroundColor = appContext.getColorCompat(R.color.message_sent_bubble_text),
        progressBarTint = ColorType.SingleColor(appContext.getColorCompat(R.color.message_status)),
        downloadAttachmentTextColor = appContext.getColorCompat(R.color.accent),
        downloadAttachmentBackgroundColor = appContext.getColorCompat(R.color.download_attachment_background),
        errorButtonHighlightModeGradientColors = ColorType.GradientColorType(
            startColor = appContext.getColorCompat(R.color.primary),
            endColor = appContext.getColorCompat(R.color.gradient_end),
        ),
        errorButtonHighlightModeTextColor = appContext.getColorCompat(R.color.error_button_highlight_text),
        errorButtonHighlightModeBackgroundColor = appContext.getColorCompat(R.color.download_attachment_background),
        errorButtonNormalModeBackgroundColor = appContext.getColorCompat(R.color.download_attachment_background),
        errorButtonNormalModeTextColor = appContext.getColorCompat(R.color.accent),
        errorButtonRippleColor = appContext.getColorCompat(R.color.message_status),
        errorButtonLoaderColor = appContext.getColorCompat(R.color.error_button_loader),
        attachmentSenderColor = appContext.getColorCompat(R.color.attachment_sender),
        attachmentDownloadTextColor = appContext.getColorCompat(R.color.accent),
        attachmentDownloadBackgroundColor = appContext.getColorCompat(R.color.secondary_text),
        attachmentDownloadBorderColor = appContext.getColorCompat(R.color.secondary_text),
        attachmentImageLoaderColors = ColorType.GradientColorType(
            startColor = appContext.getColorCompat(R.color.primary),
            endColor = appContext.getColorCompat(R.color.gradient_end),
        ),
        attachmentSizeTextColor = appContext.getColorCompat(R.color.attachment_size_text),
        attachmentProgressLoaderColor = appContext.getColorCompat(R.color.primary),
        systemMessageTextColor = appContext.getColorCompat(R.color.system_message_text),
        systemMessageLineColor = appContext.getColorCompat(R.color.system_message_text),
        systemMessageRectColor = appContext.getColorCompat(R.color.system_message_rect),
        systemMessageErrorColorColor = appContext.getColorCompat(R.color.system_message_error),
        systemMessageBottomSheetRectColor = appContext.getColorCompat(R.color.system_message_text),
        systemMessageBottomSheetTextColor = appContext.getColorCompat(R.color.system_message_bottom_sheet_text),
        systemMessageBottomSheetErrorColorColor = appContext.getColorCompat(R.color.system_message_bottom_sheet_error),
        snackbarBackgroundColor = appContext.getColorCompat(R.color.snackbar_background),
        snackbarTextColor = appContext.getColorCompat(R.color.accent),
        dateTextColor = appContext.getColorCompat(R.color.message_sent_bubble_text),
        dateDividerColor = appContext.getColorCompat(R.color.text),
        unreadMessagesBarTextColor = appContext.getColorCompat(R.color.message_sent_bubble_text),
        unreadMessagesBarBackgroundColor = appContext.getColorCompat(R.color.error_button_highlight_text),
        decorativeLabelTextColor = appContext.getColorCompat(R.color.accent),
        decorativeLabelBackgroundColor = appContext.getColorCompat(R.color.secondary_text),
        attachmentPreviewPlaceholderBackgroundColor = appContext.getColorCompat(R.color.attachment_preview_placeholder_background),
        attachmentPreviewPlaceholderIconTintColor = appContext.getColorCompat(R.color.attachment_preview_placeholder_icon),
        attachmentPreviewPlaceholderTextColor = appContext.getColorCompat(R.color.attachment_preview_placeholder_text),
        videoPlayIconTintColor = appContext.getColorCompat(R.color.system_message_bottom_sheet_text),
        videoPlayButtonBackgroundColor = appContext.getColorCompat(R.color.system_message_bottom_sheet_error),
        selectedAttachmentTextColor = appContext.getColorCompat(R.color.accent),
        selectedAttachmentIconColor = appContext.getColorCompat(R.color.secondary_text),
        selectedAttachmentBackgroundColor = appContext.getColorCompat(R.color.selected_attachment_background),
        fileTypeIconBackgroundColor = appContext.getColorCompat(R.color.file_type_icon_background),
        selectedAttachmentFileSizeTextColor = appContext.getColorCompat(R.color.download_attachment_background),
        selectedAttachmentFileNameTextColor = appContext.getColorCompat(R.color.download_attachment_background),
    )
}
