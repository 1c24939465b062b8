/*
 * Wraps setVisible as a callback; false hides the bar as GONE.
 */
package app.ui

import android.widget.ProgressBar

internal fun ProgressBar.ProgressVisibilityListener(): (isProgressVisible: Boolean) -> Unit = {
    setVisible(it)
}
