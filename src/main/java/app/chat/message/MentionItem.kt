package app.chat.message

import chat.model.ActionItem

/**
 * One card of a carousel.
 */
data class MentionItem(
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val actionButtons: List<ActionItem>,
    val mediaRatio: MediaRatio,
    val groupPosition: BubbleShape,
)
