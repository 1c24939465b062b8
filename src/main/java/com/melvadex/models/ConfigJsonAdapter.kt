/*
 * Converts Config to and from a JSON object with four required string fields whose JSON names
 * differ from the property names: prod_lambda_url holds prodBaseUrl and test_lambda_url holds
 * sandboxBaseUrl. fromJson matches each key against options and reads its value with one shared
 * String adapter. It records a JSON null, or a key that is absent once the object closes, as an
 * error, and any error aborts the read with one JsonDataException. toJson writes the four keys
 * back under their JSON names, in the order of options.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Config>() {
  /**
   * Positions here are the indices handled in fromJson; for example, auth_token is 1 and
   * test_lambda_url is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("partner_id", "auth_token",
      "prod_lambda_url", "test_lambda_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "partnerId")

  override fun fromJson(reader: JsonReader): Config {
    // All problems are collected and reported together at the end.
    var errors: Set<String?> = emptySet()
    var partnerId: String? = null
    var authToken: String? = null
    var prodBaseUrl: String? = null
    var sandboxBaseUrl: String? = null
    // A key sent as null sets its flag, so it is reported once as an unexpected null and not again
    // as missing.
    var partnerIdNull = false
    var authTokenNull = false
    var prodBaseUrlNull = false
    var sandboxBaseUrlNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            // Each error message names both the Kotlin property and the JSON key, here partnerId
            // and partner_id.
            errors = errors + Util.unexpectedNull("partnerId", "partner_id", reader).message
            partnerIdNull = true
          } else {
            partnerId = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("authToken", "auth_token", reader).message
            authTokenNull = true
          } else {
            authToken = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("prodBaseUrl", "prod_lambda_url", reader).message
            prodBaseUrlNull = true
          } else {
            prodBaseUrl = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("sandboxBaseUrl", "test_lambda_url", reader).message
            sandboxBaseUrlNull = true
          } else {
            sandboxBaseUrl = value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unmatched keys are dropped with their values, so the input may carry fields beyond
          // these four.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (!partnerIdNull && partnerId == null) {
      errors = errors + Util.missingProperty("partnerId", "partner_id", reader).message
    }
    if (!authTokenNull && authToken == null) {
      errors = errors + Util.missingProperty("authToken", "auth_token", reader).message
    }
    if (!prodBaseUrlNull && prodBaseUrl == null) {
      errors = errors + Util.missingProperty("prodBaseUrl", "prod_lambda_url", reader).message
    }
    if (!sandboxBaseUrlNull && sandboxBaseUrl == null) {
      errors = errors + Util.missingProperty("sandboxBaseUrl", "test_lambda_url", reader).message
    }
    // Example: an object with only partner_id and auth_token ends with two missing-property
    // messages and throws without building a Config.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // The assertions cannot fail here, since any null or absent field threw above.
    return Config(
        partnerId = partnerId!!,
        authToken = authToken!!,
        prodBaseUrl = prodBaseUrl!!,
        sandboxBaseUrl = sandboxBaseUrl!!
    )
  }

  override fun toJson(writer: JsonWriter, value: Config?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("partner_id")
    stringAdapter.toJson(writer, value.partnerId)
    writer.name("auth_token")
    stringAdapter.toJson(writer, value.authToken)
    writer.name("prod_lambda_url")
    stringAdapter.toJson(writer, value.prodBaseUrl)
    writer.name("test_lambda_url")
    stringAdapter.toJson(writer, value.sandboxBaseUrl)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Config)"
}
