/*
 * Checks how NetworkUtilsImpl turns a chat host into the GraphQL HTTP, WebSocket and base URLs.
 */
package app.data.network

import org.junit.Assert.assertEquals
import org.junit.Test

class NetworkUtilsImplTest {
    private val networkUtils = NetworkUtilsImpl()

    @Test
    fun chatHostGivesTheGraphqlWebSocketAndRestUrls() {
        // A trailing slash on the host is not doubled before /graphql.
        assertEquals("http://127.0.0.1:8080/graphql", networkUtils.buildHttpUrl("http://127.0.0.1:8080/"))
        // The WebSocket URL swaps http for ws, and a host without a scheme gets wss.
        assertEquals("ws://127.0.0.1:8080/graphql", networkUtils.buildWebSocketUrl("http://127.0.0.1:8080"))
        // Without a scheme the host is taken as https.
        assertEquals("https://chat.example.com", networkUtils.toBaseUrl("chat.example.com"))
        assertEquals("wss://chat.example.com/graphql", networkUtils.buildWebSocketUrl("chat.example.com"))
    }
}
