// Stand-in for the chat backend, for tries and tests: checks a message payload posted by the agent
// side and projects it onto the Message fragment's shape (only the fields the fragment asks for,
// with the `__typename`s of nested objects filled in when absent).
package stubs.chatserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

private sealed class Spec
private class Scalar(val optional: Boolean = false, val enum: Set<String>? = null) : Spec()
private class Obj(val type: String, val fields: Map<String, Spec>, val optional: Boolean = false, val list: Boolean = false) : Spec()
private object ActionButtons : Spec()

private val S = Scalar()
private val OPT = Scalar(optional = true)
internal val FILE_TYPES = setOf("JPEG", "PNG", "GIF", "MP4", "PDF", "MP3", "AAC")
private val DIMENSIONS = Obj("Dimensions", mapOf("width" to S, "height" to S), optional = true)

private val ACTION_BUTTONS = mapOf(
    "ActionButtonDefault" to listOf("caption", "buttonId"),
    "ActionButtonUrl" to listOf("caption", "url"),
    "ActionButtonCall" to listOf("caption", "phoneNumber"),
)

private val PAYLOADS: Map<String, Map<String, Spec>> = mapOf(
    "Text" to mapOf("value" to S),
    "File" to mapOf("fileId" to S, "url" to S, "fileType" to Scalar(enum = FILE_TYPES), "dimensions" to DIMENSIONS),
    "Button" to mapOf("buttonId" to S),
    "UrlButtonTemplate" to mapOf("message" to S, "caption" to S, "url" to S),
    "CallButtonTemplate" to mapOf("message" to S, "caption" to S, "phoneNumber" to S),
    "QuickButtonsTemplate" to mapOf(
        "message" to S,
        "buttons" to Obj("QuickButton", mapOf("caption" to S, "buttonId" to S), list = true),
    ),
    "PersistentButtonsTemplate" to mapOf("message" to S, "buttons" to ActionButtons),
    "ImageTemplate" to mapOf("url" to S, "dimensions" to DIMENSIONS, "buttons" to ActionButtons),
    "CarouselTemplate" to mapOf(
        "ratio" to Scalar(enum = setOf("HORIZONTAL", "VERTICAL", "SQUARE")),
        "elements" to Obj(
            "CarouselElement",
            mapOf("title" to S, "subtitle" to OPT, "imageUrl" to OPT, "buttons" to ActionButtons),
            list = true,
        ),
    ),
    "TypingOn" to mapOf("placeholder" to S),
    "LocationTemplate" to mapOf("message" to S),
    "Location" to mapOf("latitude" to S, "longitude" to S),
    "VideoTemplate" to mapOf("url" to S, "buttons" to ActionButtons),
    "AudioTemplate" to mapOf("url" to S),
    "Announcement" to mapOf("text" to S, "visibility" to Scalar(enum = setOf("TEMPORARY", "LIVE_CHAT"))),
)

/**
 * Projects an agent's payload. A File payload may name an uploaded file by `fileId` alone: its
 * url, type and dimensions are then taken from the stored file. `type` is accepted for `fileType`.
 */
internal fun projectPayload(payload: JsonObject, store: Store): JsonObject {
    val type = payload.str("__typename") ?: throw BadRequest("payload.__typename is required")
    val fields = PAYLOADS[type] ?: throw BadRequest("unknown payload type $type (known: ${PAYLOADS.keys})")
    val src = payload.deepCopy()
    if (type == "File") {
        if (src.opt("fileType") == null) src.opt("type")?.let { src.add("fileType", it) }
        src.str("fileId")?.let { store.files[it] }?.let { f ->
            if (src.opt("url") == null) src.addProperty("url", store.fileUrl(f.id))
            if (src.opt("fileType") == null) src.addProperty("fileType", f.fileType)
            if (src.opt("dimensions") == null && f.width != null) {
                src.add("dimensions", obj("width" to f.width, "height" to f.height))
            }
        }
    }
    return project(src, type, fields, "payload")
}

private fun project(src: JsonObject, type: String, fields: Map<String, Spec>, path: String): JsonObject {
    val out = obj("__typename" to type)
    for ((name, spec) in fields) out.add(name, value(src.opt(name), spec, "$path.$name"))
    return out
}

private fun value(v: JsonElement?, spec: Spec, path: String): JsonElement = when (spec) {
    is Scalar -> when {
        v == null -> if (spec.optional) JsonNull.INSTANCE else throw BadRequest("$path is required")
        !v.isJsonPrimitive -> throw BadRequest("$path must be a scalar")
        spec.enum != null && v.asString !in spec.enum -> throw BadRequest("$path must be one of ${spec.enum}")
        else -> v
    }
    is Obj -> when {
        v == null -> if (spec.optional) JsonNull.INSTANCE else throw BadRequest("$path is required")
        spec.list -> items(v, path) { item, p -> project(asObject(item, p), spec.type, spec.fields, p) }
        else -> project(asObject(v, path), spec.type, spec.fields, path)
    }
    ActionButtons -> items(v ?: throw BadRequest("$path is required"), path) { item, p ->
        val b = asObject(item, p)
        val t = b.str("__typename")
        val names = ACTION_BUTTONS[t]
            ?: throw BadRequest("$p.__typename must be one of ${ACTION_BUTTONS.keys}")
        project(b, t!!, names.associateWith { S }, p)
    }
}

private fun items(v: JsonElement, path: String, each: (JsonElement, String) -> JsonElement): JsonArray {
    if (!v.isJsonArray) throw BadRequest("$path must be a list")
    return JsonArray().also { out -> v.asJsonArray.forEachIndexed { i, e -> out.add(each(e, "$path[$i]")) } }
}

private fun asObject(v: JsonElement, path: String): JsonObject =
    if (v.isJsonObject) v.asJsonObject else throw BadRequest("$path must be an object")
