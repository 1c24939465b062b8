/*
 * Bundles the chat's user-facing texts, such as the input hint, delivery statuses, storage
 * permission prompt, and error and connection notices, so they are supplied as one value.
 */
package chat.model

/**
 * All eighteen fields are required non-null Strings; as a data class, copy() can replace single
 * texts while keeping the rest.
 */
data class StringsConfiguration(
  val newMessageHint: String,
  val messageStatusDelivered: String,
  val messageStatusRead: String,
  val messageStatusSendingErrorMessage: String,
  val messageStatusSendingErrorTryAgain: String,
  val readAndWriteStoragePermissionAlertTitle: String,
  val readAndWriteStoragePermissionAlertMessage: String,
  val readAndWriteStoragePermissionAlertPositiveButton: String,
  val readAndWriteStoragePermissionAlertNegativeButton: String,
  val attachmentPlaceholderName: String,
  val attachmentFileMaxSizeExceededErrorMessage: String,
  val couldNotOpenFileErrorMessage: String,
  val chatConnectionErrorMessage: String,
  val chatConnectionRestoredMessage: String,
  val chatHistoryDownloadErrorMessage: String,
  val couldNotOpenWebBrowserErrorMessage: String,
  val unexpectedErrorMessage: String,
  val fileDownloadErrorMessage: String)
