/*
 * An exception that carries a Details object, whose message becomes the exception message. It is
 * Parcelable by handing all parcel work to Details. Details is also the JSON model that maps the
 * "code" and "error" keys, and it can be Parcelled and Serialized by itself.
 */
package com.melvadex.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

class SmileIDException(val details: Details) : Exception(details.message), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Only the details fields are written, and createFromParcel rebuilds the exception from them
     * alone, so the cause and stack trace are not carried across.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = details.writeToParcel(dest, flags)

    companion object CREATOR : Parcelable.Creator<SmileIDException> {
        override fun createFromParcel(parcel: Parcel) = SmileIDException(Details.createFromParcel(parcel))

        override fun newArray(size: Int): Array<SmileIDException?> = arrayOfNulls(size)
    }

    @JsonClass(generateAdapter = true)
    data class Details(
        @Json(name = "code") val code: String?,
        @Json(name = "error") val message: String,
    ) : Parcelable, Serializable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(code)
            dest.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<Details> {
            /**
             * Reads code, then message, in the same order that writeToParcel wrote them; the !!
             * throws if the message string read back is null.
             */
            override fun createFromParcel(parcel: Parcel) = Details(parcel.readString(), parcel.readString()!!)

            override fun newArray(size: Int): Array<Details?> = arrayOfNulls(size)
        }
    }
}
