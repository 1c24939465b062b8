/*
 * Derives the GraphQL HTTP address, the WebSocket address and the REST base from one configured
 * chat host string, all through toBaseUrl.
 */
package app.data.network

import network.NetworkUtils

/**
 * chatHost is a base URL with its scheme, such as "http://127.0.0.1:8080" or
 * "https://chat.example.com". A host without "://" gets "https://" in front, and a trailing "/" is
 * dropped. GraphQL is served at base + "/graphql", over HTTP and over the WebSocket (ws for http,
 * wss for https); REST paths go on the base itself.
 */
internal class NetworkUtilsImpl : NetworkUtils {
    override fun buildHttpUrl(chatHost: String): String = toBaseUrl(chatHost) + "/graphql"

    /**
     * For a bare host, toBaseUrl adds https, replaceFirst turns it into wss, and /graphql is
     * appended.
     */
    override fun buildWebSocketUrl(chatHost: String): String =
        toBaseUrl(chatHost).replaceFirst("http", "ws") + "/graphql"

    override fun toBaseUrl(chatHost: String): String =
        (if ("://" in chatHost) chatHost else "https://$chatHost").trimEnd('/')
}
