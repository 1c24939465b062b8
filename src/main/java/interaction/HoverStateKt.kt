package interaction

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Represents whether the component using this [InteractionSource] is currently hovered. This
 * will be true as soon as a [HoverInteraction.Enter] is emitted, and will only be reset to false
 * once every emitted enter has been matched by a [HoverInteraction.Exit].
 */
@Composable
fun InteractionSource.collectIsHoveredAsState(): State<Boolean> {
    val isHovered = remember { mutableStateOf(false) }
    LaunchedEffect(this) {
        // Holds Enter events that have not yet been matched. An Exit removes its own Enter by
        // equality, and an Exit whose Enter was never collected leaves the list unchanged.
        val hoverInteractions = mutableListOf<Any>()
        this@collectIsHoveredAsState.interactions.collect { interaction ->
            when (interaction) {
                is HoverInteraction.Enter -> hoverInteractions.add(interaction)
                is HoverInteraction.Exit -> hoverInteractions.remove(interaction.enter)
            }
            // Two Enter events followed by one Exit still read as hovered.
            isHovered.value = hoverInteractions.isNotEmpty()
        }
    }
    return isHovered
}
