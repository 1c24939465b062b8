// Stand-in for the chat backend, for tries and tests: the `graphql-ws` WebSocket protocol at /graphql
// (subscriptions-transport-ws). Only the NewMessage subscription exists; each `start` for it adds a
// subscriber that gets every new or updated message of that conversation as a `data` frame.
package stubs.chatserver

import com.google.gson.JsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** One per socket; the token was checked on the upgrade request. */
internal class GraphQlWs(private val store: Store, private val session: Session) : WebSocketListener() {

    private fun WebSocket.send(vararg pairs: Pair<String, Any?>) = send(gson.toJson(obj(*pairs)))

    override fun onOpen(webSocket: WebSocket, response: Response) = Unit

    override fun onMessage(webSocket: WebSocket, text: String) {
        var id: String? = null
        try {
            val msg = parseObject(text)
            id = msg.str("id")
            when (msg.str("type")) {
                "connection_init" -> {
                    webSocket.send("type" to "connection_ack")
                    webSocket.send("type" to "ka")
                }
                "start" -> start(webSocket, id ?: throw BadRequest("id is required"), msg.opt("payload") as? JsonObject ?: JsonObject())
                "stop" -> {
                    synchronized(store.lock) {
                        store.conversations.values.forEach { c ->
                            c.subscribers.removeAll { it.socket === webSocket && it.id == id }
                        }
                    }
                    webSocket.send("type" to "complete", "id" to id)
                }
                "connection_terminate" -> {
                    store.dropSocket(webSocket)
                    webSocket.close(1000, null)
                }
                else -> throw BadRequest("unknown message type")
            }
        } catch (e: BadRequest) {
            webSocket.send("type" to "error", "id" to id, "payload" to obj("message" to e.message))
        }
    }

    private fun start(webSocket: WebSocket, id: String, payload: JsonObject) {
        val op = payload.str("operationName") ?: payload.str("query")?.let { q ->
            Regex("""^\s*subscription\s+(\w+)""").find(q)?.groupValues?.get(1)
        }
        if (!op.equals("NewMessage", ignoreCase = true)) throw BadRequest("unknown subscription $op")
        val vars = payload.opt("variables") as? JsonObject ?: JsonObject()
        val conversationId = vars.req("conversationId")
        synchronized(store.lock) {
            val c = store.conversation(conversationId, session)
            c.subscribers.removeAll { it.socket === webSocket && it.id == id }
            c.subscribers += Subscriber(webSocket, id)
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        store.dropSocket(webSocket)
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        store.dropSocket(webSocket)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        store.dropSocket(webSocket)
    }
}
