package quickbutton.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.TextEntity
import app.chat.view.QuickButtonView
import app.ui.DimensUtils

/**
 * ViewHolder for a single quick button.
 * Binds [TextEntity] data to a [QuickButtonView] and handles click events.
 */
class QuickButtonViewHolder(
    itemView: QuickButtonView,
    private val onQuickButtonClick: (TextEntity) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Converted once per holder and reused on every bind.
     */
    private val margin = DimensUtils.dp(8)
    private fun handleClick(holder: QuickButtonViewHolder, quickButton: TextEntity, it: View) {
        holder.onQuickButtonClick.invoke(quickButton)
    }

    /**
     * Binds a [TextEntity] button to this ViewHolder.
     * @param quickButton the data model of the quick button
     */
    fun bind(isLast: Boolean, quickButton: TextEntity) {
        val buttonView  = itemView as QuickButtonView
        buttonView.setButtonText(quickButton.text)
        // Replaced on each bind, so a recycled holder reports the button it now shows.
        buttonView.setOnClickListener {
           handleClick(this,quickButton,it)
        }
        // Fresh params on every bind, so a recycled holder cannot keep the margin from its
        // previous position.
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        // Only the last button drops its end margin, which keeps an 8dp gap between buttons.
        params.marginEnd = if (isLast) 0 else margin
        buttonView.layoutParams = params
    }
}

private fun QuickButtonView.setButtonText(text: String) {
    buttonText = text
}

private val TextEntity.text get() = caption
