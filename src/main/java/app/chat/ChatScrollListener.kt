/*
 * Clears the view model's isReady flag whenever the list scrolls with negative dy;
 * EnableAutoScrollLambda sets it back to true.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView

internal class ChatScrollListener(
    private val fragment: ChatFragment,
) : RecyclerView.OnScrollListener() {
    private val viewModel get() = fragment.chatViewModel

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Scrolls with zero or positive dy leave the flag unchanged.
        if (dy < 0) viewModel.isReady = false
    }
}
