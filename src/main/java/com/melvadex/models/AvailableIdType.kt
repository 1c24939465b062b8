/*
 * Holds one ID type as read from JSON: a display label, the fields it requires, optional test data
 * and an optional pattern for ID numbers.
 */
package com.melvadex.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableIdType(
    @Transient
    val idTypeKey: String = "",
    @Json(name = "label")
    val label: String,
    @Json(name = "required_fields")
    val requiredFields: List<RequiredField> = emptyList(),
    @Json(name = "test_data")
    val testData: String?,
    @Json(name = "id_number_regex")
    val idNumberRegex: String?,
)
