/*
 * Checks that a composed BackHandler sends each back press to the callback from the latest
 * composition while it is enabled, and lets the press reach the activity once it is disabled.
 * Snapshot state drives recomposition, so the main looper is idled after each state change.
 * Without that idling, the next press would still meet the old callback or the old enabled flag.
 */
package app.ui.compose

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackHandlerTest {

    @Test
    fun backPressesReachTheLatestCallbackWhileEnabled() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var enabled by mutableStateOf(true)
        var label by mutableStateOf("first")
        val handled = mutableListOf<String>()
        activity.setContent {
            val current = label
            BackHandler(enabled, { handled += current }, currentComposer, 0, 0)
        }
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        idle()

        activity.onBackPressedDispatcher.onBackPressed()
        // The recomposition captures "second" in a new callback, so the second press records
        // "second" rather than "first".
        label = "second"
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        // Handled presses stop at the callback and never finish the activity.
        assertFalse(activity.isFinishing)

        // Disabled, the press falls through to the activity, which finishes.
        enabled = false
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf("first", "second"), handled)
        assertTrue(activity.isFinishing)
    }
}
