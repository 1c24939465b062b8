/*
 * Tells DiffUtil which chat rows match across list updates and when a matched row must be redrawn.
 */
package chat.adapter

import androidx.recyclerview.widget.DiffUtil
import app.chat.message.ChatItem

/**
 * A row is the same row when its key is; it is redrawn when anything in it changed.
 */
internal object MessageDiffCallback : DiffUtil.ItemCallback<ChatItem>() {
    override fun areItemsTheSame(oldItem: ChatItem, newItem: ChatItem) = oldItem.key == newItem.key

    /**
     * Relies on ChatItem's equals, so a change to any compared field rebinds the row.
     */
    override fun areContentsTheSame(oldItem: ChatItem, newItem: ChatItem) = oldItem == newItem
}
