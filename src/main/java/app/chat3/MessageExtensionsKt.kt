/*
 * Extension helpers return a copy of a message with one field replaced, either messageStatus or
 * showDetails, by branching on each concrete Message subtype and calling its copy. Both helpers
 * throw IllegalStateException for TypingOn, so callers must keep typing indicators out before
 * using them.
 */
package app.chat3

import chat.model.Message
import chat.model.Message.*
import chat.model.Message.Button as ButtonTemplate
import chat.model.Message.File as FileTemplate
import chat.model.Message.Text as TextMessage
import chat.model.MessageStatus

/**
 * Returns a new message of the same subtype with only messageStatus changed. For example, a
 * TextMessage becomes another TextMessage that carries the given status, and the receiver is left
 * as it was.
 */
fun Message.withStatus(status: MessageStatus) = when (this) {
    is TextMessage -> this.copy(messageStatus = status)
    is ButtonTemplate -> this.copy(messageStatus = status)
    is QuickButtonsTemplate -> this.copy(messageStatus = status)
    is VideoTemplate -> this.copy(messageStatus = status)
    is ImageTemplate -> this.copy(messageStatus = status)
    is PersistentButtonsTemplate -> this.copy(messageStatus = status)
    is CarouselTemplate -> this.copy(messageStatus = status)
    is FileTemplate -> this.copy(messageStatus = status)
    is UrlButtonTemplate -> this.copy(messageStatus = status)
    is CallButtonTemplate -> this.copy(messageStatus = status)
    is Announcement -> this.copy(messageStatus = status)
    is Message.TypingOn -> error("could not change status of typingOn message")
}

/**
 * This when is an expression with no else branch, so a new Message subtype does not compile until
 * it gets a branch here and in withStatus.
 */
fun Message.withFlag(flag: Boolean) = when (this) {
    is TextMessage -> this.copy(showDetails = flag)
    is ButtonTemplate -> this.copy(showDetails = flag)
    is QuickButtonsTemplate -> this.copy(showDetails = flag)
    is VideoTemplate -> this.copy(showDetails = flag)
    is ImageTemplate -> this.copy(showDetails = flag)
    is PersistentButtonsTemplate -> this.copy(showDetails = flag)
    is CarouselTemplate -> this.copy(showDetails = flag)
    is FileTemplate -> this.copy(showDetails = flag)
    is UrlButtonTemplate -> this.copy(showDetails = flag)
    is CallButtonTemplate -> this.copy(showDetails = flag)
    is Announcement -> this.copy(showDetails = flag)
    is Message.TypingOn -> error("could not change status of typingOn message")
}
