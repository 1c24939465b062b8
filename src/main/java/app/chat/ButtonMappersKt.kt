/*
 * Extension functions that map chat model values onto the display side.
 */
package app.chat

import app.chat.message.Author
import chat.model.Message
import chat.model.Sender

/**
 * Uses messageId only when draftId is null.
 */
fun Message.resolveText() = draftId ?: messageId

fun Sender.toAuthor() =
    when (this) {
        // The current user becomes the agent author; any other user keeps their id, names and
        // image url.
        Sender.CurrentUser ->
            Author.Agent
        is Sender.OtherUser ->
            Author.User(
                id = id,
                firstName = firstName,
                lastName = lastName,
                profileImageUrl = imageUrl
            )
    }
