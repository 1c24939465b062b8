package app.session

import app.network.WebSocketConnectionStatusChecker

class WebSocketStatusCheck(
    private val webSocketConnectionStatusChecker: WebSocketConnectionStatusChecker
)
