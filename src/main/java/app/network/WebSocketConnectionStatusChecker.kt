/*
 * Exposes the WebSocket subscription connection state as a flow of Boolean values.
 */
package app.network

import kotlinx.coroutines.flow.Flow

interface WebSocketConnectionStatusChecker {
    val subscriptionFlow: Flow<Boolean>
}
