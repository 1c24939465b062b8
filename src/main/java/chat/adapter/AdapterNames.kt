/*
 * Maps names onto the real members of bindings, ChatItem messages, holders and views. Every
 * property is a getter evaluated on each access, and every function forwards exactly one call, so
 * nothing here keeps state. Renaming an underlying member means changing only the matching line
 * here.
 */
package chat.adapter

import ai.priledex.ui.view.ActionButtonsContainerView
import ai.priledex.ui.view.VideoThumbnailView
import app.chat.message.ChatItem
import app.chat.message.TextEntity
import app.video.ui.AnimationItemViewHolder
import app.video.ui.TextMessageViewHolder
import binding.AnimationBinding
import binding.CarouselBinding
import binding.ImageMessageBinding
import binding.MessageActionsBinding
import binding.MessageBinding
import binding.MessageStatusBinding
import binding.TextMessageBinding
import binding.VideoCardBinding
import binding.VideoMessageBinding
import chat.model.ActionItem
import quickbutton.ui.QuickButtonAdapter

// The rows' views, fields, setup calls and listeners under the names onBindViewHolder reads.

internal val MessageActionsBinding.dateTimeTextView get() = title
/**
 * In MessageActionsBinding the date view is title and the message view is text; CarouselBinding
 * also uses title for the date, while the other bindings use text.
 */
internal val MessageActionsBinding.messageTextView get() = text
internal val MessageActionsBinding.messageBubble get() = container
internal val MessageActionsBinding.actionButtonsContainerView get() = actionButtons

internal val MessageStatusBinding.dateTimeTextView get() = text
internal val MessageStatusBinding.messageDeliveryStatusView get() = status
internal val MessageStatusBinding.textMessageBubbleView get() = bubble

/**
 * For MessageBinding the download icon is the binding's avatar, and the two loading containers are
 * iconContainer for downloading and footer for uploading.
 */
internal val MessageBinding.messageBubbleView get() = bubble
internal val MessageBinding.fileNameTextView get() = label
internal val MessageBinding.fileIconVectorView get() = icon
internal val MessageBinding.downloadVectorView get() = avatar
internal val MessageBinding.downloadingLoadingViewContainer get() = iconContainer
internal val MessageBinding.downloadCompletedVectorView get() = indicator
internal val MessageBinding.messageDeliveryStatusView get() = status
internal val MessageBinding.uploadLoadingViewContainer get() = footer

/**
 * The image, video, animation and video card bindings all expose the bubble as frame.
 */
internal val ImageMessageBinding.messageBubbleView get() = frame
internal val ImageMessageBinding.messageDeliveryStatusView get() = status
internal val ImageMessageBinding.uploadingLoadingViewContainer get() = overlay

/**
 * This binding's image and thumbnail names are in HolderNames.kt.
 */
internal val VideoMessageBinding.actionButtonsContainerView get() = actionButtons
internal val VideoMessageBinding.messageBubble get() = frame

internal val CarouselBinding.dateTimeTextView get() = title
internal val CarouselBinding.textMessageBubbleView get() = bubble
internal val CarouselBinding.recyclerView get() = list

internal val TextMessageBinding.dateTimeTextView get() = text
internal val TextMessageBinding.textMessageBubbleView get() = bubble
internal val TextMessageBinding.messageDeliveryStatusView get() = status

internal val AnimationBinding.messageBubbleView get() = frame

internal val VideoCardBinding.messageBubbleView get() = frame
internal val VideoCardBinding.videoThumbnailView get() = video
internal val VideoCardBinding.messageDeliveryStatusView get() = status
internal val VideoCardBinding.uploadingLoadingViewContainer get() = footer

/**
 * Defined on the base type, so every message subtype has timestamp.
 */
internal val ChatItem.Message.timestamp get() = timestampMillis
/**
 * isDateTimeVisible, bubblePosition and status are declared per subtype, each reading that
 * subtype's own field, so a new subtype needs its own line to get the name.
 */
internal val ChatItem.Message.ActionButtonsMessage.isDateTimeVisible get() = showDetails
internal val ChatItem.Message.ButtonMessage.isDateTimeVisible get() = showDetails
internal val ChatItem.Message.QuickButtonsMessage.isDateTimeVisible get() = showDetails
internal val ChatItem.Message.TextMessage.isDateTimeVisible get() = showDetails
internal val ChatItem.Message.ActionButtonsMessage.bubblePosition get() = groupPosition
internal val ChatItem.Message.ButtonMessage.bubblePosition get() = groupPosition
internal val ChatItem.Message.GenericFileMessage.bubblePosition get() = groupPosition
internal val ChatItem.Message.ImageFileMessage.bubblePosition get() = groupPosition
internal val ChatItem.Message.MediaMessage.bubblePosition get() = groupPosition
internal val ChatItem.Message.QuickButtonsMessage.bubblePosition get() = groupPosition
internal val ChatItem.Message.TextMessage.bubblePosition get() = groupPosition
internal val ChatItem.Message.TypingOnMessage.bubblePosition get() = groupPosition
internal val ChatItem.Message.VideoFileMessage.bubblePosition get() = groupPosition
internal val ChatItem.Message.ButtonMessage.status get() = messageStatus
internal val ChatItem.Message.GenericFileMessage.status get() = messageStatus
internal val ChatItem.Message.ImageFileMessage.status get() = messageStatus
internal val ChatItem.Message.TextMessage.status get() = messageStatus
internal val ChatItem.Message.VideoFileMessage.status get() = messageStatus
/**
 * actions and quickButtons both read buttons, but they stay separate names for the action rows and
 * the quick-button rows.
 */
internal val ChatItem.Message.ActionButtonsMessage.actions get() = buttons
internal val ChatItem.Message.MediaMessage.actions get() = buttons
internal val ChatItem.Message.QuickButtonsMessage.quickButtons get() = buttons
internal val ChatItem.Message.GenericFileMessage.fileType get() = fileIconType
internal val ChatItem.Message.GenericFileMessage.downloadState get() = fileDownloadStatus
/**
 * For video files the video URL is the fileUrl field.
 */
internal val ChatItem.Message.VideoFileMessage.videoUrl get() = fileUrl

/**
 * Each setupClickListeners only forwards to that holder's bind, bindFileState or bindItem method,
 * chosen by the item subtype the holder accepts.
 */
internal fun app.video.ui.ActionMessageViewHolder.setupClickListeners(item: ChatItem.Message.ActionButtonsMessage) = bind(item)
internal fun app.video.ui.RetryMessageViewHolder.setupClickListeners(item: ChatItem.Message.ButtonMessage) = bind(item)
internal fun app.video.ui.GenericFileItemViewHolder.setupClickListeners(item: ChatItem.Message.GenericFileMessage) = bindFileState(item)
internal fun app.video.ui.ImageFileItemViewHolder.setupClickListeners(item: ChatItem.Message.ImageFileMessage) = bind(item)
internal fun app.video.ui.VideoItemViewHolder.setupClickListeners(item: ChatItem.Message.MediaMessage) = bind(item)
internal fun ui.messages.MessageViewHolder.setupClickListeners(item: ChatItem.Message.QuickButtonsMessage) = bindItem(item)
internal fun app.video.ui.TextMessageItemViewHolder.setupClickListeners(item: ChatItem.Message.TextMessage) = bind(item)
/**
 * This forwards announcements to bindItem. A member bind on the holder that accepted this item
 * type would be called instead of the extension.
 */
internal fun TextMessageViewHolder.bind(item: ChatItem.Message.AnnouncementMessage) = bindItem(item)
/**
 * startAnimation calls the holder's parameterless bind.
 */
internal fun AnimationItemViewHolder.startAnimation() = bind()

/**
 * setActions passes the invisible flag through unchanged as bindActions' second argument.
 */
internal fun ActionButtonsContainerView.setActions(actions: List<ActionItem>, invisible: Boolean) = bindActions(actions, invisible)
/**
 * The listener setters replace the view's single callback field, so a second call drops the first
 * listener.
 */
internal fun ActionButtonsContainerView.setOnActionButtonClick(action: (ActionItem) -> Unit) {
    onActionButtonClick = action
}
internal fun VideoThumbnailView.setOnPlayVideoAction(action: () -> Unit) {
    onPlayVideoAction = action
}
/**
 * A property pair over clickListener: reading returns the current listener, and assigning replaces
 * it.
 */
internal var QuickButtonAdapter.onItemClick: (TextEntity) -> Unit
    get() = clickListener
    set(value) {
        clickListener = value
    }

/**
 * ChatAdapter is a type alias, so either name refers to MessageListAdapter.
 */
typealias ChatAdapter = MessageListAdapter
