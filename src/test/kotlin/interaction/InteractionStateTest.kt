/*
 * Checks that the pressed, hovered and focused states collected from one MutableInteractionSource
 * each stay true until every start interaction has its matching end. The states are created inside
 * composition on a Robolectric activity. Each read emits at most one interaction and idles the
 * main looper, so the collectors see it before the values are read.
 */
package interaction

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InteractionStateTest {

    @Test
    fun eachStateHoldsUntilEveryStartIsMatched() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val source = MutableInteractionSource()
        lateinit var states: List<State<Boolean>>
        activity.setContent {
            // The list is assigned during composition, so states is read only after setContent has
            // run this block.
            states = listOf(source.collectIsPressedAsState(), source.collectIsHoveredAsState(), source.collectIsFocusedAsState())
        }
        fun read(interaction: Interaction? = null): List<Boolean> {
            interaction?.let { source.tryEmit(it) }
            shadowOf(Looper.getMainLooper()).idle()
            return states.map { it.value }
        }
        assertEquals(listOf(false, false, false), read())

        val press = PressInteraction.Press(Offset.Zero)
        val enter = HoverInteraction.Enter()
        val focus = FocusInteraction.Focus()
        assertEquals(listOf(true, false, false), read(press))
        assertEquals(listOf(true, true, false), read(enter))
        assertEquals(listOf(true, true, true), read(focus))
        // This second Focus is never ended, so unfocusing only the first one leaves focused true.
        assertEquals(listOf(true, true, true), read(FocusInteraction.Focus()))
        assertEquals(listOf(true, true, true), read(FocusInteraction.Unfocus(focus)))
        // Releasing the press clears pressed alone; the hover and the second focus are still open.
        assertEquals(listOf(false, true, true), read(PressInteraction.Release(press)))
        assertEquals(listOf(false, false, true), read(HoverInteraction.Exit(enter)))
    }
}
