/*
 * Models the buttons a template message can carry, each with a caption and the data its click
 * needs.
 */
package chat.model

/**
 * An action button of a template message: DefaultAction sends its buttonId back as a button
 * message, UrlAction opens url and CallAction dials phoneNumber.
 */
sealed class ActionItem {
    /**
     * Each subclass sets this through its constructor, and title() returns it unchanged.
     */
    abstract val caption: String

    /**
     * The text shown on the button.
     */
    fun title(): String = caption

    data class CallAction(override val caption: String, val phoneNumber: String) : ActionItem()

    data class UrlAction(val templateType: TemplateType, override val caption: String, val url: String) : ActionItem()

    data class DefaultAction(override val caption: String, val buttonId: String) : ActionItem()
}
