/*
 * Runs the Biometric KYC flow as two views driven by BiometricKycViewModel.processingState. While
 * the state is null, the screen shows the ID details and a selfie button. Pressing that button
 * calls onSelfieCaptured, which sets the state; because the state is Compose-observable, this
 * recomposes into ProcessingScreen. There, continue, retry and close become onResult calls or
 * another capture. The default view model is remembered per userId and jobId pair, so changing
 * either id creates a fresh one that starts again at the selfie step.
 */
package com.melvadex.compose.biometric

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.melvadex.compose.components.ProcessingScreen
import com.melvadex.compose.components.ScreenContent
import com.melvadex.compose.consent.ATTRIBUTION
import com.melvadex.compose.rememberRandomId
import com.melvadex.models.IdInfo
import com.melvadex.viewmodel.BiometricKycViewModel
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Biometric KYC: the ID to check and a selfie (a plain stand-in, there is no camera), then the processing result.
 */
@Composable
fun BiometricKYCScreen(
    idInfo: IdInfo,
    modifier: Modifier = Modifier,
    userId: String = rememberRandomId(),
    jobId: String = rememberRandomId(),
    allowNewEnroll: Boolean = false,
    showAttribution: Boolean = true,
    showInstructions: Boolean = true,
    useStrictMode: Boolean = false,
    extraPartnerParams: ImmutableMap<String, String> = persistentMapOf(),
    viewModel: BiometricKycViewModel = remember(userId, jobId) { BiometricKycViewModel(userId, jobId) },
    onResult: (Result<String>) -> Unit = {},
) {
    // Reading this mutableStateOf-backed property during composition subscribes the screen to its
    // changes.
    val state = viewModel.processingState
    // Null is the only signal that the selfie is still to be taken; any non-null state switches to
    // the processing view.
    if (state == null) {
        ScreenContent(
            title = "Biometric KYC",
            lines = listOfNotNull(
                "Country: ${idInfo.country}",
                idInfo.idType?.let { "ID type: $it" },
                if (showInstructions) "Look straight at the camera, in good light" else null,
                if (showAttribution) ATTRIBUTION else null,
            ),
            buttons = listOf("Take selfie" to viewModel::onSelfieCaptured),
            modifier = modifier,
        )
    } else {
        // The arguments are positional in ProcessingScreen's order: in-progress, success and error
        // texts and icons, then three label-and-action pairs. Continue reports the view model's
        // jobId. Close reports a failure wrapping an IllegalStateException. Retry calls
        // onSelfieCaptured again.
        ProcessingScreen(
            state,
            "Submitting", "Your details are being checked", rememberVectorPainter(Icons.Default.Info),
            "Done", "Your details were submitted", rememberVectorPainter(Icons.Default.CheckCircle),
            "Something went wrong", "Your details could not be submitted", rememberVectorPainter(Icons.Default.Warning),
            "Continue", { onResult(Result.success(viewModel.jobId)) },
            "Retry", viewModel::onSelfieCaptured,
            "Close", { onResult(Result.failure(IllegalStateException("Biometric KYC closed"))) },
        )
    }
}
