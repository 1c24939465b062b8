/*
 * Immutable id-and-caption pair; the generated equality compares both fields.
 */
package chat.model

data class QuickButton (val id: String, val caption: String)
