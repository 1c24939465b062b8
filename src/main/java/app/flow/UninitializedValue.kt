package app.flow

/**
 * Marks a value that has not been set yet, as distinct from null.
 */
internal object UninitializedValue

// The name ChangeDetectingFlow gives it.
internal typealias NotSet = UninitializedValue
