package com.melvadex

/**
 * Entry point of the identity SDK. Its screens are extension functions on it (compose/SmileIDExt.kt).
 */
object SmileID
