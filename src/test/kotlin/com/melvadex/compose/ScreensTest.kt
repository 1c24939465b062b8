/*
 * Composes each screen of the identity flows in a Robolectric activity, checks its texts through
 * the semantics tree, and clicks its buttons through their OnClick actions. Screens are reached
 * through their recomposition lambdas, invoked inside a composition with the current composer.
 * Every callback appends to one shared calls list, which the tests read or clear between screens
 * so that each screen's assertions see only its own calls.
 */
package com.melvadex.compose

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.melvadex.SmileID
import com.melvadex.compose.biometric.BiometricKycLambda
import com.melvadex.compose.components.MetadataCompositionLocalKt
import com.melvadex.compose.components.ProcessingScreenLambda
import com.melvadex.compose.components.ProcessingState
import com.melvadex.compose.consent.ConsentScreenLambda
import com.melvadex.compose.consent.OrchestratedConsentScreenLambda
import com.melvadex.compose.selfie.v2.`ComposableSingletons$SelfieCaptureScreenV2Kt`
import com.melvadex.compose.selfie.v2.SmartSelfieV2Screen
import com.melvadex.models.IdInfo
import com.melvadex.models.v2.Metadatum
import com.melvadex.viewmodel.BiometricKycViewModel
import com.melvadex.viewmodel.SelfieState
import java.io.File
import java.net.URL
import kotlinx.collections.immutable.persistentMapOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * Replaced by every show, so queries always read the latest screen.
     */
    private lateinit var root: RootForTest
    private val calls = mutableListOf<Any?>()
    private val icon = ColorPainter(Color.Red)
    private val url = URL("https://example.com/privacy")
    private val colors = lightColorScheme()
    private val params = persistentMapOf("tier" to "1")

    /**
     * Each call sets up a fresh activity, composes the content and idles the main looper, so the
     * first frame is applied before root is read.
     */
    private fun show(content: @Composable () -> Unit) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        shadowOf(Looper.getMainLooper()).idle()
        // The content frame's first child is the view that setContent added, and that view's first
        // child is the compose root; the casts throw if the hierarchy differs.
        root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
    }

    /** A recomposition lambda, invoked inside a composition, composes its screen there. */
    @Suppress("UNCHECKED_CAST")
    private fun showLambda(lambda: Any) = show { (lambda as (Any?, Any?) -> Any?)(currentComposer, 0) }

    /**
     * A pre-order walk of the whole semantics tree, root included.
     */
    private fun nodes(n: SemanticsNode = root.semanticsOwner.rootSemanticsNode): List<SemanticsNode> =
        listOf(n) + n.children.flatMap { nodes(it) }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun assertShows(vararg texts: String) {
        val shown = nodes().flatMap { it.texts() }
        texts.forEach { assertTrue("$it in $shown", it in shown) }
    }

    private fun click(label: String) {
        // single demands exactly one clickable node with that label and throws on none or several.
        // Idling afterwards lets the click's state changes recompose before the next query.
        nodes().single { label in it.texts() && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Records each result callback's argument in calls.
     */
    private val onResult: (Any?) -> Unit = { calls += it }

    @Test
    fun eachLambdaComposesItsScreenAndItsButtonsReachTheCallbacks() {
        showLambda(SmartSelfieLambda(SmileID, "user-1", Modifier, "job-1", false, false, true, true, false, params, colors, Typography(), onResult, 0, 0, 0))
        assertShows("Selfie", "Look straight at the camera, in good light")
        click("Take selfie")
        // removeLast both checks and drops the result, leaving calls empty for the next screen.
        assertEquals(Result.success("job-1"), calls.removeLast())

        // Front, back, then the selfie: each step recomposes the screen.
        showLambda(DocumentVerificationLambda(SmileID, "NG", Modifier, "PASSPORT", true, null, null, "user-2", "job-2",
            false, true, true, true, false, params, colors, Typography(), onResult, 0, 0, 0))
        // The document type and country are shown together as "PASSPORT (NG)".
        assertShows("Document verification", "PASSPORT (NG)", "Upload front from gallery")
        click("Capture front")
        click("Upload back from gallery")
        click("Capture selfie")
        // Only the last step reports; the front and back captures add nothing to calls.
        assertEquals(listOf(Result.success("job-2")), calls)
        calls.clear()

        // One side, and a file stands in for the selfie.
        showLambda(DocumentCaptureLambda(SmileID, "KE", Modifier, null, false, 1.6f, File("selfie.jpg"), "user-3", "job-3",
            false, false, false, false, false, params, colors, Typography(), onResult, 0, 0, 0))
        assertShows("Document capture", "Document (KE)")
        click("Capture front")
        // Only one side is needed and a selfie file is already given, so a single capture finishes
        // the job.
        assertEquals(listOf(Result.success("job-3")), calls)
        calls.clear()

        showLambda(EnhancedKycLambda(SmileID, IdInfo("NG", "BVN", "00000000000"), Modifier, "user-4", "job-4",
            false, true, true, false, params, colors, Typography(), onResult, 0, 0, 0))
        // The ID info's country, type and number each get a labelled line.
        assertShows("Enhanced KYC", "Country: NG", "ID type: BVN", "ID number: 00000000000")
        click("Submit")
        assertEquals(Result.success("job-4"), calls.removeLast())

        showLambda(UrlConsentLambda(SmileID, icon, "job-5", url, { calls += "accept" }, { calls += "decline" }, Modifier, true,
            "Share your ID", colors, Typography(), 0, 0, 0))
        assertShows("Share your ID", "Job job-5", "Privacy policy: $url")
        click("Allow")
        click("Cancel")
        // Allow reaches the accept callback and Cancel the decline one, in click order.
        assertEquals(listOf("accept", "decline"), calls)
        calls.clear()

        showLambda(BiometricKycLambda(IdInfo("GH", "PASSPORT"), Modifier, "user-6", "job-6", false, false, true, false, params,
            BiometricKycViewModel("user-6", "job-6"), onResult, 0, 0, 0))
        assertShows("Biometric KYC", "Country: GH", "ID type: PASSPORT")
        click("Take selfie")
        // Taking the selfie leads to a completion screen, and only Continue delivers the result.
        assertShows("Done", "Your details were submitted")
        click("Continue")
        assertEquals(Result.success("job-6"), calls.removeLast())

        showLambda(ProcessingScreenLambda(ProcessingState.Error, "Working", "wait", icon, "Ok", "all done", icon, "Failed", "try again",
            icon, "Go on", { calls += "continue" }, "Again", { calls += "retry" }, "Quit", { calls += "close" }, 0, 0))
        // In the Error state, only the failed title and message are checked.
        assertShows("Failed", "try again")
        click("Again")
        click("Quit")
        assertEquals(listOf("retry", "close"), calls)
        calls.clear()

        showLambda(ConsentScreenLambda(icon, "Acme Bank", "identity", url, { calls += "accept" }, { calls += "decline" }, Modifier, true, 0, 0))
        assertShows("Acme Bank wants to access your identity information", "Privacy policy: $url")
        click("Allow")
        showLambda(OrchestratedConsentScreenLambda(icon, "Acme Bank", "KYC", url, { calls += "accept" }, { calls += "decline" }, Modifier, false, 0, 0))
        assertShows("Acme Bank wants to access your KYC information")
        click("Cancel")
        // calls is not cleared between the two consent screens, so accept comes from the first and
        // decline from the second.
        assertEquals(listOf("accept", "decline"), calls)
    }

    @Test
    fun selfieV2SingletonsShowTheHintAndTheTwoResourceStrings() {
        show(`ComposableSingletons$SelfieCaptureScreenV2Kt`.`lambda-4`)
        // lambda-4 shows both texts on its own, outside any screen.
        assertShows("Look up", "Take selfie")

        show { SmartSelfieV2Screen(SelfieState.Error("No face found"), { calls += "retry" }, { calls += "close" }, {}, false, {}) }
        assertShows("No face found")
        // Retry and Close reach their callbacks in click order.
        click("Retry")
        click("Close")
        assertEquals(listOf("retry", "close"), calls)
    }

    @Test
    fun localMetadataDefaultsToTheDeviceItems() {
        var items: Any? = null
        // The composition local is read inside a composition with no provider, so its default
        // applies.
        show { items = MetadataCompositionLocalKt.getLocalMetadata().current }
        // The default holds the device model and OS version items, in that order.
        assertEquals(listOf("device_model", "os_version"), (items as List<*>).map { (it as Metadatum).name })
    }
}
