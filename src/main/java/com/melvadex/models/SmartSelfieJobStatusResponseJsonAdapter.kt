/*
 * Converts SmartSelfieJobStatusResponse to and from a JSON object using Moshi, handing each
 * field's value to an adapter for its type. fromJson matches each name by its position in options
 * and stores the value in a local variable. Problems with the four required fields (timestamp,
 * job_complete, job_success, code) are collected and thrown together as one JsonDataException, but
 * only after the whole object has been read. The three optional fields keep whatever their
 * nullable adapters return. toJson writes all seven names in a fixed order.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SmartSelfieJobStatusResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmartSelfieJobStatusResponse>() {
  /**
   * The order of names here sets the index that selectName returns, from 0 for timestamp to 6 for
   * image_links, so reordering it without changing the when branches would send values to the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "job_complete",
      "job_success", "code", "result", "history", "image_links")

  /**
   * timestamp and code share this one adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "timestamp")

  /**
   * job_complete and job_success share this one adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "jobComplete")

  private val nullableSmartSelfieJobResultAdapter: JsonAdapter<SmartSelfieJobResult?> =
      moshi.adapter<SmartSelfieJobResult?>(SmartSelfieJobResult::class.java, emptySet(),
      "result")

  /**
   * Built from a parameterized List of Entry so that elements are read as Entry objects, and a
   * JSON null for the whole list gives a null history.
   */
  private val nullableListOfNullableEAdapter: JsonAdapter<List<SmartSelfieJobResult.Entry?>?> =
      moshi.adapter<List<SmartSelfieJobResult.Entry?>?>(Types.newParameterizedType(List::class.java,
      SmartSelfieJobResult.Entry::class.java), emptySet(), "history")

  private val nullableImageLinksAdapter: JsonAdapter<ImageLinks?> =
      moshi.adapter<ImageLinks?>(ImageLinks::class.java, emptySet(), "imageLinks")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SmartSelfieJobStatusResponse").append(')') }

  override fun fromJson(reader: JsonReader): SmartSelfieJobStatusResponse {
    // A set collects every problem so that all bad required fields are reported in one exception,
    // and identical messages appear only once.
    var errors: Set<String?> = emptySet()
    var timestamp: String? = null
    var jobComplete: Boolean? = null
    var jobSuccess: Boolean? = null
    var code: String? = null
    var result: SmartSelfieJobResult? = null
    var history: List<SmartSelfieJobResult.Entry?>? = null
    var imageLinks: ImageLinks? = null
    // Set when an explicit null was already reported, so it is not also reported as missing
    var timestampSet = false
    var jobCompleteSet = false
    var jobSuccessSet = false
    var codeSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, which leads to the skip branch.
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          // A null here means the JSON gave an explicit null for a required field; it is recorded
          // and reading goes on.
          if (value == null) {
            errors = errors + Util.unexpectedNull("timestamp", "timestamp", reader).message
            timestampSet = true
          } else {
            timestamp = value
          }
        }
        1 -> {
          val value = booleanAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("jobComplete", "job_complete", reader).message
            jobCompleteSet = true
          } else {
            jobComplete = value
          }
        }
        2 -> {
          val value = booleanAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("jobSuccess", "job_success", reader).message
            jobSuccessSet = true
          } else {
            jobSuccess = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("code", "code", reader).message
            codeSet = true
          } else {
            code = value
          }
        }
        // These three optional fields accept an explicit null, and they stay null when absent.
        4 -> result = nullableSmartSelfieJobResultAdapter.fromJson(reader)
        5 -> history = nullableListOfNullableEAdapter.fromJson(reader)
        6 -> imageLinks = nullableImageLinksAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with "job_complete": null and no timestamp gives two messages,
    // unexpectedNull for jobComplete and missingProperty for timestamp; jobCompleteSet stops a
    // second message for jobComplete. If a key repeats, a later value overwrites the earlier one,
    // but an error already recorded from an earlier null stays.
    if (!timestampSet && timestamp == null) {
      errors = errors + Util.missingProperty("timestamp", "timestamp", reader).message
    }
    if (!jobCompleteSet && jobComplete == null) {
      errors = errors + Util.missingProperty("jobComplete", "job_complete", reader).message
    }
    if (!jobSuccessSet && jobSuccess == null) {
      errors = errors + Util.missingProperty("jobSuccess", "job_success", reader).message
    }
    if (!codeSet && code == null) {
      errors = errors + Util.missingProperty("code", "code", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // This line is reached only when errors is empty, which means all four required locals were
    // assigned non-null values.
    return SmartSelfieJobStatusResponse(timestamp!!, jobComplete!!, jobSuccess!!, code!!,
        result, history, imageLinks)
  }

  override fun toJson(writer: JsonWriter, value: SmartSelfieJobStatusResponse?) {
    // A null top-level value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Null optional fields go through their nullable adapters, and whether they appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("timestamp")
    stringAdapter.toJson(writer, value.timestamp)

    writer.name("job_complete")
    booleanAdapter.toJson(writer, value.jobComplete)

    writer.name("job_success")
    booleanAdapter.toJson(writer, value.jobSuccess)

    writer.name("code")
    stringAdapter.toJson(writer, value.code)

    writer.name("result")
    nullableSmartSelfieJobResultAdapter.toJson(writer, value.result)

    writer.name("history")
    nullableListOfNullableEAdapter.toJson(writer, value.history)

    writer.name("image_links")
    nullableImageLinksAdapter.toJson(writer, value.imageLinks)
    writer.endObject()
  }
}
