package app.chat.message

/**
 * One quick button: the id sent back and the caption shown.
 */
data class TextEntity(val buttonId: String, val caption: String)
