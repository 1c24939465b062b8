/*
 * Converts between JSON objects and AvailableIdType by hand: it reads the four JSON keys into
 * locals and then picks a constructor call. fromJson collects every null value and a missing label
 * into one set of messages, and throws them together after the object ends. toJson always writes
 * all four keys in a fixed order. idTypeKey is never read or written here, so parsed values keep
 * its default.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class AvailableIdTypeJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableIdType>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is label, 1 is required_fields,
     * 2 is test_data and 3 is id_number_regex, and any unknown key gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("label", "required_fields", "test_data", "id_number_regex")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "label"
    )

    private val listOfNullableEAdapter: JsonAdapter<List<RequiredField>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            RequiredField::class.java
        ), emptySet(), "requiredFields"
    )

    /**
     * Shared by test_data and id_number_regex; a JSON null becomes a Kotlin null and adds no
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "testData"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AvailableIdType {
        // A set, so identical messages collapse, and all problems are reported at once instead of
        // failing on the first.
        var errors: Set<String?> = emptySet()
        var label: String? = null
        // Records an explicit null label so that the later missing-property check does not add a
        // second message for it.
        var labelSetToNull = false
        var requiredFields: List<RequiredField>? = null
        var testData: String? = null
        var idNumberRegex: String? = null
        // Bit 2 is cleared once required_fields has been read; otherwise its default is used
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result == null) {
                        errors = errors + Util.unexpectedNull("label", "label", reader).message
                        labelSetToNull = true
                    } else {
                        label = result
                    }
                }

                1 -> {
                    val result = listOfNullableEAdapter.fromJson(reader)
                    if (result == null) {
                        errors = errors + Util.unexpectedNull(
                            "requiredFields",
                            "required_fields",
                            reader
                        ).message
                    } else {
                        requiredFields = result
                    }
                    // The bit is cleared even when the value was null; that case still ends in an
                    // exception because errors is then non-empty.
                    mask = mask and 4.inv()
                }

                // If a key repeats, the last value read wins.
                2 -> testData = nullableStringAdapter.fromJson(reader)
                3 -> idNumberRegex = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (label == null && !labelSetToNull) {
            errors = errors + Util.missingProperty("label", "label", reader).message
        }
        if (errors.size != 0) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // -1 with bit 2 cleared is -5, so this branch runs only when required_fields appeared; for
        // example, {"label":"A"} keeps mask at -1 and takes the default empty list.
        return if (mask == -5) {
            AvailableIdType(
                label = label!!,
                requiredFields = requiredFields as List<RequiredField>,
                testData = testData,
                idNumberRegex = idNumberRegex
            )
        } else {
            AvailableIdType(
                label = label!!,
                testData = testData,
                idNumberRegex = idNumberRegex
            )
        }
    }

    /**
     * Always names all four keys in this order; idTypeKey is never written.
     */
    override fun toJson(writer: JsonWriter, value: AvailableIdType?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("required_fields")
        listOfNullableEAdapter.toJson(writer, value.requiredFields)
        writer.name("test_data")
        nullableStringAdapter.toJson(writer, value.testData)
        writer.name("id_number_regex")
        nullableStringAdapter.toJson(writer, value.idNumberRegex)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AvailableIdType)"
    }
}
