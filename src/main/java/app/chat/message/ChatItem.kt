/*
 * Defines, as a sealed hierarchy, every kind of entry a chat list can hold, so a `when` over
 * ChatItem can be exhaustive without an else branch. ChatItem has three direct branches: a loading
 * placeholder, the sealed Message family and a section header. Message has eleven concrete
 * subclasses. All eleven share the identity fields declared in Message. Each subclass redeclares
 * its own status, grouping and detail flags.
 */
package app.chat.message

import chat.model.ActionItem
import chat.model.ContentUri
import chat.model.MessageStatus

/**
 * An immutable model of an item in a chat: a loading placeholder, a message or a section header.
 */
sealed class ChatItem {
    /**
     * Every concrete item supplies this through its own constructor. Nothing here checks that it
     * is unique or non-empty.
     */
    abstract val key: String

    /**
     * Carries nothing but its key, so two loading items with the same key are equal under the
     * generated equals.
     */
    data class LoadingItem(override val key: String) : ChatItem() {

    }

    /**
     * Only messageId, timestampMillis and author are declared here. messageStatus, groupPosition
     * and showDetails are repeated in each subclass instead, so code that reads them from a plain
     * Message must first branch on the concrete type.
     */
    sealed class Message() : ChatItem() {
        abstract val messageId: String
        abstract val timestampMillis: Long
        abstract val author: Author

        /**
         * messageStatus is nullable in every message subclass, so renderers must handle a message
         * that has no status.
         */
        data class TextMessage(
            override val key: String,
            override val messageId: String,
            override val timestampMillis: Long,
            override val author: Author,
            val messageStatus: MessageStatus?,

            val groupPosition: GroupPosition,
            val showDetails: Boolean,
            val text: String
        ) : Message()

        /**
         * Holds exactly one button: its label is text and its identity is buttonId.
         */
        data class ButtonMessage(
            override val key: String,
            override val messageId: String,
            override val timestampMillis: Long,
            override val author: Author,
            val messageStatus: MessageStatus?,

            val groupPosition: GroupPosition,
            val showDetails: Boolean,
            val text: String,
            val buttonId: String
        ) : Message()

        /**
         * showQuickButtons is independent of buttons, so the flag can be true while the list is
         * empty, or false while it holds entries.
         */
        data class QuickButtonsMessage(
            override val key: String,
            override val messageId: String,
            override val timestampMillis: Long,
            override val author: Author,
            val messageStatus: MessageStatus?,

            val groupPosition: GroupPosition,
            val showDetails: Boolean,
            val text: String,
            val buttons: List<TextEntity>,
            val showQuickButtons: Boolean
        ) : Message()

        /**
         * The only message subclass that has a button list but no text field.
         */
        data class MediaMessage(
            override val key: String,
            override val messageId: String,
            override val timestampMillis: Long,
            override val author: Author,
            val messageStatus: MessageStatus?,

            val groupPosition: GroupPosition,
            val showDetails: Boolean,
            val buttons: List<ActionItem>,

            val mediaType: MediaType,
            val mediaRatio: MediaRatio
        ) : Message()

        /**
         * Pairs a text body with a list of ActionItem, the same button type that MediaMessage
         * uses.
         */
        data class ActionButtonsMessage(
            override val key: String,
            override val messageId: String,
            override val timestampMillis: Long,
            override val author: Author,
            val messageStatus: MessageStatus?,

            val groupPosition: GroupPosition,
            val showDetails: Boolean,

            val text: String,
            val buttons: List<ActionItem>
        ) : Message()

        /**
         * Holds no text of its own; its content is entirely the elements list, which may be empty.
         */
        data class CarouselMessage(
            override val key: String,
            override val messageId: String,
            override val timestampMillis: Long,
            override val author: Author,
            val messageStatus: MessageStatus?,

            val groupPosition: GroupPosition,
            val showDetails: Boolean,
            val elements: List<MentionItem>
        ) : Message()

        /**
         * Only fileId is required. The name, the URL and the local contentUri may each be null, so
         * a file can be shown before any of them is known.
         */
        data class GenericFileMessage(
            override val key: String,
            override val messageId: String,
            override val timestampMillis: Long,
            override val author: Author,
            val messageStatus: MessageStatus?,

            val groupPosition: GroupPosition,
            val showDetails: Boolean,
            val fileId: String,
            val fileName: String?,
            val fileUrl: String?,
            val contentUri: ContentUri?,
            val fileIconType: FileIconType,
            val fileDownloadStatus: DownloadState
        ) : Message()

        /**
         * Has the same fields as VideoFileMessage. Data-class equality also compares the class, so
         * an image and a video with identical values are never equal.
         */
        data class ImageFileMessage(
            override val key: String,
            override val messageId: String,
            override val timestampMillis: Long,
            override val author: Author,
            val messageStatus: MessageStatus?,

            val groupPosition: GroupPosition,
            val showDetails: Boolean,
            val fileId: String,
            val fileName: String?,
            val fileUrl: String?,
            val contentUri: ContentUri?,
            val mediaRatio: MediaRatio
        ) : Message()

        data class VideoFileMessage(
            override val key: String,
            override val messageId: String,
            override val timestampMillis: Long,
            override val author: Author,
            val messageStatus: MessageStatus?,

            val groupPosition: GroupPosition,
            val showDetails: Boolean,
            val fileId: String,
            val fileName: String?,
            val fileUrl: String?,
            val contentUri: ContentUri?,
            val mediaRatio: MediaRatio
        ) : Message()

        /**
         * Carries only the shared identity and layout fields, with no content.
         */
        data class TypingOnMessage(
            override val key: String,
            override val messageId: String,
            override val timestampMillis: Long,
            override val author: Author,
            val messageStatus: MessageStatus?,

            val groupPosition: GroupPosition,
            val showDetails: Boolean
        ) : Message()

        /**
         * Has exactly the same shape as TextMessage, so the type alone decides how it is treated.
         */
        data class AnnouncementMessage(
            override val key: String,
            override val messageId: String,
            override val timestampMillis: Long,
            override val author: Author,
            val messageStatus: MessageStatus?,

            val groupPosition: GroupPosition,
            val showDetails: Boolean,
            val text: String
        ) : Message()
    }

    /**
     * Not a Message, so it has no messageId. Its timestampMillis is a separate property, not the
     * one declared in Message.
     */
    data class SectionHeaderItem(
        override val key: String,
        val timestampMillis: Long,
        val authorData: AuthorData,
        val showDateTime: Boolean
    ) : ChatItem() {
        /**
         * NamedAuthorData is a plain class without generated equals. Two headers whose names and
         * avatars match therefore compare equal only if they share the same AuthorData instance.
         */
        sealed class AuthorData {
            object EmptyAuthorData : AuthorData()
            class NamedAuthorData(val name: String?, val avatarUrl: String?) : AuthorData()
        }
    }

}
