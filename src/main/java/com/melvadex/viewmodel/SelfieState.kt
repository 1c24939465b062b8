/*
 * Models the two selfie capture views. SelfieHint pairs each hint with its display text, and
 * LookUp is the only hint.
 */
package com.melvadex.viewmodel

/**
 * What the selfie capture shows: the hint while a face is analysed, or an error.
 */
sealed interface SelfieState {
    data class Analyzing(val hint: SelfieHint) : SelfieState

    data class Error(val message: String) : SelfieState
}

enum class SelfieHint(val text: String) {
    LookUp("Look up"),
}
