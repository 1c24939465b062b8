/*
 * Registered on an adapter, this observer checks each insertion against the adapter's current row
 * count.
 */
package app.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Calls back when rows are added at the end of the list, as new messages are; rows added above,
 * such as an older page, leave the position alone.
 */
internal class FirstItemObserver(
    private val adapter: RecyclerView.Adapter<*>,
    private val onItemsInserted: () -> Unit,
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // Fires only for a range ending at the last row: with 10 rows after inserting 2 at
        // position 8, 8 + 2 equals 10, while an insert of 2 at position 0 gives 2 and is ignored.
        if (itemCount > 0 && positionStart + itemCount == adapter.itemCount) {
            onItemsInserted()
        }
    }
}
