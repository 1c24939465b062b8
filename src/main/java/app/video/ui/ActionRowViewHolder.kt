/*
 * Lays out a carousel message as a horizontal row of element views. Each bind rebuilds the row
 * from the item's elements. Every element gets the same width and the tallest measured height, and
 * then the row scrolls back to the start. Action clicks inside an element are forwarded together
 * with the carousel item.
 */
package app.video.ui

import app.chat.bubbleStyler
import app.chat.theme
import app.chat.instance
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatItem
import app.chat.view.ChatElementView
import app.chat2.BubbleStyler
import app.ui.dpToPx
import binding.ScrollableRowBinding
import chat.model.ActionItem
import chat.theme.SdkFacade

class ActionRowViewHolder(
    private val context: Context,
    private val itemBinding: ScrollableRowBinding,
    private val onActionButtonClick: (ChatItem.Message.CarouselMessage, ActionItem) -> Unit
) : RecyclerView.ViewHolder(itemBinding.root) {

    private val buttonMargin = dpToPx(8)

    companion object {
        const val VIEW_TYPE = 0
    }

    private val iconProvider by lazy(ScrollIconProvider)

    fun bind(scrollOffset: Int, item: ChatItem.Message.CarouselMessage) {
        (iconProvider as BubbleStyler).setupRoot(itemBinding.root)
        // A recycled holder still has the previous item's views, so they are removed before the
        // row is rebuilt.
        itemBinding.horizontalScrollViewContent.removeAllViews()
        item.elements.forEachIndexed { index, element ->
            val isLast = index == item.elements.size - 1
            ChatElementView(context, null, 0).apply {
                bindElement(item.author, element)
                setOnActionButtonClick {
                    this@ActionRowViewHolder.onActionButtonClick.invoke(item, it)
                }
                itemBinding.horizontalScrollViewContent.addView(this)
                // This is read after addView, when the container has supplied its default params.
                // Every element gets an 8dp end gap except the last, so the row ends flush.
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    this.marginEnd = if (isLast) {
                        0
                    } else {
                        buttonMargin
                    }
                }
            }

        }

        // Each element's exact width is 78% of scrollOffset, so 1000 gives 780 px. Heights are
        // measured with no limit.
        val widthSpec = View.MeasureSpec.makeMeasureSpec((scrollOffset * 0.78).toInt(), View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // All children are measured first to find the tallest, so every card ends up the same
        // height. With no elements maxOrNull is null and the sizing is skipped.
        itemBinding.horizontalScrollViewContent.children.map {
            it.measure(widthSpec, heightSpec)
            it.measuredHeight
        }.maxOrNull()?.let { maxHeight ->
            itemBinding.horizontalScrollViewContent.children.forEach {
                it.layoutParams = (it.layoutParams as ViewGroup.LayoutParams).apply {
                    height = maxHeight
                    width = (scrollOffset * 0.78).toInt()
                }
            }
        }

        itemBinding.scroll.scrollTo(0, 0)
    }

    private object ScrollIconProvider : () -> Any {
        override fun invoke(): Any {
            return SdkFacade.instance.theme().bubbleStyler()
        }
    }
}
