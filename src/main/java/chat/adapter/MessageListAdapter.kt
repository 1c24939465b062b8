/*
 * Drives a chat RecyclerView. ListAdapter keeps the current list of ChatItem values and diffs each
 * new list through MessageDiffCallback. getItemViewType maps each item subtype to a ViewTypes
 * constant and returns its ordinal. onCreateViewHolder turns that ordinal back into the constant,
 * inflates the matching binding and builds the holder, handing it the click callbacks from the
 * constructor. onBindViewHolder casts the holder to the type the item needs and fills it through
 * the holder's styler and colors. Because RecyclerView reuses holders, each bind sets or clears
 * per-item state such as action buttons, spinners, quick-button lists and play actions.
 */
package chat.adapter

import app.chat.view.defaultFileName
import app.chat.view.texts
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import quickbutton.ui.QuickButtonAdapter
import conversation.applyMediaRatio
import databinding.ItemActionButtonsMessageBinding
import databinding.ItemAnnouncementMessageBinding
import databinding.ItemButtonMessageBinding
import databinding.ItemCarouselMessageBinding
import databinding.ItemGenericFileMessageBinding
import databinding.ItemImageFileMessageBinding
import databinding.ItemLoadingBinding
import databinding.ItemMediaMessageBinding
import databinding.ItemQuickButtonsMessageBinding
import databinding.ItemSectionHeaderBinding
import databinding.ItemTextMessageBinding
import databinding.ItemTypingOnMessageBinding
import databinding.ItemVideoFileMessageBinding
import app.ui.setVisible as setVisibleOrGone
import app.ui.setVisibleOrInvisible
import app.chat.message.Author
import app.chat.message.ChatItem
import app.chat.message.MessageStatus
import app.chat.message.TextEntity
import app.chat.view.bubbleColorType
import app.chat.view.palette
import app.chat.view.textColor
import chat.model.ActionItem
import quickbuttons.QuickButtonsMessageViewHolder
import resources.R
import app.chat.view.ColorType
import app.video.ui.ActionMessageViewHolder
import viewholder.AnnouncementMessageViewHolder
import viewholder.ButtonMessageViewHolder
import viewholder.CarouselMessageViewHolder
import viewholder.GenericFileMessageViewHolder
import viewholder.ImageFileMessageViewHolder
import viewholder.LoadingItemViewHolder
import viewholder.MediaMessageViewHolder
import viewholder.SectionHeaderViewHolder
import app.video.ui.TextMessageItemViewHolder
import viewholder.TypingOnMessageViewHolder
import viewholder.VideoFileMessageViewHolder
import java.lang.ref.WeakReference

/**
 * Every constructor callback is passed into holders at creation time, and onBindViewHolder reads
 * some of them back from the holders. The only place recyclerView is read is the CarouselMessage
 * bind, to get the list's measured width. It is held weakly, so a cleared reference makes that
 * width 0 rather than keeping the RecyclerView reachable from here.
 */
class MessageListAdapter(
    val recyclerView: WeakReference<RecyclerView>,
    val onRetryButtonClick: (ChatItem.Message) -> Unit,
    val onQuickButtonClick: (ChatItem.Message, TextEntity) -> Unit,
    val onPlayVideoButtonClick: (ChatItem.Message, String) -> Unit,
    val onImageClick: (ChatItem.Message, String) -> Unit,
    val onActionButtonClick: (ChatItem.Message, ActionItem) -> Unit,
    val onOpenOrDownloadGenericFileButtonClick: (ChatItem.Message.GenericFileMessage) -> Unit,
    val messageBubbleClicked: (ChatItem.Message) -> Unit,
    ) :
    ListAdapter<ChatItem, RecyclerView.ViewHolder>(MessageDiffCallback) {

    // The ordinal of the matching ViewTypes entry is used as the RecyclerView view type.
    override fun getItemViewType(position: Int): Int {
        // This when is used as a value and has no else branch, so Kotlin requires it to cover
        // every ChatItem subtype. A new subtype therefore will not compile until it is mapped
        // here. It also needs a case in onCreateViewHolder and a branch in onBindViewHolder, or
        // the holder cast there fails.
        return when (val item = getItem(position)) {
            is ChatItem.LoadingItem -> {
                ViewTypes.LOADING_ITEM
            }

            is ChatItem.Message.ActionButtonsMessage -> {
                ViewTypes.ACTION_BUTTONS_MESSAGE
            }

            is ChatItem.Message.AnnouncementMessage -> {
                ViewTypes.ANNOUNCEMENT_MESSAGE
            }

            is ChatItem.Message.ButtonMessage -> {
                ViewTypes.MESSAGE_BUTTON
            }

            is ChatItem.Message.CarouselMessage -> {
                // CarouselMessage maps to ACTION_ROW, and onCreateViewHolder builds a
                // CarouselMessageViewHolder for that constant. The pairing matters more than the
                // name: the cast in onBindViewHolder expects exactly that holder type.
                ViewTypes.ACTION_ROW
            }

            is ChatItem.Message.GenericFileMessage -> {
                ViewTypes.GENERIC_FILE
            }

            is ChatItem.Message.ImageFileMessage -> {
                ViewTypes.IMAGE_MESSAGE
            }

            is ChatItem.Message.MediaMessage -> {
                ViewTypes.MEDIA_MESSAGE
            }

            is ChatItem.Message.QuickButtonsMessage -> {
                // QuickButtonsMessage maps to MESSAGE_CAROUSEL, which onCreateViewHolder turns
                // into a QuickButtonsMessageViewHolder. Changing one side without the other makes
                // the bind-time cast throw ClassCastException.
                ViewTypes.MESSAGE_CAROUSEL
            }

            is ChatItem.Message.TextMessage -> {
                ViewTypes.TEXT_MESSAGE
            }

            is ChatItem.Message.TypingOnMessage -> {
                ViewTypes.TYPING_ON_MESSAGE
            }

            is ChatItem.Message.VideoFileMessage -> {
                ViewTypes.VIDEO_ITEM
            }

            is ChatItem.SectionHeaderItem -> {
                // SectionHeaderItem maps to MESSAGE_CHIP, and onCreateViewHolder turns that into a
                // SectionHeaderViewHolder.
                ViewTypes.MESSAGE_CHIP
            }
        }.ordinal
    }

    /**
     * Finds the ViewTypes constant whose ordinal equals viewType. first throws
     * NoSuchElementException if no constant matches, but every value reaching this method comes
     * from getItemViewType. Each binding is inflated with attachToRoot false because RecyclerView
     * adds the item view itself. The holder only receives the callbacks its layout can trigger.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ViewTypes.values().first { it.ordinal == viewType }) {
            ViewTypes.LOADING_ITEM -> {
                // The loading row gets no callbacks, matching the empty LoadingItem branch in
                // onBindViewHolder.
                LoadingItemViewHolder(
                    ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                )
            }

            ViewTypes.ACTION_BUTTONS_MESSAGE -> {
                // The action-buttons holder keeps onActionButtonClick. The bind branch calls it
                // from the action buttons container, passing the bound message together with the
                // tapped ActionItem.
                ActionMessageViewHolder(
                    ItemActionButtonsMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onActionButtonClick,
                    messageBubbleClicked,
                )
            }

            ViewTypes.ANNOUNCEMENT_MESSAGE -> {
                AnnouncementMessageViewHolder(
                    ItemAnnouncementMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                )
            }

            ViewTypes.MESSAGE_BUTTON -> {
                // The button-message holder keeps onRetryButtonClick, which the bind branch passes
                // to setupDeliveryStatus, and messageBubbleClicked for taps on the bubble.
                ButtonMessageViewHolder(
                    ItemButtonMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onRetryButtonClick,
                    messageBubbleClicked,
                )
            }

            ViewTypes.ACTION_ROW -> {
                val binding = ItemCarouselMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // This holder, like the generic-file, image and video holders, also receives
                // parent.context. The file, image and video bind branches read it back as
                // holder.context to build progress bars and overlays.
                CarouselMessageViewHolder(
                    parent.context,
                    binding,
                    onActionButtonClick,
                )
            }

            ViewTypes.GENERIC_FILE -> {
                val binding = ItemGenericFileMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Takes both the retry callback and the open-or-download callback.
                // setupClickListeners wires these for the GenericFileMessage being bound.
                GenericFileMessageViewHolder(
                    parent.context,
                    binding,
                    onRetryButtonClick,
                    onOpenOrDownloadGenericFileButtonClick,
                )
            }

            ViewTypes.IMAGE_MESSAGE -> {
                val binding = ItemImageFileMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ImageFileMessageViewHolder(
                    parent.context,
                    binding,
                    onImageClick,
                    onRetryButtonClick,
                )
            }

            ViewTypes.MEDIA_MESSAGE -> {
                // The media holder keeps onActionButtonClick, which the bind branch calls when one
                // of its action buttons is tapped. It also receives the play-video and image-click
                // callbacks.
                MediaMessageViewHolder(
                    ItemMediaMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onPlayVideoButtonClick,
                    onImageClick,
                    onActionButtonClick,
                )
            }

            ViewTypes.MESSAGE_CAROUSEL -> {
                QuickButtonsMessageViewHolder(
                    ItemQuickButtonsMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onQuickButtonClick,
                    messageBubbleClicked,
                )
            }

            ViewTypes.TEXT_MESSAGE -> {
                TextMessageItemViewHolder(
                    ItemTextMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onRetryButtonClick,
                    messageBubbleClicked,
                )
            }

            ViewTypes.TYPING_ON_MESSAGE -> {
                TypingOnMessageViewHolder(
                    ItemTypingOnMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                )
            }

            ViewTypes.VIDEO_ITEM -> {
                val binding = ItemVideoFileMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The video holder keeps onPlayVideoButtonClick and onRetryButtonClick. Both are
                // invoked from the VideoFileMessage bind branch, with the message and, for play,
                // its videoUrl.
                VideoFileMessageViewHolder(
                    parent.context,
                    binding,
                    onPlayVideoButtonClick,
                    onRetryButtonClick,
                )
            }

            ViewTypes.MESSAGE_CHIP -> {
                SectionHeaderViewHolder(
                    ItemSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                )
            }
        }
    }

    /**
     * Dispatches on the item's runtime type and casts holder to the type created for it. A
     * mismatch with getItemViewType/onCreateViewHolder throws ClassCastException here.
     * Announcement, carousel and section-header items bind through the holder's own bind. Every
     * other message branch works step by step through the holder's styler and colors, and must
     * reset anything a previous item on the same holder could have left behind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ChatItem.LoadingItem -> {
                // The loading indicator has nothing to bind.
            }

            is ChatItem.Message.ActionButtonsMessage -> {
                val actionHolder = holder as ActionMessageViewHolder
                // Steps mostly follow the same order as in the other branches: root setup, date
                // and time, click listeners, bubble, colors.
                actionHolder.styler.setupRoot(actionHolder.binding.root)
                actionHolder.setupClickListeners(item)
                actionHolder.styler.setupDateTime(
                    item.author,
                    item.timestamp,
                    actionHolder.binding.root,
                    actionHolder.binding.dateTimeTextView,
                    item.isDateTimeVisible,
                )
                val textColor = actionHolder.colors.textColor(item.author)
                // Agent messages use agentLinkColor; messages from any other author use the
                // palette's linkColor. The same choice is repeated in the button, quick-buttons
                // and text branches.
                val linkColor = if (item.author == Author.Agent) {
                    actionHolder.colors.palette().agentLinkColor
                } else {
                    actionHolder.colors.palette().linkColor
                }
                actionHolder.binding.messageTextView.apply {
                    // Blank or whitespace-only text hides the message text view, so a message
                    // carrying only actions shows just the bubble with its buttons.
                    setVisibleOrGone(item.text.isNotBlank())
                    text = item.text
                    setTextColor(textColor)
                    setLinkTextColor(linkColor)
                }
                // setupBubble gets the author and bubblePosition, and the background color type
                // comes from colors.bubbleColorType for the same author. Both are set on every
                // bind because a reused holder may last have shown another author's message.
                actionHolder.styler.setupBubble(actionHolder.binding.messageBubble, item.author, item.bubblePosition)
                val bubbleColorType = actionHolder.colors.bubbleColorType(item.author)
                actionHolder.binding.messageBubble.setBackgroundColorType(bubbleColorType)
                val hasActions = item.actions.isNotEmpty()
                val actionButtons = actionHolder.binding.actionButtonsContainerView
                actionButtons.setVisibleOrGone(hasActions)
                // With actions, the container is filled and its click handler is replaced with one
                // that captures this item, so taps report the currently bound message. Without
                // actions the container is cleared, so buttons from an earlier message on this
                // holder do not stay behind the hidden view.
                if (hasActions) {
                    actionButtons.setActions(item.actions, false)
                    actionButtons.setOnActionButtonClick { action -> actionHolder.onActionButtonClick(item, action) }
                } else {
                    actionButtons.clearActions()
                }
            }

            is ChatItem.Message.AnnouncementMessage -> {
                (holder as AnnouncementMessageViewHolder).bind(item)
            }

            is ChatItem.Message.ButtonMessage -> {
                val buttonHolder = holder as ButtonMessageViewHolder
                buttonHolder.styler.setupRoot(buttonHolder.binding.root)
                // The date-time view is driven by item.isDateTimeVisible, together with the author
                // and timestamp, and receives the root as well as the text view.
                buttonHolder.styler.setupDateTime(
                    item.author,
                    item.timestamp,
                    buttonHolder.binding.root,
                    buttonHolder.binding.dateTimeTextView,
                    item.isDateTimeVisible,
                )
                buttonHolder.setupClickListeners(item)
                // setupDeliveryStatus receives both the item and its status plus the retry
                // callback. The delivery status view can then trigger a retry for this particular
                // message.
                buttonHolder.styler.setupDeliveryStatus(
                    item,
                    item.status,
                    buttonHolder.binding.messageDeliveryStatusView,
                    buttonHolder.onRetryButtonClick,
                )
                buttonHolder.styler.setupBubble(
                    buttonHolder.binding.textMessageBubbleView,
                    item.author,
                    item.bubblePosition,
                )
                val bubbleColorType = buttonHolder.colors.bubbleColorType(item.author)
                buttonHolder.binding.textMessageBubbleView.setBackgroundColorType(bubbleColorType)
                val textColor = buttonHolder.colors.textColor(item.author)
                val linkColor = if (item.author == Author.Agent) {
                    buttonHolder.colors.palette().agentLinkColor
                } else {
                    buttonHolder.colors.palette().linkColor
                }
                val messageBubbleColorType = buttonHolder.colors.bubbleColorType(item.author)
                val textBubble = buttonHolder.binding.textMessageBubbleView
                textBubble.setMessageTextColor(textColor)
                textBubble.setBackgroundColorType(messageBubbleColorType)
                textBubble.setMessage(item.text)
                textBubble.setLinksTextColor(linkColor)
            }

            is ChatItem.Message.CarouselMessage -> {
                (holder as CarouselMessageViewHolder).bind(
                    recyclerView.get()?.measuredWidth ?: 0,
                    item,
                )
            }

            is ChatItem.Message.GenericFileMessage -> {
                // Generic file bind: layout and bubble first, then name and icon, then download
                // indicators, then delivery status and upload progress. The download and upload
                // indicators are reset or rebuilt on every bind.
                val fileHolder = holder as GenericFileMessageViewHolder
                fileHolder.styler.setupRoot(fileHolder.binding.root)
                fileHolder.styler.alignBubble(item.author, fileHolder.binding.root, fileHolder.binding.messageBubbleView)
                fileHolder.styler.alignBubble(item.author, fileHolder.binding.root, fileHolder.binding.messageBubbleView)
                fileHolder.styler.setupBubble(fileHolder.binding.messageBubbleView, item.author, item.bubblePosition)
                val bubbleColorType = fileHolder.colors.bubbleColorType(item.author)
                fileHolder.binding.messageBubbleView.setBackgroundColorType(bubbleColorType)
                val fileNameTextView = fileHolder.binding.fileNameTextView
                // A null fileName falls back to defaultFileName from the holder's stringsProvider
                // texts. The name text color follows the author the same way the message text
                // does.
                fileNameTextView.text = item.fileName ?: fileHolder.stringsProvider.texts().defaultFileName
                fileNameTextView.setTextColor(fileHolder.colors.textColor(item.author))
                fileHolder.setupClickListeners(item)
                // File type icon, chosen by the position of the file type constant.
                val fileIconResId = when (item.fileType.ordinal) {
                    // The icon is chosen by the enum constant's position, not its identity, so
                    // reordering the file type constants changes which icon each file type gets.
                    0 -> R.drawable.ic_file_image
                    1 -> R.drawable.ic_file_video
                    2 -> R.drawable.ic_file_audio
                    3 -> R.drawable.ic_file_pdf
                    // Ordinals 4 and 5 share the generic icon. Any other ordinal throws
                    // NoWhenBranchMatchedException, so adding a file type constant without
                    // extending this when makes binding that message crash.
                    4, 5 -> R.drawable.ic_file_generic
                    else -> throw NoWhenBranchMatchedException()
                }
                val fileIconVectorView = fileHolder.binding.fileIconVectorView
                fileIconVectorView.setVectorDrawableResourceId(fileIconResId)
                // Agent files take a single color from agentContentColor. Other files use the
                // palette's fileIconColorType, which is already a ColorType and is passed without
                // wrapping.
                fileIconVectorView.setFillColorType(
                    if (item.author == Author.Agent) {
                        ColorType.SingleColor(fileHolder.colors.palette().agentContentColor)
                    } else {
                        fileHolder.colors.palette().fileIconColorType
                    }
                )
                // All three download indicators are hidden or emptied before the state when, so
                // only the one for the current state appears. An ordinal outside 0..2 matches no
                // branch and leaves all three hidden.
                fileHolder.binding.downloadVectorView.setVisibleOrGone(false)
                fileHolder.binding.downloadingLoadingViewContainer.removeAllViews()
                fileHolder.binding.downloadCompletedVectorView.setVisibleOrGone(false)
                // Download state: 0 = not downloaded, 1 = downloading, 2 = downloaded.
                when (item.downloadState.ordinal) {
                    0 -> {
                        fileHolder.binding.downloadVectorView.apply {
                            setVisibleOrGone(true)
                            setFillColorType(
                                if (item.author == Author.Agent) {
                                    ColorType.SingleColor(fileHolder.colors.palette().agentContentColor)
                                } else {
                                    ColorType.SingleColor(fileHolder.colors.palette().downloadIconColor)
                                }
                            )
                        }
                    }

                    1 -> {
                        // A new progress bar is created on each bind in this state. It goes into
                        // the downloading container, which was emptied just above. Its color is
                        // agentContentColor for agent messages and progressBarColor otherwise.
                        fileHolder.styler.showLoadingView(
                            fileHolder.styler.createProgressBar(
                                fileHolder.context,
                                if (item.author == Author.Agent) {
                                    fileHolder.colors.palette().agentContentColor
                                } else {
                                    fileHolder.colors.palette().progressBarColor
                                },
                            ),
                            fileHolder.binding.downloadingLoadingViewContainer,
                        )
                    }

                    2 -> {
                        // The completed check is tinted agentContentColor for agent messages and
                        // downloadCompletedIconColor for everyone else.
                        fileHolder.binding.downloadCompletedVectorView.apply {
                            setVisibleOrGone(true)
                            setFillColorType(
                                if (item.author == Author.Agent) {
                                    ColorType.SingleColor(fileHolder.colors.palette().agentContentColor)
                                } else {
                                    ColorType.SingleColor(fileHolder.colors.palette().downloadCompletedIconColor)
                                }
                            )
                        }
                    }
                }
                fileHolder.styler.setupDeliveryStatus(
                    item,
                    item.status,
                    fileHolder.binding.messageDeliveryStatusView,
                    fileHolder.onRetryButtonClick,
                )
                // Upload progress shows while UPLOADING. Every other status empties
                // the container so that no stale spinner remains after the send finishes.
                when (item.status) {
                    MessageStatus.UPLOADING -> {
                        // The upload spinner uses the same author-based color choice as the
                        // download spinner. It goes into uploadLoadingViewContainer, a separate
                        // container from the download one.
                        fileHolder.styler.showLoadingView(
                            fileHolder.styler.createProgressBar(
                                fileHolder.context,
                                if (item.author == Author.Agent) {
                                    fileHolder.colors.palette().agentContentColor
                                } else {
                                    fileHolder.colors.palette().progressBarColor
                                },
                            ),
                            fileHolder.binding.uploadLoadingViewContainer,
                        )
                    }

                    else -> {
                        fileHolder.binding.uploadLoadingViewContainer.removeAllViews()
                    }
                }
            }

            is ChatItem.Message.ImageFileMessage -> {
                val imageHolder = holder as ImageFileMessageViewHolder
                imageHolder.styler.setupRoot(imageHolder.binding.root)
                imageHolder.styler.alignBubble(item.author, imageHolder.binding.root, imageHolder.binding.messageBubbleView)
                // applyMediaRatio runs after alignBubble and before setupBubble, receiving the
                // bubble, the item's mediaRatio and the root view. The video branch uses the same
                // order.
                applyMediaRatio(imageHolder.binding.messageBubbleView, item.mediaRatio, imageHolder.binding.root)
                imageHolder.styler.setupBubble(imageHolder.binding.messageBubbleView, item.author, item.bubblePosition)
                val bubbleColorType = imageHolder.colors.bubbleColorType(item.author)
                imageHolder.binding.messageBubbleView.setBackgroundColorType(bubbleColorType)
                imageHolder.setupClickListeners(item)
                imageHolder.styler.setupDeliveryStatus(
                    item,
                    item.status,
                    imageHolder.binding.messageDeliveryStatusView,
                    imageHolder.onRetryButtonClick,
                )
                when (item.status) {
                    // Images show the overlay only while UPLOADING. A new overlay and progress
                    // bar are built on every bind in this state.
                    MessageStatus.UPLOADING -> {
                        val context = imageHolder.context
                        // Dimmed overlay with a centered progress bar over the uploading image.
                        val overlay = FrameLayout(context)
                        // The overlay is a plain FrameLayout whose background comes from the
                        // upload_overlay_background color resource.
                        overlay.setBackgroundColor(ContextCompat.getColor(context, R.color.upload_overlay_background))
                        val progressBar = imageHolder.styler.createProgressBar(
                            context,
                            imageHolder.colors.colors().sentMessageImageUploadLoadingColor,
                        )
                        // The progress bar is added before its layout params are read.
                        // FrameLayout.addView supplies FrameLayout.LayoutParams, so the cast below
                        // succeeds; reading them before addView would not give FrameLayout params.
                        overlay.addView(progressBar)
                        val layoutParams = progressBar.layoutParams as FrameLayout.LayoutParams
                        layoutParams.gravity = Gravity.CENTER
                        // FrameLayout's default child size is MATCH_PARENT. Switching to
                        // WRAP_CONTENT with CENTER gravity keeps the spinner at its own size in
                        // the middle of the overlay instead of stretching it.
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        progressBar.layoutParams = layoutParams
                        imageHolder.styler.showLoadingView(overlay, imageHolder.binding.uploadingLoadingViewContainer)
                    }

                    else -> {
                        // Any non-uploading status empties the container, removing an overlay left
                        // from an earlier UPLOADING bind on this holder.
                        imageHolder.binding.uploadingLoadingViewContainer.removeAllViews()
                    }
                }
            }

            is ChatItem.Message.MediaMessage -> {
                // The media branch sets neither date and time nor delivery status. It handles
                // root, click listeners, actions and bubble.
                val mediaHolder = holder as MediaMessageViewHolder
                mediaHolder.styler.setupRoot(mediaHolder.binding.root)
                mediaHolder.setupClickListeners(item)
                val hasActions = item.actions.isNotEmpty()
                val actionButtons = mediaHolder.binding.actionButtonsContainerView
                actionButtons.setVisibleOrGone(hasActions)
                // The actions are filled and the handler replaced when present, and cleared
                // otherwise, the same way as the action-buttons branch.
                if (hasActions) {
                    actionButtons.setActions(item.actions, false)
                    actionButtons.setOnActionButtonClick { action -> mediaHolder.onActionButtonClick(item, action) }
                } else {
                    actionButtons.clearActions()
                }
                mediaHolder.styler.setupBubble(mediaHolder.binding.messageBubble, item.author, item.bubblePosition)
                val bubbleColorType = mediaHolder.colors.bubbleColorType(item.author)
                mediaHolder.binding.messageBubble.setBackgroundColorType(bubbleColorType)
            }

            is ChatItem.Message.QuickButtonsMessage -> {
                val quickButtonsHolder = holder as QuickButtonsMessageViewHolder
                quickButtonsHolder.styler.setupRoot(quickButtonsHolder.binding.root)
                quickButtonsHolder.styler.setupDateTime(
                    item.author,
                    item.timestamp,
                    quickButtonsHolder.binding.root,
                    quickButtonsHolder.binding.dateTimeTextView,
                    item.isDateTimeVisible,
                )
                quickButtonsHolder.setupClickListeners(item)
                val textColor = quickButtonsHolder.colors.textColor(item.author)
                val linkColor = if (item.author == Author.Agent) {
                    quickButtonsHolder.colors.palette().agentLinkColor
                } else {
                    quickButtonsHolder.colors.palette().linkColor
                }
                val textBubble = quickButtonsHolder.binding.textMessageBubbleView
                textBubble.setMessageTextColor(textColor)
                textBubble.setMessage(item.text)
                textBubble.setLinksTextColor(linkColor)
                // Both lookups use as?, so a nested list without a QuickButtonAdapter or
                // LinearLayoutManager is skipped silently. In that case the row can still be shown
                // but its contents and click handler are not updated.
                val quickButtonAdapter = quickButtonsHolder.binding.recyclerView.adapter as? QuickButtonAdapter
                val layoutManager = quickButtonsHolder.binding.recyclerView.layoutManager as? LinearLayoutManager
                if (item.showQuickButtons) {
                    if (quickButtonAdapter != null) {
                        // The whole button list is replaced and notifyDataSetChanged redraws it.
                        // For example, a reused holder that showed three buttons and now binds a
                        // message with one ends up with exactly one.
                        quickButtonAdapter.items.clear()
                        quickButtonAdapter.items.addAll(item.quickButtons)
                        quickButtonAdapter.notifyDataSetChanged()
                    }
                    // The click handler is reassigned on each bind so it captures the current
                    // item, and taps report this message together with the tapped TextEntity.
                    quickButtonAdapter?.onItemClick = { button -> quickButtonsHolder.onQuickButtonClick(item, button) }
                    quickButtonsHolder.binding.recyclerView.setVisibleOrGone(true)
                } else {
                    quickButtonsHolder.binding.recyclerView.setVisibleOrGone(false)
                }
                // Runs whether or not the buttons are shown. It puts the nested list back at its
                // first button with no offset, so a reused holder does not keep the scroll
                // position of a previous message.
                layoutManager?.scrollToPositionWithOffset(0, 0)
                quickButtonsHolder.styler.setupBubble(
                    quickButtonsHolder.binding.textMessageBubbleView,
                    item.author,
                    item.bubblePosition,
                )
                val bubbleColorType = quickButtonsHolder.colors.bubbleColorType(item.author)
                quickButtonsHolder.binding.textMessageBubbleView.setBackgroundColorType(bubbleColorType)
            }

            is ChatItem.Message.TextMessage -> {
                // Text bind: root, date and time, click listeners, bubble shape and background,
                // text and link colors, and finally the delivery status with its retry callback.
                val textHolder = holder as TextMessageItemViewHolder
                textHolder.styler.setupRoot(textHolder.binding.root)
                textHolder.styler.setupDateTime(
                    item.author,
                    item.timestamp,
                    textHolder.binding.root,
                    textHolder.binding.dateTimeTextView,
                    item.isDateTimeVisible,
                )
                textHolder.setupClickListeners(item)
                textHolder.styler.setupBubble(textHolder.binding.textMessageBubbleView, item.author, item.bubblePosition)
                val bubbleColorType = textHolder.colors.bubbleColorType(item.author)
                textHolder.binding.textMessageBubbleView.setBackgroundColorType(bubbleColorType)
                val textColor = textHolder.colors.textColor(item.author)
                val linkColor = if (item.author == Author.Agent) {
                    textHolder.colors.palette().agentLinkColor
                } else {
                    textHolder.colors.palette().linkColor
                }
                val textBubble = textHolder.binding.textMessageBubbleView
                textBubble.setMessageTextColor(textColor)
                textBubble.setMessage(item.text)
                textBubble.setLinksTextColor(linkColor)
                textHolder.styler.setupDeliveryStatus(
                    item,
                    item.status,
                    textHolder.binding.messageDeliveryStatusView,
                    textHolder.onRetryButtonClick,
                )
            }

            is ChatItem.Message.TypingOnMessage -> {
                // startAnimation is called on every bind of a typing indicator, including when a
                // holder is rebound to the same item.
                val typingHolder = holder as TypingOnMessageViewHolder
                typingHolder.styler.setupRoot(typingHolder.binding.root)
                typingHolder.styler.setupBubble(typingHolder.binding.messageBubbleView, item.author, item.bubblePosition)
                typingHolder.startAnimation()
                val bubbleColorType = typingHolder.colors.bubbleColorType(item.author)
                typingHolder.binding.messageBubbleView.setBackgroundColorType(bubbleColorType)
            }

            is ChatItem.Message.VideoFileMessage -> {
                val videoHolder = holder as VideoFileMessageViewHolder
                videoHolder.styler.setupRoot(videoHolder.binding.root)
                videoHolder.styler.alignBubble(item.author, videoHolder.binding.root, videoHolder.binding.messageBubbleView)
                applyMediaRatio(videoHolder.binding.messageBubbleView, item.mediaRatio, videoHolder.binding.root)
                videoHolder.styler.setupBubble(videoHolder.binding.messageBubbleView, item.author, item.bubblePosition)
                val bubbleColorType = videoHolder.colors.bubbleColorType(item.author)
                videoHolder.binding.messageBubbleView.setBackgroundColorType(bubbleColorType)
                // videoUrl is copied to a local value so it can be smart-cast to non-null. The
                // play lambda then captures a plain String.
                val videoUrl = item.videoUrl
                if (videoUrl != null) {
                    videoHolder.binding.videoThumbnailView.apply {
                        setOnPlayVideoAction { videoHolder.onPlayVideoButtonClick(item, videoUrl) }
                        setVisibleOrInvisible(true)
                    }
                } else {
                    videoHolder.binding.videoThumbnailView.apply {
                        // Without a URL, the play action is replaced with an empty one so a reused
                        // holder cannot start the video of the message it showed before.
                        setOnPlayVideoAction {}
                        setVisibleOrInvisible(false)
                    }
                }
                videoHolder.styler.setupDeliveryStatus(
                    item,
                    item.status,
                    videoHolder.binding.messageDeliveryStatusView,
                    videoHolder.onRetryButtonClick,
                )
                // Upload progress shows while UPLOADING. Every other status empties
                // the container so that no spinner from an earlier state or a recycled holder
                // remains.
                when (item.status) {
                    MessageStatus.UPLOADING -> {
                        // The video upload spinner always uses videoUploadProgressColor,
                        // regardless of author.
                        videoHolder.styler.showLoadingView(
                            videoHolder.styler.createProgressBar(
                                videoHolder.context,
                                videoHolder.colors.palette().videoUploadProgressColor,
                            ),
                            videoHolder.binding.uploadingLoadingViewContainer,
                        )
                    }

                    else -> {
                        videoHolder.binding.uploadingLoadingViewContainer.removeAllViews()
                    }
                }
            }

            is ChatItem.SectionHeaderItem -> {
                (holder as SectionHeaderViewHolder).bind(item)
            }
        }
    }
}
