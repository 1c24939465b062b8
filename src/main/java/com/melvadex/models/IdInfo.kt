package com.melvadex.models

/**
 * The ID a KYC job checks: its country, and the type and number of the document.
 */
data class IdInfo(
    val country: String,
    val idType: String? = null,
    val idNumber: String? = null,
)
