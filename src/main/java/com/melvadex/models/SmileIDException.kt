package com.melvadex.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The exception message is taken from details.message, which is read from the "error" JSON field.
 */
@Parcelize
class SmileIDException(val details: Details) : Exception(details.message), Parcelable {

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Details(
        @Json(name = "code") val code: String?,
        @Json(name = "error") val message: String,
    ) : Parcelable, Serializable
}
