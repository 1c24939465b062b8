/*
 * Calls onScrolledToBottom when scrolling comes to rest at the end of the list.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView

internal class BottomReachedScrollListener(
	private val recyclerView: RecyclerView,
	private val onScrolledToBottom: () -> Unit
) : RecyclerView.OnScrollListener() {

	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		super.onScrollStateChanged(recyclerView, newState)

		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			if (!this.recyclerView.canScrollVertically(1)) {
				// Requires room to scroll up, so a list short enough to fit on screen never
				// reports reaching the bottom.
				if (this.recyclerView.canScrollVertically(-1)) {
					onScrolledToBottom()
				}
			}
		}
	}
}
