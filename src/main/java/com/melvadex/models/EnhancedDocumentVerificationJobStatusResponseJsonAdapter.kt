/*
 * Converts EnhancedDocumentVerificationJobStatusResponse to and from JSON with Moshi. The
 * constructor builds one delegate adapter per value type from the given Moshi instance, and both
 * directions reuse them. fromJson matches each object key by its index in options and hands the
 * value to the matching delegate. It collects null and missing errors for the four required fields
 * (timestamp, job_complete, job_success, code) and throws them all at once. toJson writes the
 * seven keys in a fixed order.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EnhancedDocumentVerificationJobStatusResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EnhancedDocumentVerificationJobStatusResponse>() {
  /**
   * The position of each name is the index that selectName returns and that fromJson's when
   * branches match, so reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "timestamp",
      "job_complete",
      "job_success",
      "code",
      "result",
      "history",
      "image_links",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "timestamp",
  )

  /**
   * One boolean adapter serves both job_complete and job_success, and the string adapter likewise
   * serves timestamp and code.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.javaPrimitiveType!!,
      emptySet(),
      "jobComplete",
  )

  private val resultAdapter: JsonAdapter<EnhancedDocumentVerificationJobResult?> =
      moshi.adapter(EnhancedDocumentVerificationJobResult::class.java, emptySet(), "result")

  private val historyAdapter: JsonAdapter<List<DocumentVerificationJobResult.Entry>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          DocumentVerificationJobResult.Entry::class.java), emptySet(), "history")

  private val imageLinksAdapter: JsonAdapter<ImageLinks?> =
      moshi.adapter(ImageLinks::class.java, emptySet(), "imageLinks")

  override fun fromJson(reader: JsonReader): EnhancedDocumentVerificationJobStatusResponse {
    // Errors are gathered in a set rather than thrown one by one, so a single exception reports
    // every bad required field in the object.
    var errors: Set<String?> = emptySet()
    var timestamp: String? = null
    var jobComplete: Boolean? = null
    var jobSuccess: Boolean? = null
    var code: String? = null
    var result: EnhancedDocumentVerificationJobResult? = null
    var history: List<DocumentVerificationJobResult.Entry>? = null
    var imageLinks: ImageLinks? = null
    // Set when an explicit null was read, so the property is not also reported as missing.
    var timestamp_null: Boolean = false
    var jobComplete_null: Boolean = false
    var jobSuccess_null: Boolean = false
    var code_null: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is not listed.
      when (reader.selectName(options)) {
        0 -> {
          val _value = stringAdapter.fromJson(reader)
          // An explicit JSON null for a required field is recorded as an error, but reading
          // continues so the remaining keys are still checked.
          if (_value == null) {
            errors += Util.unexpectedNull("timestamp", "timestamp",
                reader).message
            timestamp_null = true
          } else {
            timestamp = _value
          }
        }
        1 -> {
          val _value = booleanAdapter.fromJson(reader)
          if (_value == null) {
            errors += Util.unexpectedNull("jobComplete", "job_complete", reader).message
            jobComplete_null = true
          } else {
            jobComplete = _value
          }
        }
        2 -> {
          val _value = booleanAdapter.fromJson(reader)
          if (_value == null) {
            errors += Util.unexpectedNull("jobSuccess", "job_success", reader).message
            jobSuccess_null = true
          } else {
            jobSuccess = _value
          }
        }
        3 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors += Util.unexpectedNull("code", "code", reader).message
            code_null = true
          } else {
            code = _value
          }
        }
        // Optional fields accept null as is, and they stay null when their key is absent.
        4 -> result = resultAdapter.fromJson(reader)
        5 -> history = historyAdapter.fromJson(reader)
        6 -> imageLinks = imageLinksAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"timestamp": null} yields only the unexpected-null message for timestamp,
    // because timestamp_null suppresses this missing-property message.
    if (!timestamp_null && timestamp == null) {
      errors += Util.missingProperty("timestamp", "timestamp", reader).message
    }
    if (!jobComplete_null && jobComplete == null) {
      errors += Util.missingProperty("jobComplete", "job_complete", reader).message
    }
    if (!jobSuccess_null && jobSuccess == null) {
      errors += Util.missingProperty("jobSuccess", "job_success", reader).message
    }
    if (!code_null && code == null) {
      errors += Util.missingProperty("code", "code", reader).message
    }
    // For example, an object with no code key and "job_success": null produces two messages,
    // joined by a newline into one JsonDataException.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // The !! assertions hold because an empty error set means each required value was read and was
    // non-null.
    return EnhancedDocumentVerificationJobStatusResponse(
        timestamp = timestamp!!,
        jobComplete = jobComplete!!,
        jobSuccess = jobSuccess!!,
        code = code!!,
        result = result,
        history = history,
        imageLinks = imageLinks,
    )
  }

  override fun toJson(writer: JsonWriter, value: EnhancedDocumentVerificationJobStatusResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, and the delegates write the required values
    // under the snake_case JSON names.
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
    resultAdapter.toJson(writer, value.result)
    writer.name("history")
    historyAdapter.toJson(writer, value.history)
    writer.name("image_links")
    imageLinksAdapter.toJson(writer, value.imageLinks)
    writer.endObject()
  }

  /**
   * The 65 passed to buildString only sets the builder's initial capacity.
   */
  override fun toString(): String = buildString(65) {
    append("GeneratedJsonAdapter(").append("EnhancedDocumentVerificationJobStatusResponse")
    append(')')
  }
}
