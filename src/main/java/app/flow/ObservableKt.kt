/*
 * Wraps a callback in a DidSetProperty, for use as a delegated property.
 */
package app.flow

fun observableDidSet(
    didSet: () -> Unit
): DidSetProperty = DidSetProperty(
    callback = didSet
)
