package chat.model

/**
 * UNKNOWN stands for a status this client does not know.
 */
enum class WidgetStatus {
    ACTIVE,
    OUT_OF_ORDER,
    UNKNOWN
}
