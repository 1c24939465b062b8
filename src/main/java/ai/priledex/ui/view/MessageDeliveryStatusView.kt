/*
 * Shows one delivery-status row for a chat message, either delivered, read or error, using one
 * inflated layout with three containers and a retry label. During construction the children are
 * bound, then the colors and texts from the SDK providers are applied once. After that,
 * setProcessingStatus picks the row to show and wires retry clicks only in the error state. The
 * retry label calls onRetryClickListener when clicked, so the listener can be replaced at any
 * time.
 */
package ai.priledex.ui.view

import app.chat.view.retryText
import app.chat.view.errorText
import app.chat.view.readText
import app.chat.view.deliveredText
import app.chat.view.readColor
import app.chat.view.deliveredColor
import app.chat.view.errorColor
import app.chat.view.texts
import app.chat.view.colorScheme
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.chat.view.ColorType
import app.ui.setVisible
import binding.MessageDeliveryStatusViewBinding
import chat.model.MessageStatus
import chat.theme.SdkFacade
import sdk.R

internal class MessageDeliveryStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set in inflateViews during init; every later method depends on it.
     */
    private lateinit var binding: MessageDeliveryStatusViewBinding

    /**
     * Lazy, but applyColors uses it inside init, so in practice it is resolved at construction.
     */
    private val colorsProvider by lazy { SdkFacade.dependencies.colorsProvider }

    private val stringsProvider by lazy { SdkFacade.dependencies.stringsProvider }

    /**
     * Defaults to a no-op. The retry click lambda reads this property when the click happens, so a
     * listener assigned after setProcessingStatus(ERROR) still takes effect.
     */
    var onRetryClickListener: () -> Unit = {}

    /**
     * Inflation must come first because applyColors and applyStrings go through binding. No status
     * is chosen here, so the containers keep whatever visibility the layout declares until
     * setProcessingStatus is called.
     */
    init {
        inflateViews()
        applyColors()
        applyStrings()
    }

    // Inflates the layout into this view and binds its required children.
    private fun inflateViews() {
        LayoutInflater.from(context).inflate(R.layout.message_delivery_status_view, this)
        // Each required child is looked up by id and throws a NullPointerException naming the
        // missing resource, so binding is only built when all eleven children exist.
        val deliveredContainer = ViewBindings.findChildViewById<LinearLayout>(this, R.id.deliveredContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.deliveredContainer)
            )
        val deliveredIcon = ViewBindings.findChildViewById<PriledexVectorView>(this, R.id.deliveredIcon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.deliveredIcon)
            )
        val deliveredText = ViewBindings.findChildViewById<TextView>(this, R.id.deliveredText)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.deliveredText)
            )

        val errorContainer = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.errorContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.errorContainer)
            )
        val errorIcon = ViewBindings.findChildViewById<PriledexVectorView>(this, R.id.errorIcon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.errorIcon)
            )
        val errorText = ViewBindings.findChildViewById<TextView>(this, R.id.errorText)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.errorText)
            )
        val errorDivider = ViewBindings.findChildViewById<View>(this, R.id.errorDivider)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.errorDivider)
            )

        val readContainer = ViewBindings.findChildViewById<LinearLayout>(this, R.id.readContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.readContainer)
            )
        val readIcon = ViewBindings.findChildViewById<PriledexVectorView>(this, R.id.readIcon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.readIcon)
            )
        val readText = ViewBindings.findChildViewById<TextView>(this, R.id.readText)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.readText)
            )

        val retryText = ViewBindings.findChildViewById<TextView>(this, R.id.retryText)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.retryText)
            )

        binding = MessageDeliveryStatusViewBinding(
            this,
            deliveredContainer,
            deliveredIcon,
            deliveredText,
            errorContainer,
            errorIcon,
            errorText,
            errorDivider,
            readContainer,
            readIcon,
            readText,
            retryText
        )
    }

    private fun applyColors() {
        // The error color is shared by the icon fill, the error text, the retry text and the
        // divider, so all error parts match.
        binding.errorIcon.setFillColorType(ColorType.SingleColor(colorsProvider.colorScheme().errorColor))
        colorsProvider.colorScheme().errorColor.let {
            binding.errorText.setTextColor(it)
            binding.retryText.setTextColor(it)
            binding.errorDivider.setBackgroundColor(it)
        }

        // The delivered icon and the delivered text use the same scheme color.
        binding.deliveredIcon.setFillColorType(ColorType.SingleColor(colorsProvider.colorScheme().deliveredColor))
        colorsProvider.colorScheme().deliveredColor.let {
            binding.deliveredText.setTextColor(it)
        }

        // The read icon and the read text share one color, in the same way as the delivered row.
        binding.readIcon.setFillColorType(ColorType.SingleColor(colorsProvider.colorScheme().readColor))
        colorsProvider.colorScheme().readColor.let {
            binding.readText.setTextColor(it)
        }
    }

    private fun applyStrings() {
        // The texts are read from the provider only here, at construction; later calls to
        // setProcessingStatus do not refresh them.
        binding.deliveredText.text = stringsProvider.texts().deliveredText
        binding.readText.text = stringsProvider.texts().readText
        binding.errorText.text = stringsProvider.texts().errorText
        binding.retryText.text = stringsProvider.texts().retryText
    }

    fun setProcessingStatus(messageStatusViewType: MessageStatus) {
        // Hiding all three containers first means that repeated calls leave at most one row
        // visible, whatever the previous state was.
        binding.deliveredContainer.setVisible(false)
        binding.readContainer.setVisible(false)
        binding.errorContainer.setVisible(false)

        // The click listener is cleared on every call so that retry only responds while the error
        // row is shown.
        binding.retryText.setOnClickListener(null)

        // For example, ERROR shows the error row and arms the retry click; a later DELIVERED call
        // hides that row, clears the click and shows only the delivered row. Any other status
        // leaves all three rows hidden.
        when (messageStatusViewType) {
            MessageStatus.DELIVERED -> binding.deliveredContainer.setVisible(true)
            MessageStatus.READ -> binding.readContainer.setVisible(true)
            MessageStatus.ERROR -> {
                binding.errorContainer.setVisible(true)
                binding.retryText.setOnClickListener {
                    onRetryClickListener.invoke()
                }
            }
            else -> Unit
        }
    }
}
