/*
 * Builds complete string and color configurations for the chat UI by laying caller-supplied
 * overrides over defaults from two injected providers. Each resolve method asks its provider for a
 * default object, makes it the receiver with run, and copies every field from the caller's object
 * when that field is non-null, otherwise from the default. A null argument therefore yields a
 * configuration equal in content to the default. Four color fields hold Background values and are
 * mapped to ColorType by the companion's convertColor before use. The two methods share no mutable
 * state and may be called in any order or repeatedly.
 */
package app.theme

import app.chat.view.ColorType
import chat.model.ColorsConfiguration
import chat.model.StringsConfiguration
import chat.theme.Background
import chat.theme.ChatColorScheme
import chat.theme.ChatStrings
import defaults.DefaultColorsProvider
import defaults.DefaultStringsProvider
import theming.ThemeProvider

/**
 * Implements ThemeProvider. It holds only the two default providers, so each call's output depends
 * solely on its argument and on what the matching provider returns at that moment.
 */
class ThemeResolver(
    defaultColorsConfigurationProvider: DefaultColorsProvider,
    defaultStringsConfigurationProvider: DefaultStringsProvider
) : ThemeProvider {

    /**
     * Default color source, queried afresh on every resolveStyle call rather than cached, so a
     * provider whose output changes is reflected on the next call.
     */
    private val defaultColors = defaultColorsConfigurationProvider
    /**
     * Default string source, queried afresh on every resolveStrings call in the same way as the
     * color provider.
     */
    private val defaultStrings = defaultStringsConfigurationProvider

    // Every value not set by the caller falls back to the default configuration.
    override fun resolveStrings(chatStrings: ChatStrings?): StringsConfiguration {
        // Inside run the default configuration is the receiver, so each bare name on the right of
        // an elvis reads the default's property, while chatStrings?. reads the caller's. Any
        // non-null caller value wins, even a blank one. Only null falls through. For example, if
        // only newMessageHint is set, the result carries that hint and takes every other string
        // from the default. If chatStrings itself is null, every ?. yields null and every field
        // comes from the default.
        return defaultStrings.provideDefault().run {
            // Named arguments make each left-hand name the target field. The right-hand pair reads
            // the same-named property from the caller's object and from the default, so adding a
            // field to StringsConfiguration means adding a matching line here.
            StringsConfiguration(
                newMessageHint = chatStrings?.newMessageHint ?: newMessageHint,
                messageStatusDelivered = chatStrings?.messageStatusDelivered
                    ?: messageStatusDelivered,
                messageStatusRead = chatStrings?.messageStatusRead
                    ?: messageStatusRead,
                messageStatusSendingErrorMessage = chatStrings?.messageStatusSendingErrorMessage
                    ?: messageStatusSendingErrorMessage,
                messageStatusSendingErrorTryAgain = chatStrings?.messageStatusSendingErrorTryAgain
                    ?: messageStatusSendingErrorTryAgain,
                readAndWriteStoragePermissionAlertTitle = chatStrings?.readAndWriteStoragePermissionAlertTitle
                    ?: readAndWriteStoragePermissionAlertTitle,
                readAndWriteStoragePermissionAlertMessage = chatStrings?.readAndWriteStoragePermissionAlertMessage
                    ?: readAndWriteStoragePermissionAlertMessage,
                readAndWriteStoragePermissionAlertPositiveButton = chatStrings?.readAndWriteStoragePermissionAlertPositiveButton
                    ?: readAndWriteStoragePermissionAlertPositiveButton,
                readAndWriteStoragePermissionAlertNegativeButton = chatStrings?.readAndWriteStoragePermissionAlertNegativeButton
                    ?: readAndWriteStoragePermissionAlertNegativeButton,
                attachmentPlaceholderName = chatStrings?.attachmentPlaceholderName
                    ?: attachmentPlaceholderName,
                attachmentFileMaxSizeExceededErrorMessage = chatStrings?.attachmentFileMaxSizeExceededErrorMessage
                    ?: attachmentFileMaxSizeExceededErrorMessage,
                couldNotOpenFileErrorMessage = chatStrings?.couldNotOpenFileErrorMessage
                    ?: couldNotOpenFileErrorMessage,
                chatConnectionErrorMessage = chatStrings?.chatConnectionErrorMessage
                    ?: chatConnectionErrorMessage,
                chatConnectionRestoredMessage = chatStrings?.chatConnectionRestoredMessage
                    ?: chatConnectionRestoredMessage,
                chatHistoryDownloadErrorMessage = chatStrings?.chatHistoryDownloadErrorMessage
                    ?: chatHistoryDownloadErrorMessage,
                couldNotOpenWebBrowserErrorMessage = chatStrings?.couldNotOpenWebBrowserErrorMessage
                    ?: couldNotOpenWebBrowserErrorMessage,
                unexpectedErrorMessage = chatStrings?.unexpectedErrorMessage
                    ?: unexpectedErrorMessage,
                fileDownloadErrorMessage = chatStrings?.fileDownloadErrorMessage
                    ?: fileDownloadErrorMessage
            )
        }
    }

    /**
     * Same field-by-field precedence as resolveStrings, applied to colors. The types of the
     * directly copied scheme fields must be assignable to the matching ColorsConfiguration
     * parameters, since no conversion happens on them. Two overrides are read under different
     * names from those they fill: logoButtonBackgroundPressedColor and
     * logoButtonPressedStrokeColor feed the priledexLogoButton pressed-state fields.
     */
    override fun resolveStyle(chatColorScheme: ChatColorScheme?): ColorsConfiguration {
        // For the four Background fields, the ?. chain calls convertColor only when both the
        // scheme and the field are non-null. Otherwise it skips conversion and uses the default's
        // value directly, which must already be a ColorType. For example, a scheme whose
        // sentMessageBackgroundColor is Background.Solid(c) yields ColorType.SingleColor(color =
        // c) in the result.
        return defaultColors.provideDefault().run {
            // Four fields arrive as Background and go through convertColor before falling back:
            // sentMessageBackgroundColor, incomingMessageBackgroundColor,
            // incomingMessageFileIconColor and sendTextButtonColor. The rest are passed through
            // unchanged. The three priledexLogoButton colors other than the pressed ones
            // always take the default, whatever the scheme holds. The two pressed-state logo
            // colors can still be overridden.
            ColorsConfiguration(
                messageStatusSendingErrorColor = chatColorScheme?.messageStatusSendingErrorColor
                    ?: messageStatusSendingErrorColor,
                messageStatusDeliveredColor = chatColorScheme?.messageStatusDeliveredColor
                    ?: messageStatusDeliveredColor,
                messageStatusReadColor = chatColorScheme?.messageStatusReadColor
                    ?: messageStatusReadColor,
                messageAuthorNameTextColor = chatColorScheme?.messageAuthorNameTextColor
                    ?: messageAuthorNameTextColor,
                sectionDateTimeTextColor = chatColorScheme?.sectionDateTimeTextColor
                    ?: sectionDateTimeTextColor,
                messageDateTimeTextColor = chatColorScheme?.messageDateTimeTextColor
                    ?: messageDateTimeTextColor,
                sentMessageBackgroundColor =
                chatColorScheme?.sentMessageBackgroundColor?.convertColor()
                    ?: sentMessageBackgroundColor,
                sentMessageContentsColor = chatColorScheme?.sentMessageContentsColor
                    ?: sentMessageContentsColor,
                sentMessageImageUploadLoadingColor = chatColorScheme?.sentMessageImageUploadLoadingColor
                    ?: sentMessageImageUploadLoadingColor,
                sentMessageVideoUploadLoadingColor = chatColorScheme?.sentMessageVideoUploadLoadingColor
                    ?: sentMessageVideoUploadLoadingColor,
                sentMessageImagePlaceholderLoadingColor = chatColorScheme?.sentMessageImagePlaceholderLoadingColor
                    ?: sentMessageImagePlaceholderLoadingColor,
                sentMessageImagePlaceholderBackgroundColor = chatColorScheme?.sentMessageImagePlaceholderBackgroundColor
                    ?: sentMessageImagePlaceholderBackgroundColor,
                sentMessageLinksColor = chatColorScheme?.sentMessageLinksColor
                    ?: sentMessageLinksColor,
                incomingMessageBackgroundColor =
                chatColorScheme?.incomingMessageBackgroundColor?.convertColor()
                    ?: incomingMessageBackgroundColor,
                incomingMessagePrimaryTextColor = chatColorScheme?.incomingMessagePrimaryTextColor
                    ?: incomingMessagePrimaryTextColor,
                incomingMessageSecondaryTextColor = chatColorScheme?.incomingMessageSecondaryTextColor
                    ?: incomingMessageSecondaryTextColor,
                incomingMessageFileIconColor =
                chatColorScheme?.incomingMessageFileIconColor?.convertColor()
                    ?: incomingMessageFileIconColor,
                incomingMessageFileDownloadSuccessIconColor = chatColorScheme?.incomingMessageFileDownloadSuccessIconColor
                    ?: incomingMessageFileDownloadSuccessIconColor,
                incomingMessageDownloadFileIconColor = chatColorScheme?.incomingMessageDownloadFileIconColor
                    ?: incomingMessageDownloadFileIconColor,
                incomingMessageDownloadFileLoadingColor = chatColorScheme?.incomingMessageDownloadFileLoadingColor
                    ?: incomingMessageDownloadFileLoadingColor,
                incomingMessageImagePlaceholderLoadingColor = chatColorScheme?.incomingMessageImagePlaceholderLoadingColor
                    ?: incomingMessageImagePlaceholderLoadingColor,
                incomingMessageImagePlaceholderBackgroundColor = chatColorScheme?.incomingMessageImagePlaceholderBackgroundColor
                    ?: incomingMessageImagePlaceholderBackgroundColor,
                incomingMessageLinksColor = chatColorScheme?.incomingMessageLinksColor
                    ?: incomingMessageLinksColor,
                backgroundColor = chatColorScheme?.backgroundColor
                    ?: backgroundColor,
                newMessageTextColor = chatColorScheme?.newMessageTextColor
                    ?: newMessageTextColor,
                newMessageHintTextColor = chatColorScheme?.newMessageHintTextColor
                    ?: newMessageHintTextColor,
                sendAttachmentButtonColor = chatColorScheme?.sendAttachmentButtonColor
                    ?: sendAttachmentButtonColor,
                sendTextButtonColor =
                chatColorScheme?.sendTextButtonColor?.convertColor()
                    ?: sendTextButtonColor,
                separatorColor = chatColorScheme?.separatorColor
                    ?: separatorColor,
                chatMessagesLoadingColor = chatColorScheme?.chatMessagesLoadingColor
                    ?: chatMessagesLoadingColor,
                quickButtonBackgroundColor = chatColorScheme?.quickButtonBackgroundColor
                    ?: quickButtonBackgroundColor,
                quickButtonBackgroundPressedColor = chatColorScheme?.quickButtonBackgroundPressedColor
                    ?: quickButtonBackgroundPressedColor,
                quickButtonTextColor = chatColorScheme?.quickButtonTextColor
                    ?: quickButtonTextColor,
                quickButtonPressedStrokeColor = chatColorScheme?.quickButtonPressedStrokeColor
                    ?: quickButtonPressedStrokeColor,
                quickButtonStrokeColor = chatColorScheme?.quickButtonStrokeColor
                    ?: quickButtonStrokeColor,
                actionButtonBackgroundColor = chatColorScheme?.actionButtonBackgroundColor
                    ?: actionButtonBackgroundColor,
                actionButtonBackgroundPressedColor = chatColorScheme?.actionButtonBackgroundPressedColor
                    ?: actionButtonBackgroundPressedColor,
                actionButtonTextColor = chatColorScheme?.actionButtonTextColor
                    ?: actionButtonTextColor,
                videoThumbnailPlaceholderColor = chatColorScheme?.videoThumbnailPlaceholderColor
                    ?: videoThumbnailPlaceholderColor,
                notificationErrorContentsColor = chatColorScheme?.notificationErrorContentsColor
                    ?: notificationErrorContentsColor,
                notificationErrorBackgroundColor = chatColorScheme?.notificationErrorBackgroundColor
                    ?: notificationErrorBackgroundColor,
                notificationSuccessContentsColor = chatColorScheme?.notificationSuccessContentsColor
                    ?: notificationSuccessContentsColor,
                notificationSuccessBackgroundColor = chatColorScheme?.notificationSuccessBackgroundColor
                    ?: notificationSuccessBackgroundColor,
                priledexLogoButtonPriledexColor = priledexLogoButtonPriledexColor,
                priledexLogoButtonWeRunOnColor = priledexLogoButtonWeRunOnColor,
                priledexLogoButtonBackgroundColor = priledexLogoButtonBackgroundColor,
                priledexLogoButtonBackgroundPressedColor =
                chatColorScheme?.logoButtonBackgroundPressedColor
                    ?: priledexLogoButtonBackgroundPressedColor,
                priledexLogoButtonPressedStrokeColor =
                chatColorScheme?.logoButtonPressedStrokeColor
                    ?: priledexLogoButtonPressedStrokeColor,
                playVideoButtonBackgroundColor = chatColorScheme?.playVideoButtonBackgroundColor
                    ?: playVideoButtonBackgroundColor,
                playVideoButtonBackgroundPressedColor = chatColorScheme?.playVideoButtonBackgroundPressedColor
                    ?: playVideoButtonBackgroundPressedColor,
                playVideoButtonPlayIconColor = chatColorScheme?.playVideoButtonPlayIconColor
                    ?: playVideoButtonPlayIconColor,
                typingAnimationTintColor = chatColorScheme?.typingAnimationTintColor
                    ?: typingAnimationTintColor,
                announcementBackgroundColor = chatColorScheme?.announcementBackgroundColor
                    ?: announcementBackgroundColor,
                announcementStrokeColor = chatColorScheme?.announcementStrokeColor
                    ?: announcementStrokeColor,
                announcementTextColor = chatColorScheme?.announcementTextColor
                    ?: announcementTextColor,
                announcementIconColor = chatColorScheme?.announcementIconColor
                    ?: announcementIconColor,
            )
        }
    }

    /**
     * Holds the Background-to-ColorType mapping as a private extension. It reads no instance
     * state, so it can live outside the instance, and code inside the run blocks can call it as if
     * it were a member of Background.
     */
    companion object {

        /**
         * Maps the caller-facing Background type onto the view's ColorType. It copies the colors
         * unchanged and only changes the wrapper. For example, Gradient(startColor = a, endColor =
         * b) becomes GradientColorType(startColor = a, endColor = b).
         */
        private fun Background.convertColor(): ColorType {
            // This when is used as the return expression and has no else branch, so the compiler
            // requires the listed subtypes to cover every Background. A new Background subtype
            // must get a branch here before the code compiles.
            return when (this) {
                is Background.Gradient ->
                    ColorType.GradientColorType(
                        startColor = startColor,
                        endColor = endColor
                    )
                is Background.Solid ->
                    ColorType.SingleColor(
                        color = color
                    )
            }
        }
    }
}
