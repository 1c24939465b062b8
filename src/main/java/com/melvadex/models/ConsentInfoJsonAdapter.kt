/*
 * Converts ConsentInfo to and from a JSON object with two required booleans, can_access and
 * consent_required. fromJson reads both through one shared Boolean adapter. It collects a message
 * for a JSON null or for a key that never appeared, then throws all messages together as a
 * JsonDataException before any ConsentInfo is built. toJson writes both keys in the same order and
 * refuses a null value.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConsentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentInfo>() {
  /**
   * can_access matches index 0 and consent_required matches index 1 in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("can_access", "consent_required")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "canAccess")

  override fun fromJson(reader: JsonReader): ConsentInfo {
    // All problems are collected and reported together at the end.
    var errors: Set<String?> = emptySet()
    var canAccess: Boolean? = null
    var consentRequired: Boolean? = null
    // Set when the key held null, so that key is not also reported as missing after the loop.
    var canAccessNull = false
    var consentRequiredNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = booleanAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("canAccess", "can_access", reader).message
            canAccessNull = true
          } else {
            canAccess = value
          }
        }
        1 -> {
          val value = booleanAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("consentRequired", "consent_required", reader).message
            consentRequiredNull = true
          } else {
            consentRequired = value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any other key is skipped with its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"can_access": true} leaves consentRequired null with its flag false, so exactly
    // one missing-property message is thrown.
    if (!canAccessNull && canAccess == null) {
      errors = errors + Util.missingProperty("canAccess", "can_access", reader).message
    }
    if (!consentRequiredNull && consentRequired == null) {
      errors = errors + Util.missingProperty("consentRequired", "consent_required", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    return ConsentInfo(
        canAccess = canAccess!!,
        consentRequired = consentRequired!!
    )
  }

  override fun toJson(writer: JsonWriter, value: ConsentInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("can_access")
    booleanAdapter.toJson(writer, value.canAccess)
    writer.name("consent_required")
    booleanAdapter.toJson(writer, value.consentRequired)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ConsentInfo)"
}
