/*
 * Keeps a web socket status checker privately and exposes nothing.
 */
package app.session

import app.network.WebSocketConnectionStatusChecker

class WebSocketStatusUseCase(
    private val webSocketConnectionStatusChecker: WebSocketConnectionStatusChecker
)
