/*
 * A single mapping from a MessagesWithPaginationInfo to the ChatItem rows the list displays.
 */
package app.chat.messagelist

import app.chat.message.ChatItem
import chat.model.MessagesWithPaginationInfo

/**
 * Turns the stored messages into the rows of the chat list.
 */
internal interface MessageListFormatterContract {
    fun buildListItems(messagesWithPaginationInfo: MessagesWithPaginationInfo): List<ChatItem>
}
