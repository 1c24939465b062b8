/*
 * An alias, not a copy: chat.model.MessageStatus values pass through unchanged.
 */
package app.chat.message

typealias MessageStatus = chat.model.MessageStatus
