/*
 * Multiplies dp by the system display density, and the Int forms round to whole pixels: at density
 * 2.5, 3 dp gives 7.5 px, which rounds to 8.
 */
package app.ui

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Converts density-independent pixels to pixels with the screen's density.
 */
internal object DimensUtils {
    fun px(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    fun dpToPx(dp: Int): Int = px(dp).roundToInt()

    fun dp(dp: Int): Int = dpToPx(dp)
}

internal fun dp(value: Int): Int = DimensUtils.dpToPx(value)

internal fun dpToPx(value: Int): Int = DimensUtils.dpToPx(value)

@JvmName("intDp")
internal fun Int.dp(): Int = DimensUtils.dpToPx(this)
