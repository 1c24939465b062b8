package interaction

/**
 * An [Interaction] that is represented by a Long.
 */
class LongInteraction(val value: Long) : Interaction
