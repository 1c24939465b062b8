/*
 * Moshi model of the SDK configuration; the prod and test lambda URL keys fill prodBaseUrl and
 * sandboxBaseUrl.
 */
package com.melvadex.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Config(
    @Json(name = "partner_id") val partnerId: String,
    @Json(name = "auth_token") val authToken: String,
    @Json(name = "prod_lambda_url") val prodBaseUrl: String,
    @Json(name = "test_lambda_url") val sandboxBaseUrl: String,
)
