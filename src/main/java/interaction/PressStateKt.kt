package interaction

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Represents whether the component using this [InteractionSource] is currently pressed. This
 * will be true as soon as a [PressInteraction.Press] is emitted, and will only be reset to false
 * once every emitted press has been matched by a [PressInteraction.Cancel] or
 * [PressInteraction.Release].
 */
@Composable
fun InteractionSource.collectIsPressedAsState(): State<Boolean> {
    val isPressed = remember { mutableStateOf(false) }
    LaunchedEffect(this) {
        // Only Press values are added. Cancel and Release remove their press by
        // equality, and nothing changes when that press is not in the list.
        val pressInteractions = mutableListOf<Any>()
        this@collectIsPressedAsState.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> pressInteractions.add(interaction)
                is PressInteraction.Cancel -> pressInteractions.remove(interaction.press)
                is PressInteraction.Release -> pressInteractions.remove(interaction.press)
            }
            // The value is true while any added entry is still present.
            isPressed.value = pressInteractions.isNotEmpty()
        }
    }
    return isPressed
}
