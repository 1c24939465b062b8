/*
 * Builds a StringsConfiguration of display texts from Android string resources. loadStrings looks
 * up one resource per field through the application context and hands the results to a private
 * factory in this file. That factory's parameter names differ from the class's for a few fields,
 * such as newMessageHintText for newMessageHint and attachmentFileMaxSizeExceededError for
 * attachmentFileMaxSizeExceededErrorMessage, and it forwards every value to the
 * StringsConfiguration constructor.
 */
package session

import android.content.Context
import chat.model.StringsConfiguration
import chat.theme.R
import provider.DefaultStringsProvider

/**
 * Only the context is kept and no strings are stored, so every loadStrings call resolves each
 * resource again, and the texts follow the context's configuration, such as its locale, at that
 * moment.
 */
internal class StringResourceProvider(private val appContext: Context) : DefaultStringsProvider {

    /**
     * The named arguments here match the private StringsConfiguration function's parameter names,
     * not the class constructor's, so the call goes through that function. Renaming a parameter on
     * either side breaks this call or its mapping. Each value is the text of one R.string entry.
     * Adding a field to StringsConfiguration means adding a parameter to the private function,
     * forwarding it there, and adding a getString line here.
     */
    override fun loadStrings(): StringsConfiguration = StringsConfiguration(
        newMessageHintText = appContext.getString(R.string.text_input_hint),
        messageStatusDeliveredText = appContext.getString(R.string.message_delivery_delivered),
        messageStatusReadText = appContext.getString(R.string.message_delivery_read),
        messageStatusSendingErrorText = appContext.getString(R.string.message_delivery_error_message),
        messageStatusSendingErrorTryAgainText = appContext.getString(R.string.message_delivery_try_again),
        readAndWriteStoragePermissionAlertTitle = appContext.getString(R.string.download_permission_title),
        readAndWriteStoragePermissionAlertMessage = appContext.getString(R.string.download_permission_message),
        readAndWriteStoragePermissionAlertPositiveButton = appContext.getString(R.string.download_permission_positive_button),
        readAndWriteStoragePermissionAlertNegativeButton = appContext.getString(R.string.download_permission_negative_button),
        attachmentPlaceholderName = appContext.getString(R.string.attachment),
        attachmentFileMaxSizeExceededError = appContext.getString(R.string.too_large_attachment_file),
        couldNotOpenFileErrorMessage = appContext.getString(R.string.could_not_open_file),
        chatConnectionErrorMessage = appContext.getString(R.string.chat_connection_error),
        chatConnectionRestoredMessage = appContext.getString(R.string.chat_connection_restored),
        chatHistoryDownloadErrorMessage = appContext.getString(R.string.chat_history_download_error),
        couldNotOpenWebBrowserErrorMessage = appContext.getString(R.string.open_web_browser_error),
        unexpectedErrorMessage = appContext.getString(R.string.unexpected_error),
        fileDownloadErrorMessage = appContext.getString(R.string.file_download_error),
    )
}

/**
 * StringsConfiguration under the names this file uses, one for each of its fields, in the same
 * order.
 */
private fun StringsConfiguration(
    newMessageHintText: String,
    messageStatusDeliveredText: String,
    messageStatusReadText: String,
    messageStatusSendingErrorText: String,
    messageStatusSendingErrorTryAgainText: String,
    readAndWriteStoragePermissionAlertTitle: String,
    readAndWriteStoragePermissionAlertMessage: String,
    readAndWriteStoragePermissionAlertPositiveButton: String,
    readAndWriteStoragePermissionAlertNegativeButton: String,
    attachmentPlaceholderName: String,
    attachmentFileMaxSizeExceededError: String,
    couldNotOpenFileErrorMessage: String,
    chatConnectionErrorMessage: String,
    chatConnectionRestoredMessage: String,
    chatHistoryDownloadErrorMessage: String,
    couldNotOpenWebBrowserErrorMessage: String,
    unexpectedErrorMessage: String,
    fileDownloadErrorMessage: String
) = chat.model.StringsConfiguration(
    newMessageHint = newMessageHintText,
    messageStatusDelivered = messageStatusDeliveredText,
    messageStatusRead = messageStatusReadText,
    messageStatusSendingErrorMessage = messageStatusSendingErrorText,
    messageStatusSendingErrorTryAgain = messageStatusSendingErrorTryAgainText,
    readAndWriteStoragePermissionAlertTitle = readAndWriteStoragePermissionAlertTitle,
    readAndWriteStoragePermissionAlertMessage = readAndWriteStoragePermissionAlertMessage,
    readAndWriteStoragePermissionAlertPositiveButton = readAndWriteStoragePermissionAlertPositiveButton,
    readAndWriteStoragePermissionAlertNegativeButton = readAndWriteStoragePermissionAlertNegativeButton,
    attachmentPlaceholderName = attachmentPlaceholderName,
    attachmentFileMaxSizeExceededErrorMessage = attachmentFileMaxSizeExceededError,
    couldNotOpenFileErrorMessage = couldNotOpenFileErrorMessage,
    chatConnectionErrorMessage = chatConnectionErrorMessage,
    chatConnectionRestoredMessage = chatConnectionRestoredMessage,
    chatHistoryDownloadErrorMessage = chatHistoryDownloadErrorMessage,
    couldNotOpenWebBrowserErrorMessage = couldNotOpenWebBrowserErrorMessage,
    unexpectedErrorMessage = unexpectedErrorMessage,
    fileDownloadErrorMessage = fileDownloadErrorMessage
)
