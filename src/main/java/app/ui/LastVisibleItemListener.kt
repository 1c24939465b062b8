/*
 * Reports the last visible position of a LinearLayoutManager list whenever it changes. Any other
 * layout manager fails the cast.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

internal class LastVisibleItemListener(
	private val recyclerView: RecyclerView,
	private val lastPosition: Ref.ObjectRef<Int?>,
	private val onPositionChanged: (Int) -> Unit
) : RecyclerView.OnScrollListener() {
	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		super.onScrolled(recyclerView, dx, dy)

		val last = (this.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

		// A repeated position is skipped. A -1 (nothing visible) is stored but not passed on, so
		// the next real position still fires.
		if (lastPosition.element == null || lastPosition.element != last) {
			lastPosition.element = last

			lastPosition.element?.let {
				val position = if (it <= -1) {
					null
				} else {
					it
				}

				position?.let { item ->
					onPositionChanged(item)
				}
			}
		}
	}
}
