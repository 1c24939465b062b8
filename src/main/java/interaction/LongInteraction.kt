package interaction

import androidx.compose.foundation.interaction.Interaction

/**
 * An [Interaction] that is represented by a Long.
 */
class LongInteraction(val value: Long) : Interaction
