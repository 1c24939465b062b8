/*
 * Holds two boolean flags that are read from JSON through the generated Moshi adapter and passed
 * between Android components as a Parcelable.
 */
package com.melvadex.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsentInfo(
    @Json(name = "can_access")
    val canAccess: Boolean,
    @Json(name = "consent_required")
    val consentRequired: Boolean
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Booleans are written as 1 or 0 in field order, and createFromParcel must read them back in
    // that same order.
    dest.writeInt(if (canAccess) 1 else 0)
    dest.writeInt(if (consentRequired) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<ConsentInfo> {
    override fun createFromParcel(parcel: Parcel) = ConsentInfo(
        parcel.readInt() != 0, // canAccess
        parcel.readInt() != 0 // consentRequired
    )

    override fun newArray(size: Int): Array<ConsentInfo?> = arrayOfNulls(size)
  }
}
