/*
 * Moshi model of a BVN TOTP response; the generated adapter maps the snake_case keys.
 */
package com.melvadex.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each mode is a string map whose values may be null. Missing required keys make parsing throw.
 */
@JsonClass(generateAdapter = true)
data class BvnTotpResponse(
    @Json(name = "message") val message: String,
    @Json(name = "modes") val modes: List<Map<String, String?>>,
    @Json(name = "session_id") val sessionId: String,
    @Json(name = "signature") val signature: String,
    @Json(name = "success") val success: Boolean,
    @Json(name = "timestamp") val timestamp: String,
)
