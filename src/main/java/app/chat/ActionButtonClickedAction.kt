package app.chat

import app.base.launchWithProgress
import app.chat.message.ChatItem
import chat.model.ActionItem
import events.UrlClickEvent

internal class ActionButtonClickedAction(private val fragment: ChatFragment) :
    (ChatItem.Message, ActionItem) -> Unit {
    override fun invoke(item: ChatItem.Message, actionButton: ActionItem) {
        // Call actions post the phone number, and button actions update the preview through
        // launchWithProgress. URL actions publish a click event that carries the template type.
        when (actionButton) {
            is ActionItem.CallAction ->
                fragment
                    .chatViewModel
                    .actionEvents
                    .trySend(ChatViewModel.NavigationEvent.PhoneApp(actionButton.phoneNumber))
            is ActionItem.DefaultAction -> {
                val viewModel = fragment.chatViewModel
                viewModel
                    .launchWithProgress(action = { MessagePreviewUpdater(viewModel, actionButton.buttonId, actionButton.caption).invoke() })
            }
            is ActionItem.UrlAction ->
                fragment
                    .chatViewModel
                    .urlClickNotifier.notifyClick(UrlClickEvent(actionButton.url, actionButton.templateType))
        }
    }
}
