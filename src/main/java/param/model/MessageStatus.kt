/*
 * Declared QUEUED, SENT, DELIVERED, READ, so ordinal() rises in that order; each rawValue equals
 * its name.
 */
package param.model

/**
 * A message's status on the server. Values this client does not know read as UNKNOWN__.
 */
enum class MessageStatus(val rawValue: String) {
    QUEUED("QUEUED"),
    SENT("SENT"),
    DELIVERED("DELIVERED"),
    READ("READ"),
    UNKNOWN__("UNKNOWN__")
}
