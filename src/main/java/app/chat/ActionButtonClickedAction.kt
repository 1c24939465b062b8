package app.chat

import app.base.launchWithProgress
import app.chat.message.ChatItem
import chat.model.ActionItem
import event.UrlClickEvent

internal class ActionButtonClickedAction(private val fragment: ChatFragment) :
    (ChatItem.Message, ActionItem) -> Unit {
    override fun invoke(item: ChatItem.Message, actionButton: ActionItem) {
        // Call actions post the phone number, and button actions update the preview through
        // launchWithProgress. URL actions publish a click event that carries the title.
        when (actionButton) {
            is ActionItem.CallAction ->
                fragment
                    .chatViewModel
                    .actionEvents
                    .post(ChatViewModel.ExternalAction.PhoneApp(actionButton.phoneNumber))
            is ActionItem.ButtonAction -> {
                val viewModel = fragment.chatViewModel
                viewModel
                    .launchWithProgress(MessagePreviewUpdater(viewModel, actionButton.buttonId, actionButton.caption))
            }
            is ActionItem.UrlAction ->
                fragment
                    .chatViewModel
                    .urlClickNotifier.publish(UrlClickEvent(actionButton.url, actionButton.title))
        }
    }
}
