/*
 * Models each kind of chat message as a closed set of immutable data classes under one sealed
 * base. Each variant repeats the same six common properties (id, optional draft id, author,
 * timestamp, status, details flag) and adds its own payload, such as text, buttons, media or a
 * file. Because the hierarchy is sealed, a when over a Message can be exhaustive, and the compiler
 * flags any such when that a new variant leaves unhandled. Data classes give each variant value
 * equality, copy and destructuring over its constructor properties.
 */
package chat.model

/**
 * Subclasses must be declared in the same package and module, which keeps the set of variants
 * closed.
 */
sealed class Message {
    abstract val messageId: String
    /**
     * Nullable; TypingOn's public constructor passes null here.
     */
    abstract val draftId: String?
    abstract val author: Sender
    abstract val timestampMillis: Long
    abstract val messageStatus: MessageStatus
    abstract val showDetails: Boolean

    data class Announcement(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val text: String,
        val visibility: Visibility
    ) : Message() {
        /**
         * With only two values, a when over visibility needs just these two branches to be
         * exhaustive.
         */
        enum class Visibility { PERSISTENT, TEMPORARY }
    }

    data class Button(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val caption: String,
        val buttonId: String
    ) : Message()

    /**
     * The action is typed as ActionItem.CallAction rather than ActionItem, so this variant cannot
     * hold any other kind of action. UrlButtonTemplate does the same for UrlAction.
     */
    data class CallButtonTemplate(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val message: String,
        val callActionButton: ActionItem.CallAction
    ) : Message()

    /**
     * No size check is made, so elements may be empty.
     */
    data class CarouselTemplate(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val elements: List<CarouselTemplateElement>,
        val ratio: CarouselRatio
    ) : Message()


    /**
     * Only fileId, fileType and fileDownloadStatus are non-null. The name, URL, dimensions and
     * contentUri can each be null, so readers must handle their absence.
     */
    data class File(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val fileName: String?,
        val fileId: String,
        val fileUrl: String?,
        val dimensions: Dimensions?,
        val fileType: FileType,
        val contentUri: ContentUri?,
        val fileDownloadStatus: FileDownloadState
    ) : Message()

    data class ImageTemplate(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val url: String,
        val dimensions: Dimensions?,
        val buttons: List<ActionItem>
    ) : Message()

    /**
     * This variant has the same payload shape as PersistentButtonsTemplate, and only the class
     * tells the two apart. Because data-class equals also compares the class, a quick and a
     * persistent template with equal fields are not equal.
     */
    data class QuickButtonsTemplate(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val message: String,
        val buttons: List<ActionItem>
    ) : Message()

    data class PersistentButtonsTemplate(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val message: String,
        val buttons: List<ActionItem>
    ) : Message()


    data class Text(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val text: String
    ) : Message()

    /**
     * The primary constructor is private, so code outside the class builds a typing indicator only
     * through the four-argument constructor below.
     */
    data class TypingOn private constructor(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean
    ) : Message() {
        // A typing indicator never has a draft and never shows details.
        constructor(
            messageId: String,
            author: Sender,
            timestampMillis: Long,
            messageStatus: MessageStatus
        ) : this(messageId, null, author, timestampMillis, messageStatus, false)
    }

    data class UrlButtonTemplate(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val message: String,
        val urlActionButton: ActionItem.UrlAction
    ) : Message()

    /**
     * Unlike ImageTemplate, this variant carries no dimensions.
     */
    data class VideoTemplate(
        override val messageId: String,
        override val draftId: String?,
        override val author: Sender,
        override val timestampMillis: Long,
        override val messageStatus: MessageStatus,
        override val showDetails: Boolean,
        val url: String,
        val buttons: List<ActionItem>
    ) : Message()
    

    /**
     * Declared empty so that Message.Companion exists as a receiver for extension functions or
     * properties.
     */
    companion object
}
