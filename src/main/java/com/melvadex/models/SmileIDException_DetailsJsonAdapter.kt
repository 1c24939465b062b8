/*
 * Converts SmileIDException.Details to and from JSON with Moshi. "code" is optional and nullable.
 * "error" is required, must not be null, and fills message. fromJson reads the whole object,
 * collects any error-field problems, and throws them together afterwards. toJson writes both names
 * in a fixed order.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SmileIDException_DetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmileIDException.Details>() {
  /**
   * Index 0 is code and index 1 is error, which matches the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "error")

  /**
   * A nullable adapter, so code may be null or absent without causing an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "message")

  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("SmileIDException.Details").append(')') }

  override fun fromJson(reader: JsonReader): SmileIDException.Details {
    // A set gathers the messages so they can be joined into one exception after the object ends.
    var errors: Set<String?> = emptySet()
    var code: String? = null
    var message: String? = null
    // Set when an explicit null was already reported, so it is not also reported as missing
    var messageSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null and a missing key both leave code null.
        0 -> code = nullableStringAdapter.fromJson(reader)
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("message", "error", reader).message
            messageSet = true
          } else {
            message = value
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
    // Example: {"code":"x"} gives a missingProperty message for message, while {"error":null}
    // gives only unexpectedNull, because messageSet stops a second report.
    if (!messageSet && message == null) {
      errors = errors + Util.missingProperty("message", "error", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // This line is reached only when errors is empty, which means message was assigned a non-null
    // value.
    return SmileIDException.Details(code, message!!)
  }

  /**
   * A null top-level value throws; otherwise code is written, then error, with code passed through
   * the nullable adapter.
   */
  override fun toJson(writer: JsonWriter, value: SmileIDException.Details?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)

    writer.name("error")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
