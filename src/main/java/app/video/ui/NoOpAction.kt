/*
 * A shared callback that does nothing, for places that require a callback.
 */
package app.video.ui

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
