package app.ui

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

internal class SnapToEdgeSmoothScroller(
    context: Context,
    snapMode: Int,
    private val fixedScrollTimeMillis: Int?
) : LinearSmoothScroller(context) {

    private val snapPreference = SnapPreference.SNAP_TO_END

    init {
        // The snapMode value is used as the target position.
        setTargetPosition(snapMode)
    }

    override fun calculateTimeForScrolling(dx: Int): Int {
        // A non-null fixedScrollTimeMillis replaces the superclass result for every dx.
        return fixedScrollTimeMillis ?: super.calculateTimeForScrolling(dx)
    }

    /**
     * Always returns 1, since snapPreference is fixed to SNAP_TO_END.
     */
    override fun getVerticalSnapPreference(): Int {
        return when (snapPreference) {
            SnapPreference.SNAP_TO_START -> -1
            SnapPreference.SNAP_TO_END -> 1
        }
    }
}

/**
 * Which edge of the list the target item is scrolled to.
 */
private enum class SnapPreference {
    SNAP_TO_START,
    SNAP_TO_END,
}
