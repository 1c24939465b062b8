/*
 * An internal alias, so the quick-buttons holder is the shared MessageViewHolder itself.
 */
package quickbuttons

internal typealias QuickButtonsMessageViewHolder = ui.messages.MessageViewHolder
