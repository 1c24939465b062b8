/*
 * Lists the row kinds the chat adapter tells apart.
 */
package chat.adapter

/**
 * The list's row kinds; the ordinal is the RecyclerView view type.
 */
internal enum class ViewTypes {
    /**
     * LOADING_ITEM is ordinal 0, and inserting or reordering entries renumbers every later view
     * type.
     */
    LOADING_ITEM,
    ACTION_BUTTONS_MESSAGE,
    ANNOUNCEMENT_MESSAGE,
    MESSAGE_BUTTON,
    ACTION_ROW,
    GENERIC_FILE,
    IMAGE_MESSAGE,
    MEDIA_MESSAGE,
    MESSAGE_CAROUSEL,
    TEXT_MESSAGE,
    TYPING_ON_MESSAGE,
    VIDEO_ITEM,
    MESSAGE_CHIP,
}
