/*
 * Styles chat message rows: it rounds bubble corners by author and group position, pads the row
 * root, pins a child to the start or end of a ConstraintLayout root, formats and shows a
 * timestamp, and sets up a delivery status view with its retry callback. The setup and align
 * methods only cast their View arguments and forward to the apply and bind methods, so a root of
 * the wrong type fails with ClassCastException. Sizes are turned into pixels once, when the styler
 * is built, while timestamp colors are read from colorsProvider on each bind.
 */
package app.chat2

import app.chat.view.dateTimeTextColor
import app.chat.view.getColors
import ai.priledex.ui.view.MessageDeliveryStatusView
import ai.priledex.ui.view.RoundedFrameLayout
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.chat.message.Author
import app.chat.message.ChatItem
import app.chat.message.GroupPosition
import app.chat.message.MessageStatus
import app.flow.TimeUtils
import app.theme.ColorsProvider
import app.ui.DimensUtils
import app.ui.setVisible
import java.util.Calendar

internal class BubbleStyler(private val colorsProvider: ColorsProvider) {

    /**
     * horizontalMargin is the gap between an aligned child and the parent edge; the two radii feed
     * the bubble corners.
     */
    val horizontalMargin = DimensUtils.dpToPx(20)
    val cornerRadius = DimensUtils.dpToPx(12)
    val smallCornerRadius = DimensUtils.dpToPx(4)
    private val verticalPadding = DimensUtils.dpToPx(2)

    fun applyCornerRadii(
        roundedFrameLayout: RoundedFrameLayout,
        author: Author,
        groupPosition: GroupPosition
    ) {
        // Agent bubbles get the small radius on the end-side corners that touch a neighbour in the
        // group. FIRST narrows only the bottom corner, LAST only the top, MIDDLE both. An agent
        // MIDDLE bubble therefore gets 4dp at topEnd and bottomEnd and 12dp at both start corners.
        val cornerRadii = when (author) {
            Author.Agent -> when (groupPosition) {
                GroupPosition.ONLY_ONE -> RoundedFrameLayout.CornerRadii(
                    topStartPx = cornerRadius,
                    topEndPx = cornerRadius,
                    bottomEndPx = cornerRadius,
                    bottomStartPx = cornerRadius
                )

                GroupPosition.FIRST -> RoundedFrameLayout.CornerRadii(
                    topStartPx = cornerRadius,
                    topEndPx = cornerRadius,
                    bottomEndPx = smallCornerRadius,
                    bottomStartPx = cornerRadius
                )

                GroupPosition.MIDDLE -> RoundedFrameLayout.CornerRadii(
                    topStartPx = cornerRadius,
                    topEndPx = smallCornerRadius,
                    bottomEndPx = smallCornerRadius,
                    bottomStartPx = cornerRadius
                )

                GroupPosition.LAST -> RoundedFrameLayout.CornerRadii(
                    topStartPx = cornerRadius,
                    topEndPx = smallCornerRadius,
                    bottomEndPx = cornerRadius,
                    bottomStartPx = cornerRadius
                )
            }

            else -> when (groupPosition) {
                // Any author other than Agent lands here, with the same pattern mirrored onto the
                // start-side corners.
                GroupPosition.ONLY_ONE -> RoundedFrameLayout.CornerRadii(
                    topStartPx = cornerRadius,
                    topEndPx = cornerRadius,
                    bottomEndPx = cornerRadius,
                    bottomStartPx = cornerRadius
                )

                GroupPosition.FIRST -> RoundedFrameLayout.CornerRadii(
                    topStartPx = cornerRadius,
                    topEndPx = cornerRadius,
                    bottomEndPx = cornerRadius,
                    bottomStartPx = smallCornerRadius
                )

                GroupPosition.MIDDLE -> RoundedFrameLayout.CornerRadii(
                    topStartPx = smallCornerRadius,
                    topEndPx = cornerRadius,
                    bottomEndPx = cornerRadius,
                    bottomStartPx = smallCornerRadius
                )

                GroupPosition.LAST -> RoundedFrameLayout.CornerRadii(
                    topStartPx = smallCornerRadius,
                    topEndPx = cornerRadius,
                    bottomEndPx = cornerRadius,
                    bottomStartPx = cornerRadius
                )
            }
        }

        roundedFrameLayout.setCornerRadiiPx(cornerRadii)
    }

    fun applyVerticalPadding(rootView: ViewGroup) {
        // Any padding already on the root is replaced, and the sides are set to zero.
        rootView.setPadding(0, verticalPadding, 0, verticalPadding)
    }

    fun bindTimestamp(
        author: Author,
        timeMillis: Long,
        rootConstraintLayout: ConstraintLayout,
        dateTimeView: AppCompatTextView,
        visible: Boolean
    ) {
        // Alignment runs even when visible is false, so the constraints are already right for a
        // later bind that shows the timestamp.
        applyAuthorConstraints(author, rootConstraintLayout, dateTimeView)

        dateTimeView.setTextColor(colorsProvider.getColors().dateTimeTextColor)
        val dateFormat = TimeUtils.dateTimeFormat
        val nowMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance().apply { timeInMillis = timeMillis }
        // Only a time on the same day as now uses timeFormat. A message from yesterday uses
        // dateFormat even if its clock time is close to the current one.
        val formatter = if (TimeUtils.isSameDay(timeMillis, nowMillis)) {
            TimeUtils.timeFormat
        } else {
            dateFormat
        }
        dateTimeView.text = formatter.format(calendar.time)

        // GONE rather than INVISIBLE, so a hidden timestamp takes no room in the layout.
        dateTimeView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun applyAuthorConstraints(
        author: Author,
        rootConstraintLayout: ConstraintLayout,
        rootConstraintLayoutChild: View
    ) {
        val childId = rootConstraintLayoutChild.id
        val constraintSet = ConstraintSet()
        // The clone copies the constraints of every child, so applyTo later changes only this
        // child's start and end.
        constraintSet.clone(rootConstraintLayout)
        // Clear previous constraints
        constraintSet.clear(childId, ConstraintSet.START)
        // Both sides are cleared because only one is connected below. Otherwise a child rebound
        // for the other author would keep its old connection and stay constrained to both edges.
        constraintSet.clear(childId, ConstraintSet.END)
        val isAgent = author is Author.Agent
        // Agent content is pinned END to parent END, and every other author START to parent START,
        // each with horizontalMargin.
        val verticalGuideline = if (isAgent) {
            ConstraintSet.END
        } else {
            ConstraintSet.START
        }
        constraintSet.connect(
            childId,
            verticalGuideline,
            ConstraintSet.PARENT_ID,
            verticalGuideline,
            horizontalMargin
        )
        // Until applyTo runs, the edited copy has no effect on the layout.
        constraintSet.applyTo(rootConstraintLayout)
    }

    // The calls above under the names the rows use. Rows align bubbles only inside ConstraintLayout roots.
    fun setupBubble(roundedFrameLayout: RoundedFrameLayout, author: Author, groupPosition: GroupPosition) =
        applyCornerRadii(roundedFrameLayout, author, groupPosition)

    fun setupRoot(rootView: View) = applyVerticalPadding(rootView as ViewGroup)

    fun setupDateTime(author: Author, timeMillis: Long, rootConstraintLayout: View, dateTimeView: AppCompatTextView, visible: Boolean) =
        bindTimestamp(author, timeMillis, rootConstraintLayout as ConstraintLayout, dateTimeView, visible)

    fun alignBubble(author: Author, rootConstraintLayout: View, rootConstraintLayoutChild: View) =
        applyAuthorConstraints(author, rootConstraintLayout as ConstraintLayout, rootConstraintLayoutChild)


        /**
         * Stands in as the retry listener while the status view is hidden.
         */
        private object NoOpRetryClickListener : () -> Unit {
            override fun invoke() {
            }
        }

        /**
         * Indeterminate spinner. ColorStateList.valueOf gives every view state the same tint.
         */
        fun createProgressBar(context: Context, color: Int): ProgressBar {
            return ProgressBar(context).apply {
                isIndeterminate = true
                indeterminateTintList = ColorStateList.valueOf(color)
            }
        }

        /**
         * Leaves view as the container's only child, sized to fill it. addView supplies default
         * layout params when the view has none, so the read after it finds some. Reassigning
         * layoutParams makes the MATCH_PARENT size take effect. The view must not already have
         * another parent, or addView throws IllegalStateException.
         */
        fun attachFullSize(view: View, container: FrameLayout) {
            container.removeAllViews()
            container.addView(view)
            val layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            view.layoutParams = layoutParams
        }

        fun showLoadingView(view: View, container: FrameLayout) = attachFullSize(view, container)

        // Each row passes its own message type; the retry callback gets back the item passed in.
        fun <T : ChatItem.Message> setupDeliveryStatus(
            item: T,
            status: MessageStatus?,
            messageDeliveryStatusView: MessageDeliveryStatusView,
            onRetryButtonClick: (T) -> Unit
        ) = bindDeliveryStatus(item, status, messageDeliveryStatusView) { onRetryButtonClick(item) }

        fun bindDeliveryStatus(
            item: ChatItem.Message,
            status: MessageStatus?,
            messageDeliveryStatusView: MessageDeliveryStatusView,
            onRetryButtonClick: (ChatItem.Message) -> Unit
        ) {
            // A null status is not in this set, so it hides the view like any other status.
            // These are the statuses the view draws.
            val isInProgressStatus = status in setOf(
                MessageStatus.DELIVERED,
                MessageStatus.READ,
                MessageStatus.ERROR
            )
            if (!isInProgressStatus) {
                messageDeliveryStatusView.setVisible(false)
                // Swapping in the no-op listener drops any earlier callback, so a hidden view
                // keeps no reference to a previous item.
                messageDeliveryStatusView.setOnRetryClickListener(NoOpRetryClickListener)
                return
            }

            messageDeliveryStatusView.setVisible(true)
            // This assertion cannot fail, since a null status has already returned above.
            messageDeliveryStatusView.setProcessingStatus(status!!)
            // A new listener is set on every bind, so retry reports the item from the latest bind.
            messageDeliveryStatusView.setOnRetryClickListener {
                onRetryButtonClick(item)
            }
        }
}

/**
 * Plain assignment to the view's property, used for both the no-op object and the per-item
 * lambdas.
 */
private fun MessageDeliveryStatusView.setOnRetryClickListener(listener: () -> Unit) {
    onRetryClickListener = listener
}
