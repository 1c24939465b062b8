/*
 * Reads and writes BankCode JSON objects by hand, using one shared string adapter for both keys.
 * fromJson collects null and missing-key problems for name and code into one set and throws them
 * together once the object is closed; otherwise it builds the BankCode. toJson writes name and
 * then code.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BankCodeJsonAdapter(moshi: Moshi) : JsonAdapter<BankCode>() {
    /**
     * Index 0 is name and 1 is code, matching the when branches below.
     */
    private val options = JsonReader.Options.of("name", "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "name")

    override fun fromJson(reader: JsonReader): BankCode {
        var name: String? = null
        var code: String? = null
        // These flags stop a JSON null from also being reported as a missing property.
        var nameSetToNull = false
        var codeSetToNull = false
        var errors: Set<String?> = emptySet()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result == null) {
                        errors = errors + Util.unexpectedNull("name", "name", reader).message
                        nameSetToNull = true
                    } else {
                        name = result
                    }
                }
                1 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result == null) {
                        errors = errors + Util.unexpectedNull("code", "code", reader).message
                        codeSetToNull = true
                    } else {
                        code = result
                    }
                }
                -1 -> {
                    // Unrecognised keys are consumed along with their values, so reading continues
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()

        // Example: {"code":"X"} leaves name null with no flag set, so a missing-name message is
        // added and the method throws.
        if (name == null && !nameSetToNull) {
            errors = errors + Util.missingProperty("name", "name", reader).message
        }
        if (code == null && !codeSetToNull) {
            errors = errors + Util.missingProperty("code", "code", reader).message
        }
        if (errors.size != 0) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // Reached only with both values non-null, since any null or absent key added a message to
        // errors.
        return BankCode(name!!, code!!)
    }

    override fun toJson(writer: JsonWriter, BankCode: BankCode?) {
        if (BankCode == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, BankCode.name)
        writer.name("code")
        stringAdapter.toJson(writer, BankCode.code)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BankCode)"
    }

}
