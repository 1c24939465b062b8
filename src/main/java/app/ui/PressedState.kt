/*
 * Turns a view's touch events into pressed callbacks. It reports true on down, then false on up,
 * on cancel, or on the first move outside the measured bounds.
 */
package app.ui

import android.view.MotionEvent
import android.view.View

fun View.setOnPressedStateChangeListener(onStateChanged: (isPressed: Boolean) -> Unit) {
    var movedOutside = false

    this.setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                movedOutside = false
                onStateChanged(true)
            }

            // Skipped once a move outside has already reported false, so an up after leaving the
            // bounds reports nothing more.
            MotionEvent.ACTION_UP -> if (!movedOutside) onStateChanged(false)

            MotionEvent.ACTION_CANCEL -> onStateChanged(false)

            MotionEvent.ACTION_MOVE -> {
                if (event.y <= 0F ||
                    event.y > measuredHeight ||
                    event.x <= 0F ||
                    event.x > measuredWidth
                ) {
                    if (!movedOutside) {
                        onStateChanged(false)
                        movedOutside = true
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return@setOnTouchListener false
    }
}
