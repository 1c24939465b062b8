package app.ui

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

internal class SnapToEdgeSmoothScroller(
    context: Context,
    snapMode: Int,
    private val fixedOffsetPixels: Int?
) : LinearSmoothScroller(context) {

    private val snapPreference = SnapPreference.SNAP_TO_END

    init {
        // The snapMode value is used as the target position.
        setTargetPosition(snapMode)
    }

    override fun x(dx: Int): Int {
        // A non-null fixedOffsetPixels replaces the superclass result for every dx.
        return fixedOffsetPixels ?: super.x(dx)
    }

    /**
     * Always returns 1, since snapPreference is fixed to SNAP_TO_END.
     */
    override fun B(): Int {
        return when (snapPreference) {
            SnapPreference.SNAP_TO_START -> -1
            SnapPreference.SNAP_TO_END -> 1
        }
    }
}
