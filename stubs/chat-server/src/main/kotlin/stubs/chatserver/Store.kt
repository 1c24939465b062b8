// Stand-in for the chat backend, for tries and tests: the state it keeps in memory (users, tokens,
// conversations with their messages and recorded events, uploaded files, widget settings) and the
// JSON helpers every reply is built with. All state is guarded by Store.lock.
package stubs.chatserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.WebSocket
import java.util.UUID

internal val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

/** A client error: answered with HTTP 400 (REST) or a GraphQL `errors` entry. */
internal class BadRequest(message: String) : Exception(message)

internal fun newId(): String = UUID.randomUUID().toString()

internal fun toJson(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Iterable<*> -> JsonArray().also { a -> v.forEach { a.add(toJson(it)) } }
    else -> throw IllegalArgumentException("not JSON: $v")
}

internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject =
    JsonObject().also { o -> pairs.forEach { (k, v) -> o.add(k, toJson(v)) } }

/** Parses a request body that must be a JSON object, else BadRequest (→ 400). */
internal fun parseObject(text: String): JsonObject {
    val e = try {
        JsonParser.parseString(text)
    } catch (e: Exception) {
        throw BadRequest("malformed JSON")
    }
    if (!e.isJsonObject) throw BadRequest("a JSON object was expected")
    return e.asJsonObject
}

internal fun JsonObject.opt(name: String): JsonElement? = get(name)?.takeUnless { it.isJsonNull }

internal fun JsonObject.str(name: String): String? = opt(name)?.let {
    if (it.isJsonPrimitive) it.asString else throw BadRequest("$name must be a string")
}

internal fun JsonObject.req(name: String): String = str(name) ?: throw BadRequest("$name is required")

/** Long values arrive as JSON numbers or strings. */
internal fun JsonObject.long(name: String): Long? = opt(name)?.let {
    try { it.asLong } catch (e: Exception) { throw BadRequest("$name must be a number") }
}

internal class Session(val token: String, val instanceId: String, val userId: String, val appId: String)

internal class StoredFile(
    val id: String, val name: String, val contentType: String, val bytes: ByteArray,
    val fileType: String, val width: Int?, val height: Int?,
)

internal class Msg(
    val id: String, val time: Long, val author: JsonObject, val payload: JsonObject,
    var status: String, val fromUser: Boolean,
) {
    /** The Message fragment's shape. */
    fun toJson() = obj(
        "__typename" to "Message", "id" to id, "time" to time, "author" to author,
        "payload" to payload, "status" to status,
    )
}

internal class Subscriber(val socket: WebSocket, val id: String)

internal class Conversation(val id: String) {
    val messages = mutableListOf<Msg>()          // oldest first, times strictly increasing
    var instanceId: String? = null
    var appId: String? = null
    var userId: String? = null
    var deliveredTime: Long? = null
    var readTime: Long? = null
    var active: Boolean? = null
    var tabActivity: Boolean? = null
    var contextId: String? = null
    val metadata = JsonObject()
    var notificationsEnabled: Boolean? = null
    var pushToken: String? = null
    var previewText: String? = null
    val referrals = JsonArray()
    val subscribers = mutableListOf<Subscriber>()

    fun toJson() = obj(
        "conversationId" to id, "instanceId" to instanceId, "appId" to appId, "userId" to userId,
        "messages" to messages.map { it.toJson() },
        "deliveredTime" to deliveredTime, "readTime" to readTime,
        "active" to active, "tabActivity" to tabActivity, "contextId" to contextId,
        "metadata" to metadata.deepCopy(),
        "notificationsEnabled" to notificationsEnabled, "pushToken" to pushToken,
        "previewText" to previewText, "referrals" to referrals.deepCopy(),
        "subscribers" to subscribers.size,
    )
}

internal class Store {
    val lock = Any()
    var baseUrl = ""
    val passwords = HashMap<Pair<String, String>, String>()   // (instanceId, userId) → password
    val sessions = HashMap<String, Session>()                 // token → session
    val conversations = LinkedHashMap<String, Conversation>()
    val files = HashMap<String, StoredFile>()
    val widgets = HashMap<String, Pair<String, Boolean>>()   // instanceId → (status, whitelabel)

    fun fileUrl(fileId: String) = "$baseUrl/files/$fileId"

    /** Gets or creates the conversation; a user's session marks whose it is. Call under lock. */
    fun conversation(id: String, session: Session?): Conversation =
        conversations.getOrPut(id) { Conversation(id) }.also { c ->
            if (session != null) {
                c.instanceId = session.instanceId
                c.appId = session.appId
                c.userId = session.userId
            }
        }

    fun userAuthor(s: Session, c: Conversation) = obj(
        "__typename" to "Author", "appId" to s.appId, "userId" to s.userId,
        "metadata" to obj(
            "__typename" to "AuthorMetadata", "instanceId" to s.instanceId, "appId" to s.appId,
            "userId" to s.userId, "firstName" to c.metadata.str("firstName"),
            "lastName" to c.metadata.str("lastName"),
            "profilePictureUrl" to c.metadata.str("imageFileId")?.let { fileUrl(it) },
        ),
    )

    fun agentAuthor(c: Conversation, agent: JsonObject?): JsonObject {
        val a = agent ?: JsonObject()
        val appId = a.str("appId") ?: c.appId ?: "stand-in-app"
        val userId = a.str("userId") ?: "agent-1"
        return obj(
            "__typename" to "Author", "appId" to appId, "userId" to userId,
            "metadata" to obj(
                "__typename" to "AuthorMetadata", "instanceId" to (c.instanceId ?: ""), "appId" to appId,
                "userId" to userId, "firstName" to (a.str("firstName") ?: "Agent"),
                "lastName" to a.str("lastName"), "profilePictureUrl" to a.str("profilePictureUrl"),
            ),
        )
    }

    /** A time after every stored one, so times order messages and serve as paging cursors. */
    fun nextTime(c: Conversation) =
        maxOf(System.currentTimeMillis(), (c.messages.lastOrNull()?.time ?: 0L) + 1)

    /**
     * Stores a new message and pushes it to the conversation's subscribers; a TypingOn is only
     * pushed, not kept in the history. Call under lock.
     */
    fun addMessage(c: Conversation, author: JsonObject, payload: JsonObject, status: String, fromUser: Boolean): Msg {
        val m = Msg(newId(), nextTime(c), author, payload, status, fromUser)
        if (payload.str("__typename") != "TypingOn") c.messages += m
        push(c, m)
        return m
    }

    /** Sends a message (new or updated) to every `NewMessage` subscriber of its conversation. */
    fun push(c: Conversation, m: Msg) {
        val node = m.toJson()
        for (s in c.subscribers) {
            val frame = obj("type" to "data", "id" to s.id, "payload" to obj("data" to obj("newMessage" to node)))
            s.socket.send(gson.toJson(frame))
        }
    }

    /** Drops every subscription of a closed socket. */
    fun dropSocket(ws: WebSocket) = synchronized(lock) {
        conversations.values.forEach { c -> c.subscribers.removeAll { it.socket === ws } }
    }
}
