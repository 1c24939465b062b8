/*
 * Shows a one-line status banner whose colors, icon and message text come from a fixed set of
 * notification kinds. Construction inflates the layout, resolves the child views into a binding,
 * then calls setVisible(false) and wires the close button. Later, bind fills the views and calls
 * setVisible(true). Each Notification object carries its icon and a Tone; the Tone picks content
 * and background colors from the shared colors provider, and the message text is picked per object
 * from the strings provider. Closing is reported only through the onCloseButtonClick callback,
 * which the owner sets.
 */
package ai.priledex.ui.view

import app.chat.stringsProvider
import app.chat.colorsProvider
import app.chat.component
import app.chat.view.unknownErrorNotification
import app.chat.view.warningNotification
import app.chat.view.timeoutErrorNotification
import app.chat.view.authErrorNotification
import app.chat.view.networkErrorNotification
import app.chat.view.successNotification
import app.chat.view.generalErrorNotification
import app.chat.view.notificationSuccessBackground
import app.chat.view.notificationErrorBackground
import app.chat.view.notificationSuccessContent
import app.chat.view.notificationErrorContent
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import binding.NotificationBarBinding
import sdk.DrawableResources
import chat.theme.LayoutResources
import chat.theme.SdkFacade
import chat.theme.ViewIdResources
import app.ui.setVisible

internal class NotificationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set only by initViews. Every method that touches it needs initViews to have finished, which
     * the constructor ensures or else throws.
     */
    private lateinit var binding: NotificationBarBinding
    /**
     * Resolved on first use, which is in setupColors during bind, not during construction.
     */
    private val colorsProvider by lazy {
        SdkFacade.component().colorsProvider()
    }

    private val stringsProvider by lazy {
        SdkFacade.component().stringsProvider()
    }

    /**
     * initViews must run first, since resetState reaches binding.closeButton.
     */
    init {
        initViews()
        resetState()
    }

    /**
     * Declared after init, but the click listener reads it only when a click happens. Replacing it
     * at any time takes effect on the next click without registering the listener again.
     */
    var onCloseButtonClick: () -> Unit = {}

    private fun onCloseClicked(notificationBar: NotificationBar, view: View) =
        notificationBar.onCloseButtonClick.invoke()

    /**
     * The content color tints the close button, the icon and the message text, and the background
     * color fills the whole bar. Both when expressions cover every Tone value, so adding a tone
     * forces new branches here.
     */
    private fun setupColors(tone: Tone) {

        val color = when (tone) {
            Tone.ERROR -> colorsProvider.colors().notificationErrorContent
            Tone.SUCCESS -> colorsProvider.colors().notificationSuccessContent
        }
        binding.closeButton
            .imageTintList = ColorStateList.valueOf(color)
        binding.icon
            .imageTintList = ColorStateList.valueOf(color)
        binding.message
            .setTextColor(color)

        val backgroundColor = when (tone) {
            Tone.ERROR -> colorsProvider.colors().notificationErrorBackground
            Tone.SUCCESS -> colorsProvider.colors().notificationSuccessBackground
        }
        setBackgroundColor(backgroundColor)

    }

    fun initViews() {
        LayoutInflater.from(context)
            .inflate(
                LayoutResources.notificationBar,

                this
            )

        // Looks up every bound view and fails on the first one that is missing
        var missingId = ViewIdResources.notificationCloseButton
        // missingId always holds the ID being checked, so the exception below names the first view
        // that was not found. For example, if the icon is absent, the checks stop there and the
        // message is never looked up.
        val closeButton = ViewBindings.findChildViewById<ImageView>(this, missingId)
        if (closeButton != null) {
            missingId = ViewIdResources.notificationSpace
            // The Space is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById<Space>(this, missingId) != null) {
                missingId = ViewIdResources.notificationIcon
                val icon = ViewBindings.findChildViewById<ImageView>(this, missingId)
                if (icon != null) {
                    missingId = ViewIdResources.notificationMessage
                    val message = ViewBindings.findChildViewById<TextView>(this, missingId)
                    if (message != null) {
                        binding = NotificationBarBinding(this, closeButton, icon, message)
                        return
                    }
                }
            }
        }
        // Reached only when a lookup failed; on success the method returns right after building
        // the binding.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Colors are applied before text and icon. The message when is an expression over the sealed
     * class, so a new Notification object will not compile until it gets a string here.
     */
    fun bind(notification: Notification) {
        setupColors(notification.tone)
        binding.message.text = when (notification) {
            Notification.GeneralErrorNotification -> stringsProvider.strings().generalErrorNotification
            Notification.SuccessNotification -> stringsProvider.strings().successNotification
            Notification.NetworkErrorNotification -> stringsProvider.strings().networkErrorNotification
            Notification.AuthErrorNotification -> stringsProvider.strings().authErrorNotification
            Notification.TimeoutErrorNotification -> stringsProvider.strings().timeoutErrorNotification
            Notification.WarningNotification -> stringsProvider.strings().warningNotification
            Notification.UnknownErrorNotification -> stringsProvider.strings().unknownErrorNotification
        }
        binding.icon.setImageResource(notification.iconRes)
        setVisible(true)
    }

    fun setClickListeners() {
        binding.closeButton.setOnClickListener {
            onCloseClicked(this, it)
        }
    }

    /**
     * Runs from init and may be called again; setOnClickListener replaces the previous listener
     * rather than adding a second one.
     */
    fun resetState() {
        setVisible(false)
        setClickListeners()
    }

    enum class Tone {
        ERROR, SUCCESS
    }

    /**
     * Each kind is a singleton, so the when branches in bind match by identity.
     * GeneralErrorNotification uses the error icon, SuccessNotification uses the success icon and
     * the other five use the alert icon. Every object except SuccessNotification uses Tone.ERROR,
     * including WarningNotification.
     */
    sealed class Notification(val iconRes: Int, val tone: Tone) {
        object GeneralErrorNotification :
            Notification(DrawableResources.errorIcon, Tone.ERROR)

        object SuccessNotification :
            Notification(DrawableResources.successIcon, Tone.SUCCESS)

        object NetworkErrorNotification : Notification(DrawableResources.alertIcon, Tone.ERROR)
        object AuthErrorNotification : Notification(DrawableResources.alertIcon, Tone.ERROR)
        object TimeoutErrorNotification : Notification(DrawableResources.alertIcon, Tone.ERROR)
        object WarningNotification : Notification(DrawableResources.alertIcon, Tone.ERROR)
        object UnknownErrorNotification : Notification(DrawableResources.alertIcon, Tone.ERROR)
    }
}
