package quickbutton.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.TextEntity
import app.chat.view.QuickButtonView

/**
 * Adapter for rendering quick buttons in a [RecyclerView].
 *
 * Displays a list of [TextEntity] items using [QuickButtonView].
 * Notifies [clickListener] when a quick button is tapped.
 */
class QuickButtonAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Current list of [TextEntity] items. */
    val items = ArrayList<TextEntity>()

    /** Callback when a quick button is clicked. */
    var clickListener: (TextEntity) -> Unit = {}

    /** Number of items in the adapter. */
    override fun getItemCount() = items.size

    /** Binds data to the ViewHolder. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuickButtonViewHolder).bind(position == items.lastIndex,items[position])
    }

    /** Creates a new ViewHolder with a [QuickButtonView]. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Built in code with no attribute set and default style 0, so no layout XML is inflated.
        val quickButtonView = QuickButtonView(parent.context, null, 0)
        // clickListener is read at click time, so a holder rebound to another message reports that
        // message.
        return QuickButtonViewHolder(quickButtonView) { clickListener(it) }
    }
}
