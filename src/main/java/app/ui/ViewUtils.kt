/*
 * setVisible hides a view with GONE, which frees its layout space. setVisibleOrInvisible uses
 * INVISIBLE, which keeps the space. The touch helpers run an action when a finger lifts inside the
 * EditText.
 */
package app.ui

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

internal fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

internal fun EditText.setOnTouchEventActionUpInsideViewListener(action: () -> Unit) {
    setOnTouchListener { _, motionEvent ->
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            val drawableRect = Rect()
            // The view's own bounds, in the same view-local coordinates as the touch point.
            drawableRect.set(0, 0, width, height)

            // Rect.contains includes the left and top edges but not the right and bottom ones, so
            // lifting at x == width does not count.
            if (drawableRect.contains(motionEvent.x.toInt(), motionEvent.y.toInt())) {
                action()
            }
        }
        // Unconsumed, so the EditText still handles the touch itself.
        false
    }
}

internal fun FrameLayout.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

internal fun EditText.setOnActionUpInsideListener(action: () -> Unit) = setOnTouchEventActionUpInsideViewListener(action)
