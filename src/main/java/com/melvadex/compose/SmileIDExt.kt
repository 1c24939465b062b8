/*
 * Provides the identity-verification screens as extension functions on SmileID, and every one of
 * them is drawn through the shared ScreenContent layout. Each screen builds its title, text lines
 * and labelled buttons from its parameters. When its final button is pressed, it reports success
 * with the job id through onResult. The two document screens share DocumentScreen, which steps
 * through a list of capture stages whose index is kept in remembered state. Job and user ids
 * default to random UUIDs, and rememberRandomId keeps them across configuration changes.
 */
package com.melvadex.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.melvadex.SmileID
import com.melvadex.compose.components.ScreenContent
import com.melvadex.compose.consent.ATTRIBUTION
import com.melvadex.models.IdInfo
import java.io.File
import java.net.URL
import java.util.UUID
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/*
 * The identity screens. A camera is a device this build has none of, so every capture is a plain stand-in: a button
 * that stands for the picture being taken. Each screen reports its job id through onResult once its steps are done.
 */

@Composable
internal fun rememberRandomId(): String = rememberSaveable { UUID.randomUUID().toString() }

/**
 * Shows optional instruction and attribution lines and one button, which reports success carrying
 * jobId.
 */
@Composable
fun SmileID.SmartSelfieScreen(
    userId: String,
    modifier: Modifier = Modifier,
    jobId: String = rememberRandomId(),
    allowNewEnroll: Boolean = false,
    allowAgentMode: Boolean = false,
    showAttribution: Boolean = true,
    showInstructions: Boolean = true,
    skipApiSubmission: Boolean = false,
    extraPartnerParams: ImmutableMap<String, String> = persistentMapOf(),
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    typography: Typography = MaterialTheme.typography,
    onResult: (Result<String>) -> Unit = {},
) {
    // listOfNotNull drops each line whose flag is off, so hiding instructions removes that line
    // rather than leaving a blank one.
    ScreenContent(
        title = "Selfie",
        lines = listOfNotNull(
            if (showInstructions) "Look straight at the camera, in good light" else null,
            if (showAttribution) ATTRIBUTION else null,
        ),
        buttons = listOf("Take selfie" to { onResult(Result.success(jobId)) }),
        modifier = modifier,
        colorScheme = colorScheme,
        typography = typography,
    )
}

/**
 * Passes captureSelfie as true only when no bypass file is given, so supplying a file removes the
 * selfie step.
 */
@Composable
fun SmileID.DocumentVerificationScreen(
    countryCode: String,
    modifier: Modifier = Modifier,
    documentType: String? = null,
    captureBothSides: Boolean = true,
    idAspectRatio: Float? = null,
    bypassSelfieCaptureWithFile: File? = null,
    userId: String = rememberRandomId(),
    jobId: String = rememberRandomId(),
    allowNewEnroll: Boolean = false,
    showAttribution: Boolean = true,
    allowGalleryUpload: Boolean = false,
    showInstructions: Boolean = true,
    useStrictMode: Boolean = false,
    extraPartnerParams: ImmutableMap<String, String> = persistentMapOf(),
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    typography: Typography = MaterialTheme.typography,
    onResult: (Result<String>) -> Unit = {},
) {
    // The arguments are positional and must follow DocumentScreen's parameter order. Swapping two
    // adjacent Booleans or Strings would still compile but change behaviour.
    DocumentScreen(
        "Document verification", countryCode, modifier, documentType, captureBothSides, bypassSelfieCaptureWithFile == null,
        jobId, showAttribution, allowGalleryUpload, showInstructions, colorScheme, typography, onResult,
    )
}

/**
 * Shows the same steps as DocumentVerificationScreen under a different title.
 */
@Composable
fun SmileID.DocumentCaptureScreen(
    countryCode: String,
    modifier: Modifier = Modifier,
    documentType: String? = null,
    captureBothSides: Boolean = true,
    idAspectRatio: Float? = null,
    bypassSelfieCaptureWithFile: File? = null,
    userId: String = rememberRandomId(),
    jobId: String = rememberRandomId(),
    allowNewEnroll: Boolean = false,
    showAttribution: Boolean = true,
    allowGalleryUpload: Boolean = false,
    showInstructions: Boolean = true,
    useStrictMode: Boolean = false,
    extraPartnerParams: ImmutableMap<String, String> = persistentMapOf(),
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    typography: Typography = MaterialTheme.typography,
    onResult: (Result<String>) -> Unit = {},
) {
    // Identical to the verification call except for the title string.
    DocumentScreen(
        "Document capture", countryCode, modifier, documentType, captureBothSides, bypassSelfieCaptureWithFile == null,
        jobId, showAttribution, allowGalleryUpload, showInstructions, colorScheme, typography, onResult,
    )
}

/** Front, then back when both sides are asked for, then a selfie unless a file stands in for it. */
@Composable
private fun DocumentScreen(
    title: String,
    countryCode: String,
    modifier: Modifier,
    documentType: String?,
    captureBothSides: Boolean,
    captureSelfie: Boolean,
    jobId: String,
    showAttribution: Boolean,
    allowGalleryUpload: Boolean,
    showInstructions: Boolean,
    colorScheme: ColorScheme,
    typography: Typography,
    onResult: (Result<String>) -> Unit,
) {
    // For example, captureBothSides false plus a bypass file yields only "front", so one press
    // finishes the flow. With both options true the list is front, back, selfie.
    val steps = listOfNotNull("front", if (captureBothSides) "back" else null, if (captureSelfie) "selfie" else null)
    // remember keeps the index across recompositions but not across activity recreation, unlike
    // rememberSaveable.
    var step by remember { mutableStateOf(0) }
    // Moves to the next stage until the last one. Pressing on the last stage reports success
    // instead of incrementing, so step stays at most steps.size - 1.
    val next: () -> Unit = { if (step + 1 < steps.size) step++ else onResult(Result.success(jobId)) }
    // steps always starts with "front", so the list is never empty and index 0 is valid.
    val side = steps[step]
    // Both buttons advance through the same next action. The gallery button appears only for
    // document sides, never for the selfie.
    ScreenContent(
        title = title,
        lines = listOfNotNull(
            "${documentType ?: "Document"} ($countryCode)",
            if (showInstructions) "Capture the $side in good light" else null,
            if (showAttribution) ATTRIBUTION else null,
        ),
        buttons = listOfNotNull(
            "Capture $side" to next,
            if (allowGalleryUpload && side != "selfie") "Upload $side from gallery" to next else null,
        ),
        modifier = modifier,
        colorScheme = colorScheme,
        typography = typography,
    )
}

/**
 * Lists the country and whichever of ID type and number are present. Submit reports success with
 * jobId.
 */
@Composable
fun SmileID.EnhancedKycScreen(
    idInfo: IdInfo,
    modifier: Modifier = Modifier,
    userId: String = rememberRandomId(),
    jobId: String = rememberRandomId(),
    allowNewEnroll: Boolean = false,
    showAttribution: Boolean = true,
    showPrivacyPolicy: Boolean = true,
    useStrictMode: Boolean = false,
    extraPartnerParams: ImmutableMap<String, String> = persistentMapOf(),
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    typography: Typography = MaterialTheme.typography,
    onResult: (Result<String>) -> Unit = {},
) {
    // let on a null field yields null, which listOfNotNull then drops, so absent details leave no
    // line.
    ScreenContent(
        title = "Enhanced KYC",
        lines = listOfNotNull(
            "Country: ${idInfo.country}",
            idInfo.idType?.let { "ID type: $it" },
            idInfo.idNumber?.let { "ID number: $it" },
            if (showAttribution) ATTRIBUTION else null,
        ),
        buttons = listOf("Submit" to { onResult(Result.success(jobId)) }),
        modifier = modifier,
        colorScheme = colorScheme,
        typography = typography,
    )
}

/**
 * Shows the job id and the policy URL. Allow and Cancel call onAccept and onDecline directly and
 * report no Result.
 */
@Composable
fun SmileID.UrlConsentScreen(
    icon: Painter,
    jobId: String,
    url: URL,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    modifier: Modifier = Modifier,
    showAttribution: Boolean = true,
    title: String = "Consent",
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    typography: Typography = MaterialTheme.typography,
) {
    // Unlike most screens here, it passes an icon, which ScreenContent draws above the title.
    ScreenContent(
        title = title,
        lines = listOfNotNull("Job $jobId", "Privacy policy: $url", if (showAttribution) ATTRIBUTION else null),
        buttons = listOf("Allow" to onAccept, "Cancel" to onDecline),
        modifier = modifier,
        icon = icon,
        colorScheme = colorScheme,
        typography = typography,
    )
}
