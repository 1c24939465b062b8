/*
 * Holds the name/value metadata items a job carries.
 */
package com.melvadex.models.v2

import android.os.Build

/**
 * Metadata sent with a job: a list of name/value items.
 */
data class Metadata(val items: List<Metadatum>) {
    /**
     * default() reads android.os.Build, for example device_model from Build.MODEL. The JvmName is
     * needed because default is a reserved word in Java.
     */
    companion object {
        /** The device's own items. Java sees it as default_(). */
        @JvmName("default_")
        fun default(): Metadata = Metadata(
            listOf(
                Metadatum("device_model", Build.MODEL),
                Metadatum("os_version", Build.VERSION.RELEASE),
            ),
        )
    }
}

data class Metadatum(val name: String, val value: String)
