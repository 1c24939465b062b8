/*
 * Converts BvnTotpResponse to and from a JSON object with six required fields. Reading walks the
 * object once and sends each key, by its position in options, to a shared String, Boolean or
 * list-of-maps adapter. A JSON null is recorded as an error at once; a key that never appeared is
 * recorded once the object closes. The object is built only if no error was recorded, and writing
 * emits all six keys in a fixed order through the same adapters.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BvnTotpResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BvnTotpResponse>() {
  /**
   * Key order here fixes the indices that selectName returns in fromJson: message is 0, session_id
   * is 2 and timestamp is 5. Reordering these names means renumbering every branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "modes", "session_id",
      "signature", "success", "timestamp")

  /**
   * One String adapter serves message, session_id, signature and timestamp, both when reading and
   * when writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Reads modes as a list of string-keyed maps whose values may be null; the list itself may not
   * be null, as the branch for index 1 shows.
   */
  private val listOfNullableEAdapter: JsonAdapter<List<Map<String, String?>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.javaObjectType)), emptySet(), "modes")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  override fun fromJson(reader: JsonReader): BvnTotpResponse {
    // All problems are collected and reported together at the end.
    var errors: Set<String?> = emptySet()
    var message: String? = null
    var modes: List<Map<String, String?>>? = null
    var sessionId: String? = null
    var signature: String? = null
    var success: Boolean? = null
    var timestamp: String? = null
    // Each flag marks a key that was present with a JSON null, so the checks after the loop do not
    // also report that key as missing.
    var messageNull = false
    var modesNull = false
    var sessionIdNull = false
    var signatureNull = false
    var successNull = false
    var timestampNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, a later non-null value overwrites the earlier one, but a null anywhere
      // still sets the flag and adds an error.
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("message", "message", reader).message
            messageNull = true
          } else {
            message = value
          }
        }
        1 -> {
          val value = listOfNullableEAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("modes", "modes", reader).message
            modesNull = true
          } else {
            modes = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("sessionId", "session_id", reader).message
            sessionIdNull = true
          } else {
            sessionId = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("signature", "signature", reader).message
            signatureNull = true
          } else {
            signature = value
          }
        }
        4 -> {
          val value = booleanAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("success", "success", reader).message
            successNull = true
          } else {
            success = value
          }
        }
        5 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("timestamp", "timestamp", reader).message
            timestampNull = true
          } else {
            timestamp = value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: for {"success": null}, success is reported once as an unexpected null and the other
    // five keys as missing, so the exception carries six lines.
    if (!messageNull && message == null) {
      errors = errors + Util.missingProperty("message", "message", reader).message
    }
    if (!modesNull && modes == null) {
      errors = errors + Util.missingProperty("modes", "modes", reader).message
    }
    if (!sessionIdNull && sessionId == null) {
      errors = errors + Util.missingProperty("sessionId", "session_id", reader).message
    }
    if (!signatureNull && signature == null) {
      errors = errors + Util.missingProperty("signature", "signature", reader).message
    }
    if (!successNull && success == null) {
      errors = errors + Util.missingProperty("success", "success", reader).message
    }
    if (!timestampNull && timestamp == null) {
      errors = errors + Util.missingProperty("timestamp", "timestamp", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Every variable is non-null here, because a null or absent one would have added an error and
    // thrown above.
    return BvnTotpResponse(
        message = message!!,
        modes = modes!!,
        sessionId = sessionId!!,
        signature = signature!!,
        success = success!!,
        timestamp = timestamp!!)
  }

  override fun toJson(writer: JsonWriter, value: BvnTotpResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys use the same snake_case names as options, so output read back by fromJson maps each key
    // to the same property.
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("modes")
    listOfNullableEAdapter.toJson(writer, value.modes)
    writer.name("session_id")
    stringAdapter.toJson(writer, value.sessionId)
    writer.name("signature")
    stringAdapter.toJson(writer, value.signature)
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BvnTotpResponse)"
}
