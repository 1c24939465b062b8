/*
 * Each method takes the chatHost on every call instead of reading a stored one.
 */
package network

/**
 * Turns the configured chatHost into the URLs the clients use.
 */
interface NetworkUtils {
    fun buildHttpUrl(chatHost: String): String

    fun buildWebSocketUrl(chatHost: String): String

    fun toBaseUrl(chatHost: String): String
}
