/*
 * Holds eighteen optional strings in an immutable object made only by its nested builder. Callers
 * set values by property assignment or setX calls, then call build(), which passes the current
 * builder values positionally into the private constructor without any checks. Every value may
 * stay null. Equals, hashCode and toString each walk all eighteen values in constructor order. A
 * new value therefore has to be added to the constructor, the builder property list, a setter,
 * build() and all three methods together.
 */
package chat.theme

/**
 * The constructor is private, so instances come only from PriledexStringsBuilder.build(). Each
 * parameter is nullable, and null means the value was never set or was set to null.
 */
class PriledexStrings private constructor(
    val newMessageHint: String?,
    val messageStatusDelivered: String?,
    val messageStatusRead: String?,
    val messageStatusSendingErrorMessage: String?,
    val messageStatusSendingErrorTryAgain: String?,
    val readAndWriteStoragePermissionAlertTitle: String?,
    val readAndWriteStoragePermissionAlertMessage: String?,
    val readAndWriteStoragePermissionAlertPositiveButton: String?,
    val readAndWriteStoragePermissionAlertNegativeButton: String?,
    val attachmentPlaceholderName: String?,
    val attachmentFileMaxSizeExceededErrorMessage: String?,
    val couldNotOpenFileErrorMessage: String?,
    val chatConnectionErrorMessage: String?,
    val chatConnectionRestoredMessage: String?,
    val chatHistoryDownloadErrorMessage: String?,
    val couldNotOpenWebBrowserErrorMessage: String?,
    val unexpectedErrorMessage: String?,
    val fileDownloadErrorMessage: String?,
) {

    /**
     * Compares values in constructor order and returns false at the first difference. Two nulls
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check also rejects null. Because the class is final, only PriledexStrings itself
        // passes.
        if (other !is PriledexStrings) return false
        if (newMessageHint != other.newMessageHint) return false
        if (messageStatusDelivered != other.messageStatusDelivered) return false
        if (messageStatusRead != other.messageStatusRead) return false
        if (messageStatusSendingErrorMessage != other.messageStatusSendingErrorMessage) return false
        if (messageStatusSendingErrorTryAgain != other.messageStatusSendingErrorTryAgain) return false
        if (readAndWriteStoragePermissionAlertTitle != other.readAndWriteStoragePermissionAlertTitle) return false
        if (readAndWriteStoragePermissionAlertMessage != other.readAndWriteStoragePermissionAlertMessage) return false
        if (readAndWriteStoragePermissionAlertPositiveButton != other.readAndWriteStoragePermissionAlertPositiveButton) return false
        if (readAndWriteStoragePermissionAlertNegativeButton != other.readAndWriteStoragePermissionAlertNegativeButton) return false
        if (attachmentPlaceholderName != other.attachmentPlaceholderName) return false
        if (attachmentFileMaxSizeExceededErrorMessage != other.attachmentFileMaxSizeExceededErrorMessage) return false
        if (couldNotOpenFileErrorMessage != other.couldNotOpenFileErrorMessage) return false
        if (chatConnectionErrorMessage != other.chatConnectionErrorMessage) return false
        if (chatConnectionRestoredMessage != other.chatConnectionRestoredMessage) return false
        if (chatHistoryDownloadErrorMessage != other.chatHistoryDownloadErrorMessage) return false
        if (couldNotOpenWebBrowserErrorMessage != other.couldNotOpenWebBrowserErrorMessage) return false
        if (unexpectedErrorMessage != other.unexpectedErrorMessage) return false
        if (fileDownloadErrorMessage != other.fileDownloadErrorMessage) return false
        // Reaching here means all eighteen pairs matched. Hashing the same values keeps equal
        // instances hashing alike.
        return true
    }

    /**
     * Position matters: with only unexpectedErrorMessage set to "a" (hash 97) the result is 31 *
     * 97 = 3007, while with only fileDownloadErrorMessage set to "a" it is 97. Earlier values are
     * multiplied by 31 up to seventeen times and wrap around in Int arithmetic.
     */
    override fun hashCode(): Int {
        // Starts from the first value's hash, or 0 when it is null, so an instance whose values
        // are all null hashes to 0.
        var result = newMessageHint?.hashCode() ?: 0
        result = 31 * result + (messageStatusDelivered?.hashCode() ?: 0)
        result = 31 * result + (messageStatusRead?.hashCode() ?: 0)
        result = 31 * result + (messageStatusSendingErrorMessage?.hashCode() ?: 0)
        result = 31 * result + (messageStatusSendingErrorTryAgain?.hashCode() ?: 0)
        result = 31 * result + (readAndWriteStoragePermissionAlertTitle?.hashCode() ?: 0)
        result = 31 * result + (readAndWriteStoragePermissionAlertMessage?.hashCode() ?: 0)
        result = 31 * result + (readAndWriteStoragePermissionAlertPositiveButton?.hashCode() ?: 0)
        result = 31 * result + (readAndWriteStoragePermissionAlertNegativeButton?.hashCode() ?: 0)
        result = 31 * result + (attachmentPlaceholderName?.hashCode() ?: 0)
        result = 31 * result + (attachmentFileMaxSizeExceededErrorMessage?.hashCode() ?: 0)
        result = 31 * result + (couldNotOpenFileErrorMessage?.hashCode() ?: 0)
        result = 31 * result + (chatConnectionErrorMessage?.hashCode() ?: 0)
        result = 31 * result + (chatConnectionRestoredMessage?.hashCode() ?: 0)
        result = 31 * result + (chatHistoryDownloadErrorMessage?.hashCode() ?: 0)
        result = 31 * result + (couldNotOpenWebBrowserErrorMessage?.hashCode() ?: 0)
        result = 31 * result + (unexpectedErrorMessage?.hashCode() ?: 0)
        result = 31 * result + (fileDownloadErrorMessage?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists all eighteen values in constructor order, and unset ones print as null.
     */
    override fun toString(): String {
        return "PriledexStrings(newMessageHint=$newMessageHint, messageStatusDelivered=$messageStatusDelivered, " +
            "messageStatusRead=$messageStatusRead, " +
            "messageStatusSendingErrorMessage=$messageStatusSendingErrorMessage, " +
            "messageStatusSendingErrorTryAgain=$messageStatusSendingErrorTryAgain, " +
            "readAndWriteStoragePermissionAlertTitle=$readAndWriteStoragePermissionAlertTitle, " +
            "readAndWriteStoragePermissionAlertMessage=$readAndWriteStoragePermissionAlertMessage, " +
            "readAndWriteStoragePermissionAlertPositiveButton=$readAndWriteStoragePermissionAlertPositiveButton, " +
            "readAndWriteStoragePermissionAlertNegativeButton=$readAndWriteStoragePermissionAlertNegativeButton, " +
            "attachmentPlaceholderName=$attachmentPlaceholderName, " +
            "attachmentFileMaxSizeExceededErrorMessage=$attachmentFileMaxSizeExceededErrorMessage, " +
            "couldNotOpenFileErrorMessage=$couldNotOpenFileErrorMessage, " +
            "chatConnectionErrorMessage=$chatConnectionErrorMessage, " +
            "chatConnectionRestoredMessage=$chatConnectionRestoredMessage, " +
            "chatHistoryDownloadErrorMessage=$chatHistoryDownloadErrorMessage, " +
            "couldNotOpenWebBrowserErrorMessage=$couldNotOpenWebBrowserErrorMessage, " +
            "unexpectedErrorMessage=$unexpectedErrorMessage, " +
            "fileDownloadErrorMessage=$fileDownloadErrorMessage)"
    }

    /**
     * A mutable holder of the eighteen values, not tied to any one result. Build() can be called
     * more than once, each time producing a new instance from the values current at that moment,
     * and later changes leave instances already built untouched.
     */
    class PriledexStringsBuilder {
        // Public for the create {} DSL; the property setters take the bare names on the JVM, so
        // the setX functions below keep theirs.
        @set:JvmName("newMessageHint") var newMessageHint: String? = null
        /**
         * Every field starts null and build() passes it through as is, so a value never assigned
         * stays null in the result.
         */
        @set:JvmName("messageStatusDelivered") var messageStatusDelivered: String? = null
        @set:JvmName("messageStatusRead") var messageStatusRead: String? = null
        /**
         * The sending-error message and its try-again text are separate values, and build() fills
         * them independently.
         */
        @set:JvmName("messageStatusSendingErrorMessage") var messageStatusSendingErrorMessage: String? = null
        @set:JvmName("messageStatusSendingErrorTryAgain") var messageStatusSendingErrorTryAgain: String? = null
        @set:JvmName("readAndWriteStoragePermissionAlertTitle") var readAndWriteStoragePermissionAlertTitle: String? = null
        @set:JvmName("readAndWriteStoragePermissionAlertMessage") var readAndWriteStoragePermissionAlertMessage: String? = null
        @set:JvmName("readAndWriteStoragePermissionAlertPositiveButton") var readAndWriteStoragePermissionAlertPositiveButton: String? = null
        @set:JvmName("readAndWriteStoragePermissionAlertNegativeButton") var readAndWriteStoragePermissionAlertNegativeButton: String? = null
        @set:JvmName("attachmentPlaceholderName") var attachmentPlaceholderName: String? = null
        @set:JvmName("attachmentFileMaxSizeExceededErrorMessage") var attachmentFileMaxSizeExceededErrorMessage: String? = null
        @set:JvmName("couldNotOpenFileErrorMessage") var couldNotOpenFileErrorMessage: String? = null
        @set:JvmName("chatConnectionErrorMessage") var chatConnectionErrorMessage: String? = null
        @set:JvmName("chatConnectionRestoredMessage") var chatConnectionRestoredMessage: String? = null
        @set:JvmName("chatHistoryDownloadErrorMessage") var chatHistoryDownloadErrorMessage: String? = null
        @set:JvmName("couldNotOpenWebBrowserErrorMessage") var couldNotOpenWebBrowserErrorMessage: String? = null
        @set:JvmName("unexpectedErrorMessage") var unexpectedErrorMessage: String? = null
        @set:JvmName("fileDownloadErrorMessage") var fileDownloadErrorMessage: String? = null

        /**
         * Setters return Unit and cannot be chained, so they are meant for use inside
         * PriledexStringsDsl.create.
         */
        fun setNewMessageHint(value: String?) {
            // Assigns the property, so the JvmName-renamed setter runs; each setX below does the
            // same for its own value.
            newMessageHint = value
        }

        /**
         * Like every setX here, calling it again overwrites the earlier value, and passing null
         * returns the value to its unset state.
         */
        fun setMessageStatusDelivered(value: String?) {
            messageStatusDelivered = value
        }

        fun setMessageStatusRead(value: String?) {
            messageStatusRead = value
        }

        fun setMessageStatusSendingErrorMessage(
            value: String?,
        ) {
            messageStatusSendingErrorMessage = value
        }

        fun setMessageStatusSendingErrorTryAgain(
            value: String?,
        ) {
            messageStatusSendingErrorTryAgain = value
        }

        /**
         * The four permission-alert values are set independently, and build() does not require
         * them together, so any of them may remain null while others are set.
         */
        fun setReadAndWriteStoragePermissionAlertTitle(
            value: String?,
        ) {
            readAndWriteStoragePermissionAlertTitle = value
        }

        fun setReadAndWriteStoragePermissionAlertMessage(
            value: String?,
        ) {
            readAndWriteStoragePermissionAlertMessage = value
        }

        fun setReadAndWriteStoragePermissionAlertPositiveButton(
            value: String?,
        ) {
            readAndWriteStoragePermissionAlertPositiveButton = value
        }

        fun setReadAndWriteStoragePermissionAlertNegativeButton(
            value: String?,
        ) {
            readAndWriteStoragePermissionAlertNegativeButton = value
        }

        fun setAttachmentPlaceholderName(value: String?) {
            attachmentPlaceholderName = value
        }

        fun setAttachmentFileMaxSizeExceededErrorMessage(
            value: String?,
        ) {
            attachmentFileMaxSizeExceededErrorMessage = value
        }

        fun setCouldNotOpenFileErrorMessage(
            value: String?,
        ) {
            couldNotOpenFileErrorMessage = value
        }

        fun setChatConnectionErrorMessage(
            value: String?,
        ) {
            chatConnectionErrorMessage = value
        }

        fun setChatConnectionRestoredMessage(
            value: String?,
        ) {
            chatConnectionRestoredMessage = value
        }

        fun setChatHistoryDownloadErrorMessage(
            value: String?,
        ) {
            chatHistoryDownloadErrorMessage = value
        }

        fun setCouldNotOpenWebBrowserErrorMessage(
            value: String?,
        ) {
            couldNotOpenWebBrowserErrorMessage = value
        }

        /**
         * None of the setters validates its argument: whatever string is passed, null included,
         * reaches build() unchanged.
         */
        fun setUnexpectedErrorMessage(
            value: String?,
        ) {
            unexpectedErrorMessage = value
        }

        fun setFileDownloadErrorMessage(
            value: String?,
        ) {
            fileDownloadErrorMessage = value
        }

        /**
         * Arguments are positional and all of type String?, so the compiler would not catch two
         * swapped values; their order must match the constructor exactly. Nothing is checked, so a
         * builder with no values set yields an instance whose eighteen values are all null.
         */
        fun build(): PriledexStrings {
            return PriledexStrings(
                newMessageHint,
                messageStatusDelivered,
                messageStatusRead,
                messageStatusSendingErrorMessage,
                messageStatusSendingErrorTryAgain,
                readAndWriteStoragePermissionAlertTitle,
                readAndWriteStoragePermissionAlertMessage,
                readAndWriteStoragePermissionAlertPositiveButton,
                readAndWriteStoragePermissionAlertNegativeButton,
                attachmentPlaceholderName,
                attachmentFileMaxSizeExceededErrorMessage,
                couldNotOpenFileErrorMessage,
                chatConnectionErrorMessage,
                chatConnectionRestoredMessage,
                chatHistoryDownloadErrorMessage,
                couldNotOpenWebBrowserErrorMessage,
                unexpectedErrorMessage,
                fileDownloadErrorMessage,
            )
        }
    }
}
