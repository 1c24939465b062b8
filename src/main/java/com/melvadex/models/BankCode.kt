/*
 * Pairs a bank's name with its code; both must be non-null JSON strings.
 */
package com.melvadex.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankCode(
    @Json(name ="name")
    val name: String,
    @Json(name ="code")
    val code: String
    )
