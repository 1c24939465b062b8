// Stand-in for the chat backend, for tries and tests: an in-memory server on 127.0.0.1 built on
// OkHttp's mockwebserver. Routes:
//   POST /graphql                                           GraphQL over HTTP (GraphQl.kt)
//   GET  /graphql?accessToken=T  (WebSocket, graphql-ws)    NewMessage subscriptions (Subscriptions.kt)
//   POST /instances/{instanceId}/conversations/{id}/files   multipart upload, part `file` → {"fileId"}
//   GET  /files/{fileId}                                    the stored bytes
//   POST /agent/conversations/{id}/messages                 agent message {"payload", "agent"?}
//   POST /agent/conversations/{id}/read                     agent read the user's messages
//   GET  /agent/conversations/{id} , GET /agent/conversations   recorded state, conversation ids
//   POST /agent/instances/{instanceId}/widget               {"status", "whitelabel"}
// Tokens come from `Authorization: Bearer T` or the `accessToken` query parameter; /agent and
// /files need none.
package stubs.chatserver

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.ByteArrayInputStream
import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import javax.imageio.ImageIO

class ChatServer {
    private val store = Store()
    private val graphQl = GraphQl(store)
    @Volatile private var server: MockWebServer? = null

    /** `http://127.0.0.1:PORT`, once started. */
    val baseUrl: String
        get() = store.baseUrl.ifEmpty { throw IllegalStateException("ChatServer is not started") }

    /** Binds to 127.0.0.1 on [port] (0 picks a free one). */
    fun start(port: Int = 0) {
        check(server == null) { "ChatServer is already started" }
        val s = MockWebServer()
        s.dispatcher = Router()
        s.start(InetAddress.getByName("127.0.0.1"), port)
        server = s
        store.baseUrl = "http://127.0.0.1:${s.port}"
    }

    fun shutdown() {
        server?.shutdown()
        server = null
    }

    private inner class Router : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            // mockwebserver keeps every request for takeRequest(); drop them so memory stays flat.
            while (server?.takeRequest(0, TimeUnit.MILLISECONDS) != null) Unit
            return try {
                route(request)
            } catch (e: Unauthorized) {
                json(401, obj("error" to "unauthorized"))
            } catch (e: BadRequest) {
                json(400, obj("error" to e.message))
            } catch (e: Exception) {
                e.printStackTrace()
                json(500, obj("error" to e.toString()))
            }
        }
    }

    private fun route(r: RecordedRequest): MockResponse {
        val url = r.requestUrl ?: throw BadRequest("no request URL")
        val route = "${r.method} /" + url.pathSegments.filter { it.isNotEmpty() }.joinToString("/")
        fun match(pattern: String) = Regex(pattern).matchEntire(route)?.groupValues?.drop(1)
        match("GET /graphql")?.let {
            if (!r.getHeader("Upgrade").equals("websocket", ignoreCase = true)) return notFound()
            val s = session(r) ?: throw Unauthorized()
            return MockResponse().setHeader("Sec-WebSocket-Protocol", "graphql-ws")
                .withWebSocketUpgrade(GraphQlWs(store, s))
        }
        match("POST /graphql")?.let {
            val body = parseObject(r.body.readUtf8())
            return json(200, graphQl.handle(body, r.getHeader("X-APOLLO-OPERATION-NAME"), session(r)))
        }
        match("POST /instances/([^/]+)/conversations/([^/]+)/files")?.let { (instanceId, conversationId) ->
            session(r) ?: throw Unauthorized()
            return json(200, obj("fileId" to upload(r, instanceId, conversationId)))
        }
        match("GET /files/([^/]+)")?.let { (fileId) ->
            val f = synchronized(store.lock) { store.files[fileId] } ?: return notFound()
            return MockResponse().setHeader("Content-Type", f.contentType).setBody(Buffer().write(f.bytes))
        }
        match("POST /agent/conversations/([^/]+)/messages")?.let { (id) ->
            val body = parseObject(r.body.readUtf8())
            val payload = body.opt("payload") as? JsonObject ?: throw BadRequest("payload object is required")
            return synchronized(store.lock) {
                val c = store.conversation(id, null)
                val author = store.agentAuthor(c, body.opt("agent") as? JsonObject)
                json(200, store.addMessage(c, author, projectPayload(payload, store), "SENT", fromUser = false).toJson())
            }
        }
        match("POST /agent/conversations/([^/]+)/read")?.let { (id) ->
            return synchronized(store.lock) {
                val c = store.conversations[id] ?: return notFound()
                val updated = c.messages.filter { it.fromUser && it.status != "READ" }
                updated.forEach { it.status = "READ"; store.push(c, it) }
                json(200, obj("conversationId" to id, "read" to updated.map { it.id }))
            }
        }
        match("GET /agent/conversations/([^/]+)")?.let { (id) ->
            return synchronized(store.lock) { store.conversations[id]?.let { json(200, it.toJson()) } } ?: notFound()
        }
        match("GET /agent/conversations")?.let {
            return json(200, obj("conversations" to synchronized(store.lock) { store.conversations.keys.toList() }))
        }
        match("POST /agent/instances/([^/]+)/widget")?.let { (instanceId) ->
            val body = parseObject(r.body.readUtf8())
            return synchronized(store.lock) {
                val (oldStatus, oldWhitelabel) = store.widgets[instanceId] ?: ("ACTIVE" to false)
                val status = body.str("status") ?: oldStatus
                if (status !in setOf("ACTIVE", "WIP", "OUT_OF_ORDER")) throw BadRequest("status must be ACTIVE, WIP or OUT_OF_ORDER")
                val whitelabel = body.opt("whitelabel")?.asBoolean ?: oldWhitelabel
                store.widgets[instanceId] = status to whitelabel
                json(200, obj("instanceId" to instanceId, "status" to status, "whitelabel" to whitelabel))
            }
        }
        return notFound()
    }

    /** The token's session, from `Authorization: Bearer` or the `accessToken` query parameter. */
    private fun session(r: RecordedRequest): Session? {
        val bearer = r.getHeader("Authorization")?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
        // A query interceptor may append `?accessToken=` to a URL that already has one.
        val query = r.requestUrl?.queryParameter("accessToken")?.substringBefore('?')
        return synchronized(store.lock) { listOfNotNull(bearer, query).firstNotNullOfOrNull { store.sessions[it] } }
    }

    private fun upload(r: RecordedRequest, instanceId: String, conversationId: String): String {
        val boundary = r.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
            ?: throw BadRequest("multipart/form-data with a boundary is required")
        var file: StoredFile? = null
        MultipartReader(r.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: ""
                fun param(name: String) = Regex("""(?:^|;)\s*$name="([^"]*)"""").find(disposition)?.groupValues?.get(1)
                if (param("name") != "file") continue
                val name = param("filename") ?: "file"
                val bytes = part.body.readByteArray()
                val given = part.headers["Content-Type"]?.substringBefore(';')?.trim()?.lowercase()
                val type = fileType(given, name) ?: throw BadRequest("unsupported file type ${given ?: name}")
                val contentType = given?.takeUnless { it == "application/octet-stream" } ?: CONTENT_TYPES.getValue(type)
                val image = if (type in setOf("JPEG", "PNG", "GIF")) {
                    try { ImageIO.read(ByteArrayInputStream(bytes)) } catch (e: Exception) { null }
                } else null
                file = StoredFile(newId(), name, contentType, bytes, type, image?.width, image?.height)
            }
        }
        val f = file ?: throw BadRequest("a part named file is required")
        synchronized(store.lock) { store.files[f.id] = f }
        return f.id
    }

    private fun fileType(contentType: String?, name: String): String? =
        when (contentType) {
            "image/jpeg", "image/jpg" -> "JPEG"
            "image/png" -> "PNG"
            "image/gif" -> "GIF"
            "video/mp4" -> "MP4"
            "application/pdf" -> "PDF"
            "audio/mpeg", "audio/mp3" -> "MP3"
            "audio/aac", "audio/x-aac", "audio/mp4", "audio/x-m4a" -> "AAC"
            else -> when (name.substringAfterLast('.', "").lowercase()) {
                "jpg", "jpeg" -> "JPEG"
                "png" -> "PNG"
                "gif" -> "GIF"
                "mp4" -> "MP4"
                "pdf" -> "PDF"
                "mp3" -> "MP3"
                "aac", "m4a" -> "AAC"
                else -> null
            }
        }

    private fun notFound() = json(404, obj("error" to "not found"))

    private fun json(code: Int, body: JsonElement) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    private companion object {
        val CONTENT_TYPES = mapOf(
            "JPEG" to "image/jpeg", "PNG" to "image/png", "GIF" to "image/gif", "MP4" to "video/mp4",
            "PDF" to "application/pdf", "MP3" to "audio/mpeg", "AAC" to "audio/aac",
        )
        // mockwebserver logs every request at INFO; keep a reference so the level sticks.
        val quiet: Logger = Logger.getLogger(MockWebServer::class.java.name).apply { level = Level.WARNING }
    }
}

/** Starts the stand-in on `-Dchat.server.port`, `CHAT_SERVER_PORT` or 8080 and waits. */
fun main() {
    val port = (System.getProperty("chat.server.port") ?: System.getenv("CHAT_SERVER_PORT"))?.toIntOrNull() ?: 8080
    val server = ChatServer()
    server.start(port)
    Runtime.getRuntime().addShutdownHook(Thread { server.shutdown() })
    println("Chat backend stand-in listening at ${server.baseUrl}")
    CountDownLatch(1).await()
}
