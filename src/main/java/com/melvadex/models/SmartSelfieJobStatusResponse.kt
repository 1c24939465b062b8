/*
 * Moshi model of a SmartSelfie job's status.
 */
package com.melvadex.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As with the document response, result, history and image_links are optional. Unlike there,
 * history may also hold null entries.
 */
@JsonClass(generateAdapter = true)
data class SmartSelfieJobStatusResponse(
    @Json(name = "timestamp") val timestamp: String,
    @Json(name = "job_complete") val jobComplete: Boolean,
    @Json(name = "job_success") val jobSuccess: Boolean,
    @Json(name = "code") val code: String,
    @Json(name = "result") val result: SmartSelfieJobResult?,
    @Json(name = "history") val history: List<SmartSelfieJobResult.Entry?>?,
    @Json(name = "image_links") val imageLinks: ImageLinks?,
)
