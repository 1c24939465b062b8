// Stand-in for the chat backend, for tries and tests: the GraphQL operations over HTTP POST /graphql.
// Dispatches on operationName (case-insensitively, since the client spells `sendFile` in lower case)
// and answers `{"data":{field: ...}}` in exactly the shape each operation's document asks for.
package stubs.chatserver

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.security.SecureRandom

/** Thrown when the request must be answered with HTTP 401. */
internal class Unauthorized : Exception("unauthorized")

internal class GraphQl(private val store: Store) {
    private val random = SecureRandom()

    /** Returns the body to answer with HTTP 200: `data`, or `errors` for a bad request. */
    fun handle(body: JsonObject, headerName: String?, session: Session?): JsonObject {
        val vars = body.opt("variables")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val op = body.str("operationName") ?: headerName ?: body.str("query")?.let { q ->
            Regex("""^\s*(?:query|mutation|subscription)\s+(\w+)""").find(q)?.groupValues?.get(1)
        } ?: return errors("operationName is required")
        return try {
            val (field, value) = synchronized(store.lock) { run(op.lowercase(), op, vars, session) }
            obj("data" to obj(field to value))
        } catch (e: BadRequest) {
            errors(e.message ?: "bad request")
        }
    }

    private fun errors(message: String) = obj("data" to null, "errors" to listOf(obj("message" to message)))

    private fun errorsResult(type: String) = obj("__typename" to type, "errors" to null)

    private fun run(key: String, op: String, v: JsonObject, session: Session?): Pair<String, JsonElement> {
        when (key) {
            "signup" -> return "signup" to signUp(v)
            "signin" -> return "signin" to signIn(v)
            "widgetconfig" -> {
                val s = session ?: throw Unauthorized()
                val (status, whitelabel) = store.widgets[s.instanceId] ?: ("ACTIVE" to false)
                return "widgetConfig" to obj("__typename" to "WidgetConfig", "status" to status, "whitelabel" to whitelabel)
            }
        }
        val s = session ?: throw Unauthorized()
        if (key !in CONVERSATION_OPS) throw BadRequest("unknown operation $op")
        val c = store.conversation(v.req("conversationId"), s)
        return when (key) {
            "messages" -> "messages" to messages(c, v)
            "sendtext" -> "sendText" to send(s, c, obj("__typename" to "Text", "value" to v.req("text")))
            "sendbutton" -> "sendButton" to send(s, c, obj("__typename" to "Button", "buttonId" to v.req("buttonId")))
            "sendfile" -> "sendFile" to send(s, c, filePayload(v.req("fileId")))
            "sendreferral" -> "sendReferral" to referral(s, c, v.req("referralId"))
            "delivered" -> "delivered" to mark(c, v.long("time") ?: throw BadRequest("time is required"), "DELIVERED")
            "read" -> "read" to mark(c, v.long("time") ?: throw BadRequest("time is required"), "READ")
            "active" -> {
                c.active = true
                c.tabActivity = v.opt("tabActivity")?.asBoolean
                "active" to errorsResult("ActiveResult")
            }
            "inactive" -> {
                c.active = false
                "inactive" to errorsResult("InactiveResult")
            }
            "context" -> {
                c.contextId = v.req("contextId")
                "context" to toJson(c.id)
            }
            "metadata" -> {
                for (name in METADATA_FIELDS) if (v.has(name)) c.metadata.add(name, v.get(name))
                "metadata" to errorsResult("MetadataResult")
            }
            "disablenotifications" -> {
                c.notificationsEnabled = false
                c.pushToken = null
                "disableNotifications" to errorsResult("DisableNotificationsResult")
            }
            "enablenotifications" -> {
                c.notificationsEnabled = true
                c.pushToken = v.req("fcmToken")
                "enableNotifications" to errorsResult("EnableNotificationsResult")
            }
            "updatemessagepreview" -> {
                c.previewText = v.req("previewText")
                "updateMessagePreview" to toJson(c.id)
            }
            else -> throw BadRequest("unknown operation $op")
        }
    }

    private fun signUp(v: JsonObject): JsonObject {
        val instanceId = v.req("instanceId")
        val userId = newId()
        val password = token(12)
        store.passwords[instanceId to userId] = password
        return obj("__typename" to "SignUpResult", "userId" to userId, "password" to password)
    }

    /** CREDENTIALS checks the sign-up password; JWT takes authToken as is. Failure → HTTP 401. */
    private fun signIn(v: JsonObject): JsonObject {
        val appId = v.req("appId")
        val instanceId = v.req("instanceId")
        val userId = v.req("authorId")
        when (v.req("authType")) {
            "CREDENTIALS" -> if (store.passwords[instanceId to userId] != v.str("password")) throw Unauthorized()
            "JWT" -> if (v.str("authToken").isNullOrBlank()) throw Unauthorized()
            else -> throw BadRequest("authType must be JWT or CREDENTIALS")
        }
        val token = token(24)
        store.sessions[token] = Session(token, instanceId, userId, appId)
        return obj(
            "__typename" to "SignInResult",
            "result" to obj("__typename" to "Token", "token" to token),
            "errors" to null,
        )
    }

    /**
     * Paging by time: offset 0 asks for the newest page, any other offset for the newest page of
     * messages with `time <= offset`. Edges run oldest → newest; `next` is the offset of the next
     * older page (the page's oldest time - 1), or null when nothing older remains.
     */
    private fun messages(c: Conversation, v: JsonObject): JsonObject {
        val offset = v.long("offset") ?: 0L
        val perPage = (v.long("entriesPerPage") ?: 30L).toInt().coerceAtLeast(1)
        val older = if (offset <= 0) c.messages else c.messages.filter { it.time <= offset }
        val page = older.takeLast(perPage)
        val next = if (older.size > page.size) page.first().time - 1 else null
        return obj(
            "__typename" to "MessageConnection", "next" to next,
            "edges" to page.map { obj("__typename" to "MessageEdge", "node" to it.toJson()) },
        )
    }

    private fun send(s: Session, c: Conversation, payload: JsonObject): JsonObject =
        store.addMessage(c, store.userAuthor(s, c), payload, "DELIVERED", fromUser = true).toJson()

    private fun filePayload(fileId: String): JsonObject {
        val f = store.files[fileId] ?: throw BadRequest("unknown fileId $fileId")
        return obj(
            "__typename" to "File", "fileId" to f.id, "url" to store.fileUrl(f.id), "fileType" to f.fileType,
            "dimensions" to f.width?.let { obj("__typename" to "Dimensions", "width" to it, "height" to f.height) },
        )
    }

    /**
     * A referral is recorded on the conversation (see the agent state's `referrals`), not added to
     * the message history and not pushed, so it never shows up as a chat bubble. The answer is the
     * message the document asks for: a Text message whose value is the referralId, with the id and
     * time of the recorded referral.
     */
    private fun referral(s: Session, c: Conversation, referralId: String): JsonObject {
        val id = newId()
        val time = store.nextTime(c)
        c.referrals.add(obj("id" to id, "referralId" to referralId, "userId" to s.userId, "time" to time))
        val payload = obj("__typename" to "Text", "value" to referralId)
        return Msg(id, time, store.userAuthor(s, c), payload, "DELIVERED", fromUser = true).toJson()
    }

    /** Records delivered/read and moves the agent's messages up to `time` to that status. */
    private fun mark(c: Conversation, time: Long, status: String): JsonElement {
        if (status == "READ") c.readTime = time else c.deliveredTime = time
        for (m in c.messages) {
            if (!m.fromUser && m.time <= time && m.status != "READ") m.status = status
        }
        return toJson(c.id)
    }

    private fun token(bytes: Int) =
        ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    companion object {
        val CONVERSATION_OPS = setOf(
            "messages", "sendtext", "sendbutton", "sendfile", "sendreferral", "delivered", "read", "active",
            "inactive", "context", "metadata", "disablenotifications", "enablenotifications", "updatemessagepreview",
        )
        val METADATA_FIELDS = listOf(
            "firstName", "lastName", "name", "imageFileId", "locale", "timeZone", "phoneNumber", "email", "customParams",
        )
    }
}
