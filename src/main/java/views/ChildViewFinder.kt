/*
 * Pure delegation to androidx ViewBindings.findChildViewById, so its behavior is exactly that
 * method's.
 */
package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Finds a view by id among root's descendants; null when there is none.
 */
object ChildViewFinder {
    fun find(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
}
