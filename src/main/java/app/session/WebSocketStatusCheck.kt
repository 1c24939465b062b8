/*
 * Exposes the web socket checker's subscription state as a flow of booleans for callers to
 * collect.
 */
package app.session

import app.network.WebSocketConnectionStatusChecker
import kotlinx.coroutines.flow.Flow

class WebSocketStatusCheck(
    private val webSocketConnectionStatusChecker: WebSocketConnectionStatusChecker
) {
    operator fun invoke(): Flow<Boolean> = webSocketConnectionStatusChecker.subscriptionFlow
}
