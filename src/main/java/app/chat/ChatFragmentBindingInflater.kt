/*
 * Builds the chat fragment's view binding by inflating the chat layout and looking up five
 * required child views in order. If all five are found, they go into a
 * PriledexFragmentChatBinding. If any lookup returns null, the remaining lookups are skipped and
 * an exception names the view that was missing.
 */
package app.chat

import ai.priledex.databinding.PriledexFragmentChatBinding
import chat.theme.ViewIdResources
import chat.theme.LayoutResources
import ai.priledex.ui.view.ChatInputView
import ai.priledex.ui.view.NotificationBar
import ai.priledex.ui.view.PriledexLogoView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings


internal object ChatFragmentBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, PriledexFragmentChatBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): PriledexFragmentChatBinding {
        // Inflation never attaches the view here, so the lookups below always run on the
        // unattached root; attaching is done separately when p3 is true.
        val rootView = p1.inflate(LayoutResources.priledex_fragment_chat, p2, false)
        // When p3 is true, p2 must be non-null, or the !! throws a NullPointerException before any
        // view is looked up.
        if (p3) {
            p2!!.addView(rootView)
        }
        // Each lookup records its id so a missing view can be reported by name
        var id = ViewIdResources.inputView
        val inputView = ViewBindings.findChildViewById<ChatInputView>(rootView, id)
        if (inputView != null) {
            // The layout's root must be a ConstraintLayout, or this cast throws a
            // ClassCastException.
            val layout = rootView as ConstraintLayout
            id = ViewIdResources.quickReplyProgressBar
            val quickReplyProgressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, id)
            if (quickReplyProgressBar != null) {
                id = ViewIdResources.notificationBar
                val notificationBar = ViewBindings.findChildViewById<NotificationBar>(rootView, id)
                if (notificationBar != null) {
                    id = ViewIdResources.messageList
                    val messageList = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                    if (messageList != null) {
                        id = ViewIdResources.priledexLogoBottom
                        val priledexLogoBottom = ViewBindings.findChildViewById<PriledexLogoView>(rootView, id)
                        if (priledexLogoBottom != null) {
                            // The same root layout is passed twice, so both binding fields refer
                            // to one view.
                            return PriledexFragmentChatBinding(
                                layout,
                                inputView,
                                layout,
                                quickReplyProgressBar,
                                notificationBar,
                                messageList,
                                priledexLogoBottom
                            )
                        }
                    }
                }
            }
        }
        // At this point id holds the id of the first lookup that failed. For example, if
        // notificationBar is absent, the message names notificationBar, and messageList and
        // priledexLogoBottom are never looked up.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
