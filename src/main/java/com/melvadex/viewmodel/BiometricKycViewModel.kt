/*
 * Holds a Biometric KYC job's ids and its processing state as Compose state, so screens that read
 * it recompose on change.
 */
package com.melvadex.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.melvadex.compose.components.ProcessingState

/**
 * State of a Biometric KYC job: null while the selfie is still to be taken, then the processing state.
 */
class BiometricKycViewModel(val userId: String, val jobId: String) : ViewModel() {
    /**
     * Only this class can assign it.
     */
    var processingState by mutableStateOf<ProcessingState?>(null)
        private set

    /** The selfie stand-in was taken; with no camera nor server here, the job counts as done. */
    fun onSelfieCaptured() {
        // The screen's retry button calls this too, which sets the same Success state again.
        processingState = ProcessingState.Success
    }
}
