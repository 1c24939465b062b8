package ai.priledex.ui.view

import android.graphics.Outline
import android.graphics.Path
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outline provider for a path; uses setPath on API 30+ and setConvexPath below.
 */
internal class PathOutlineProvider(private val path: Path) : ViewOutlineProvider() {

    /**
     * Outline.setPath exists only from API 30. Below it, setConvexPath is used, and a rounded rect
     * counts as convex.
     */
    override fun getOutline(view: View?, outline: Outline) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(path)
        } else {
            @Suppress("DEPRECATION")
            outline.setConvexPath(path)
        }
    }
}
