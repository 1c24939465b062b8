package interaction

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Represents whether the component using this [InteractionSource] is currently focused. This
 * will be true as soon as a [FocusInteraction.Focus] is emitted, and will only be reset to false
 * once every emitted focus has been matched by a [FocusInteraction.Unfocus].
 */
@Composable
fun InteractionSource.collectIsFocusedAsState(): State<Boolean> {
    val isFocused = remember { mutableStateOf(false) }
    LaunchedEffect(this) {
        // Holds Focus events that have not yet been matched. An Unfocus removes its own Focus by
        // equality, and an Unfocus whose Focus was never collected leaves the list unchanged.
        val focusInteractions = mutableListOf<Any>()
        this@collectIsFocusedAsState.interactions.collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus -> focusInteractions.add(interaction)
                is FocusInteraction.Unfocus -> focusInteractions.remove(interaction.focus)
            }
            // Two Focus events followed by one Unfocus still read as focused.
            isFocused.value = focusInteractions.isNotEmpty()
        }
    }
    return isFocused
}
