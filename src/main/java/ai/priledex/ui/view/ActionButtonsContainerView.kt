/*
 * Holds a vertical stack of exactly three action buttons and maps a list of action items onto
 * them, at most three at a time. bindActions hides every button, then fills and shows one button
 * per item in order; clearActions hides them all and drops the click handler. Click listeners read
 * onActionButtonClick at tap time, so replacing or clearing that callback also affects buttons
 * already bound.
 */
package ai.priledex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.setVisible
import app.ui.setVisibleOrInvisible
import binding.ActionButtonsContainerBinding
import chat.model.ActionItem
import chat.theme.ViewIdResources
import views.ChildViewFinder
import chat.theme.LayoutResources

class ActionButtonsContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binding: ActionButtonsContainerBinding

    /**
     * Rebuilt from the binding on each read, always in the order button 1, 2, 3, so index i in
     * bindActions maps to button i+1.
     */
    private val actionButtonViews: List<ActionButtonView>
        get() = listOf(
            binding.actionButton1,
            binding.actionButton2,
            binding.actionButton3
        )

    var onActionButtonClick: (ActionItem) -> Unit = {}

    init {
        bindViews()
        configureLayout()
    }

    private fun bindViews() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(LayoutResources.actionButtonsContainer, this)
        var id = ViewIdResources.actionButton1
        val actionButton1 = ChildViewFinder.find(this, id) as ActionButtonView?
        if (actionButton1 != null) {
            id = ViewIdResources.actionButton2
            val actionButton2 = ChildViewFinder.find(this, id) as ActionButtonView?
            if (actionButton2 != null) {
                id = ViewIdResources.actionButton3
                val actionButton3 = ChildViewFinder.find(this, id) as ActionButtonView?
                if (actionButton3 != null) {
                    this.binding = ActionButtonsContainerBinding(this, actionButton1, actionButton2, actionButton3)
                    return
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun configureLayout() {
        orientation = VERTICAL
        // Turning off clipping lets the child cards draw outside their own bounds and into this
        // layout's padding.
        clipChildren = false
        clipToOutline = false
        clipToPadding = false
    }

    fun bindActions(actionButtons: List<ActionItem>, invisible: Boolean) {
        // Hiding every button first keeps buttons left over from a longer previous list from
        // staying visible; the invisible flag only picks which helper hides them.
        actionButtonViews.forEach { button ->
            if (invisible) button.setVisibleOrInvisible(false)
            else button.setVisible(false)
        }

        // Items past the third are dropped: with five items, buttons 1 to 3 show items 0 to 2;
        // with two items, button 3 stays hidden.
        actionButtons.take(3).onEachIndexed { index, actionItem ->
            val button = actionButtonViews[index]
            button.buttonText = actionItem.title()

            button.setOnClickListener { onActionButtonClick(actionItem) }
            button.setVisible(true)
        }
    }

    fun clearActions() = actionButtonViews.forEach {
        it.setVisible(false)
    }.also {
        // Resetting to a no-op makes the click listeners still attached to the buttons do nothing
        // when tapped.
        onActionButtonClick = {}
    }
}
