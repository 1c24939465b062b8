/*
 * Reports the first visible position of a LinearLayoutManager list whenever it changes. It
 * remembers that position in the caller-owned lastPosition box.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

internal class FirstVisibleItemListener(
	private val recyclerView: RecyclerView,
	private val lastPosition: Ref.ObjectRef<Int?>,
	private val onPositionChanged: (Int) -> Unit
) : RecyclerView.OnScrollListener() {
	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		super.onScrolled(recyclerView, dx, dy)

		val first = (this.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

		if (lastPosition.element == null || lastPosition.element != first) {
			lastPosition.element = first

			lastPosition.element?.let {
				// NO_POSITION (-1) is remembered but not reported. For example, positions 3, 3,
				// -1, 4 call back with 3 and then 4.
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
