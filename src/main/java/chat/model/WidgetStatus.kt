/*
 * Tells whether the chat widget is active or out of order.
 */
package chat.model

enum class WidgetStatus {
    ACTIVE,
    OUT_OF_ORDER
}
