package chat.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import quickbutton.ui.QuickButtonAdapter
import app.chat.applyMediaRatio
import binding.MessageActionsBinding as ItemActionButtonsMessageBinding
import binding.IconLabelBinding as ItemAnnouncementMessageBinding
import binding.MessageStatusBinding as ItemButtonMessageBinding
import binding.ScrollableRowBinding as ItemCarouselMessageBinding
import binding.MessageBinding as ItemGenericFileMessageBinding
import binding.ImageMessageBinding as ItemImageFileMessageBinding
import binding.LoadingBinding as ItemLoadingBinding
import binding.VideoMessageBinding as ItemMediaMessageBinding
import binding.CarouselBinding as ItemQuickButtonsMessageBinding
import binding.ChipBinding as ItemSectionHeaderBinding
import binding.TextMessageBinding as ItemTextMessageBinding
import binding.AnimationBinding as ItemTypingOnMessageBinding
import binding.VideoCardBinding as ItemVideoFileMessageBinding
import app.ui.setVisible as setVisibleOrGone
import app.ui.setVisibleOrInvisible
import app.chat.message.Author
import app.chat.message.ChatItem
import app.chat.message.TextEntity
import app.chat.view.bubbleColorType
import app.chat.view.textColor
import chat.model.ActionItem
import chat.model.MessageStatus
import ui.messages.MessageViewHolder as QuickButtonsMessageViewHolder
import resources.R
import app.chat.view.ColorType
import app.video.ui.ActionMessageViewHolder
import app.video.ui.TextMessageViewHolder as AnnouncementMessageViewHolder
import app.video.ui.RetryMessageViewHolder as ButtonMessageViewHolder
import app.video.ui.ActionRowViewHolder as CarouselMessageViewHolder
import app.video.ui.GenericFileItemViewHolder as GenericFileMessageViewHolder
import app.video.ui.ImageFileItemViewHolder as ImageFileMessageViewHolder
import app.video.ui.ProgressItemViewHolder as LoadingItemViewHolder
import app.video.ui.VideoItemViewHolder as MediaMessageViewHolder
import app.video.ui.MessageItemViewHolder as SectionHeaderViewHolder
import app.video.ui.TextMessageItemViewHolder
import app.video.ui.AnimationItemViewHolder as TypingOnMessageViewHolder
import app.video.ui.VideoFileItemViewHolder as VideoFileMessageViewHolder
import java.lang.ref.WeakReference

/**
 * The RecyclerView is held weakly and read only for its measured width when binding carousel
 * messages. If it has been collected, that width is passed as 0. Item identity and change
 * detection come from MessageDiffCallback through ListAdapter.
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
        // This expression when has no else branch, so the compiler requires every ChatItem subtype
        // to be listed here. Several entries pair with differently named types, such as
        // CarouselMessage with ACTION_ROW and QuickButtonsMessage with MESSAGE_CAROUSEL. These
        // pairings must stay in step with onCreateViewHolder.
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
                ViewTypes.MESSAGE_CHIP
            }
        }.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is turned back into its ViewTypes entry by ordinal. An int that matches no
        // entry makes first() throw NoSuchElementException, which getItemViewType never produces.
        // Each entry must build the holder class that onBindViewHolder casts to for the same item
        // type, otherwise binding fails with ClassCastException.
        return when (ViewTypes.values().first { it.ordinal == viewType }) {
            ViewTypes.LOADING_ITEM -> {
                LoadingItemViewHolder(
                    ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                )
            }

            ViewTypes.ACTION_BUTTONS_MESSAGE -> {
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
                ButtonMessageViewHolder(
                    ItemButtonMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onRetryButtonClick,
                    messageBubbleClicked,
                )
            }

            ViewTypes.ACTION_ROW -> {
                val binding = ItemCarouselMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CarouselMessageViewHolder(
                    parent.context,
                    binding,
                    onActionButtonClick,
                )
            }

            ViewTypes.GENERIC_FILE -> {
                val binding = ItemGenericFileMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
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
     * Holders are recycled across items of the same view type. Each branch therefore sets or
     * clears every piece of state it touches: actions, loading containers, download icons and
     * listeners. Otherwise a previous message's state would show on the new one. The casts hold
     * only because getItemViewType and onCreateViewHolder pair the same types.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ChatItem.LoadingItem -> {
                // The loading indicator has nothing to bind.
            }

            is ChatItem.Message.ActionButtonsMessage -> {
                val actionHolder = holder as ActionMessageViewHolder
                actionHolder.styler.setupRoot(actionHolder.binding.root)
                actionHolder.bind(item)
                actionHolder.styler.setupDateTime(
                    item.author,
                    item.timestampMillis,
                    actionHolder.binding.root,
                    actionHolder.binding.title,
                    item.showDetails,
                )
                val textColor = actionHolder.colors.textColor(item.author)
                // Agent messages use the agent link color. Every other author uses the general
                // link color.
                val linkColor = if (item.author == Author.Agent) {
                    actionHolder.colors.colors().sentMessageLinksColor
                } else {
                    actionHolder.colors.colors().incomingMessageLinksColor
                }
                actionHolder.binding.text.apply {
                    // Blank text, including whitespace only, hides the text view. The text is
                    // still assigned, so the view holds the current value even while hidden.
                    setVisibleOrGone(item.text.isNotBlank())
                    text = item.text
                    setTextColor(textColor)
                    setLinkTextColor(linkColor)
                }
                actionHolder.styler.setupBubble(actionHolder.binding.container, item.author, item.groupPosition)
                val bubbleColorType = actionHolder.colors.bubbleColorType(item.author)
                actionHolder.binding.container.setBackgroundColorType(bubbleColorType)
                // An empty action list hides the container and clears its actions. A recycled
                // holder would otherwise keep the buttons of the last message it showed.
                val hasActions = item.buttons.isNotEmpty()
                val actionButtons = actionHolder.binding.actionButtons
                actionButtons.setVisibleOrGone(hasActions)
                if (hasActions) {
                    actionButtons.bindActions(item.buttons, false)
                    // The click lambda captures the item being bound, so it is replaced on every
                    // bind.
                    actionButtons.onActionButtonClick = { action -> actionHolder.onActionButtonClick(item, action) }
                } else {
                    actionButtons.clearActions()
                }
            }

            is ChatItem.Message.AnnouncementMessage -> {
                (holder as AnnouncementMessageViewHolder).bindItem(item)
            }

            is ChatItem.Message.ButtonMessage -> {
                val buttonHolder = holder as ButtonMessageViewHolder
                buttonHolder.styler.setupRoot(buttonHolder.binding.root)
                buttonHolder.styler.setupDateTime(
                    item.author,
                    item.timestampMillis,
                    buttonHolder.binding.root,
                    buttonHolder.binding.text,
                    item.showDetails,
                )
                buttonHolder.bind(item)
                buttonHolder.styler.setupDeliveryStatus(
                    item,
                    item.messageStatus,
                    buttonHolder.binding.status,
                    buttonHolder.onRetryButtonClick,
                )
                buttonHolder.styler.setupBubble(
                    buttonHolder.binding.bubble,
                    item.author,
                    item.groupPosition,
                )
                val bubbleColorType = buttonHolder.colors.bubbleColorType(item.author)
                buttonHolder.binding.bubble.setBackgroundColorType(bubbleColorType)
                val textColor = buttonHolder.colors.textColor(item.author)
                val linkColor = if (item.author == Author.Agent) {
                    buttonHolder.colors.colors().sentMessageLinksColor
                } else {
                    buttonHolder.colors.colors().incomingMessageLinksColor
                }
                val messageBubbleColorType = buttonHolder.colors.bubbleColorType(item.author)
                val textBubble = buttonHolder.binding.bubble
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
                val fileHolder = holder as GenericFileMessageViewHolder
                fileHolder.styler.setupRoot(fileHolder.binding.root)
                fileHolder.styler.alignBubble(item.author, fileHolder.binding.root, fileHolder.binding.bubble)
                fileHolder.styler.alignBubble(item.author, fileHolder.binding.root, fileHolder.binding.bubble)
                fileHolder.styler.setupBubble(fileHolder.binding.bubble, item.author, item.groupPosition)
                val bubbleColorType = fileHolder.colors.bubbleColorType(item.author)
                fileHolder.binding.bubble.setBackgroundColorType(bubbleColorType)
                val fileNameTextView = fileHolder.binding.label
                // A null file name falls back to the default file name text from the strings
                // provider.
                fileNameTextView.text = item.fileName ?: fileHolder.stringsProvider.strings().attachmentPlaceholderName
                fileNameTextView.setTextColor(fileHolder.colors.textColor(item.author))
                fileHolder.bindFileState(item)
                // File type icon, chosen by the position of the file type constant.
                val fileIconResId = when (item.fileIconType.ordinal) {
                    // Icons follow the declaration order of the file type constants, so reordering
                    // that type silently changes which icon each file gets. Ordinals 4 and 5 share
                    // the generic icon, and any ordinal above 5 throws, so a new file type
                    // constant needs a branch here.
                    0 -> R.drawable.ic_file_image
                    1 -> R.drawable.ic_file_video
                    2 -> R.drawable.ic_file_audio
                    3 -> R.drawable.ic_file_pdf
                    4, 5 -> R.drawable.ic_file_generic
                    else -> throw NoWhenBranchMatchedException()
                }
                val fileIconVectorView = fileHolder.binding.icon
                fileIconVectorView.setVectorDrawableResourceId(fileIconResId)
                fileIconVectorView.setFillColorType(
                    if (item.author == Author.Agent) {
                        ColorType.SingleColor(fileHolder.colors.colors().sentMessageContentsColor)
                    } else {
                        fileHolder.colors.colors().incomingMessageFileIconColor
                    }
                )
                // All three download indicators are reset before the one for the current state is
                // shown. A recycled holder could otherwise keep the icon or spinner of a different
                // state. A download state ordinal other than 0, 1 or 2 leaves all three hidden,
                // because this when has no else.
                fileHolder.binding.avatar.setVisibleOrGone(false)
                // Emptying this container removes a progress bar added for an earlier downloading
                // state.
                fileHolder.binding.iconContainer.removeAllViews()
                fileHolder.binding.indicator.setVisibleOrGone(false)
                // Download state: 0 = not downloaded, 1 = downloading, 2 = downloaded.
                when (item.fileDownloadStatus.ordinal) {
                    0 -> {
                        fileHolder.binding.avatar.apply {
                            setVisibleOrGone(true)
                            setFillColorType(
                                if (item.author == Author.Agent) {
                                    ColorType.SingleColor(fileHolder.colors.colors().sentMessageContentsColor)
                                } else {
                                    ColorType.SingleColor(fileHolder.colors.colors().incomingMessageDownloadFileIconColor)
                                }
                            )
                        }
                    }

                    // The downloading container was emptied at the start of this step, so state 1
                    // starts from an empty container.
                    1 -> {
                        fileHolder.styler.showLoadingView(
                            fileHolder.styler.createProgressBar(
                                fileHolder.context,
                                if (item.author == Author.Agent) {
                                    fileHolder.colors.colors().sentMessageContentsColor
                                } else {
                                    fileHolder.colors.colors().incomingMessageDownloadFileLoadingColor
                                },
                            ),
                            fileHolder.binding.iconContainer,
                        )
                    }

                    2 -> {
                        fileHolder.binding.indicator.apply {
                            setVisibleOrGone(true)
                            setFillColorType(
                                if (item.author == Author.Agent) {
                                    ColorType.SingleColor(fileHolder.colors.colors().sentMessageContentsColor)
                                } else {
                                    ColorType.SingleColor(fileHolder.colors.colors().incomingMessageFileDownloadSuccessIconColor)
                                }
                            )
                        }
                    }
                }
                fileHolder.styler.setupDeliveryStatus(
                    item,
                    item.messageStatus,
                    fileHolder.binding.status,
                    fileHolder.onRetryButtonClick,
                )
                // Upload progress shows while UPLOADING. Every other status empties
                // the container so that no stale spinner remains after the send finishes.
                when (item.messageStatus) {
                    MessageStatus.UPLOADING -> {
                        fileHolder.styler.showLoadingView(
                            fileHolder.styler.createProgressBar(
                                fileHolder.context,
                                if (item.author == Author.Agent) {
                                    fileHolder.colors.colors().sentMessageContentsColor
                                } else {
                                    fileHolder.colors.colors().incomingMessageDownloadFileLoadingColor
                                },
                            ),
                            fileHolder.binding.footer,
                        )
                    }

                    else -> {
                        fileHolder.binding.footer.removeAllViews()
                    }
                }
            }

            is ChatItem.Message.ImageFileMessage -> {
                val imageHolder = holder as ImageFileMessageViewHolder
                imageHolder.styler.setupRoot(imageHolder.binding.root)
                imageHolder.styler.alignBubble(item.author, imageHolder.binding.root, imageHolder.binding.frame)
                imageHolder.binding.frame.applyMediaRatio(item.mediaRatio, imageHolder.binding.rootLayout)
                imageHolder.styler.setupBubble(imageHolder.binding.frame, item.author, item.groupPosition)
                val bubbleColorType = imageHolder.colors.bubbleColorType(item.author)
                imageHolder.binding.frame.setBackgroundColorType(bubbleColorType)
                imageHolder.bind(item)
                imageHolder.styler.setupDeliveryStatus(
                    item,
                    item.messageStatus,
                    imageHolder.binding.status,
                    imageHolder.onRetryButtonClick,
                )
                when (item.messageStatus) {
                    // Images show the overlay only while UPLOADING. A new overlay and progress
                    // bar are built on every bind in this state.
                    MessageStatus.UPLOADING -> {
                        val context = imageHolder.context
                        // Dimmed overlay with a centered progress bar over the uploading image.
                        val overlay = FrameLayout(context)
                        overlay.setBackgroundColor(ContextCompat.getColor(context, R.color.upload_overlay_background))
                        val progressBar = imageHolder.styler.createProgressBar(
                            context,
                            imageHolder.colors.colors().sentMessageImageUploadLoadingColor,
                        )
                        overlay.addView(progressBar)
                        // The cast needs the progress bar to hold FrameLayout.LayoutParams once it
                        // is added. If it has no params yet, addView gives it FrameLayout defaults
                        // that fill the whole overlay. The lines below then shrink it to
                        // wrap_content and center it, so layoutParams must be read after addView,
                        // not before.
                        val layoutParams = progressBar.layoutParams as FrameLayout.LayoutParams
                        layoutParams.gravity = Gravity.CENTER
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        progressBar.layoutParams = layoutParams
                        imageHolder.styler.showLoadingView(overlay, imageHolder.binding.overlay)
                    }

                    else -> {
                        // Any other status empties the container, which removes an overlay left
                        // from an earlier upload or from a recycled holder.
                        imageHolder.binding.overlay.removeAllViews()
                    }
                }
            }

            is ChatItem.Message.MediaMessage -> {
                val mediaHolder = holder as MediaMessageViewHolder
                mediaHolder.styler.setupRoot(mediaHolder.binding.root)
                mediaHolder.bind(item)
                val hasActions = item.buttons.isNotEmpty()
                val actionButtons = mediaHolder.binding.actionButtons
                actionButtons.setVisibleOrGone(hasActions)
                // An empty action list hides the container and clears its actions, so a recycled
                // holder does not show the previous message's buttons.
                if (hasActions) {
                    actionButtons.bindActions(item.buttons, false)
                    actionButtons.onActionButtonClick = { action -> mediaHolder.onActionButtonClick(item, action) }
                } else {
                    actionButtons.clearActions()
                }
                mediaHolder.styler.setupBubble(mediaHolder.binding.frame, item.author, item.groupPosition)
                val bubbleColorType = mediaHolder.colors.bubbleColorType(item.author)
                mediaHolder.binding.frame.setBackgroundColorType(bubbleColorType)
            }

            is ChatItem.Message.QuickButtonsMessage -> {
                val quickButtonsHolder = holder as QuickButtonsMessageViewHolder
                quickButtonsHolder.styler.setupRoot(quickButtonsHolder.binding.root)
                quickButtonsHolder.styler.setupDateTime(
                    item.author,
                    item.timestampMillis,
                    quickButtonsHolder.binding.root,
                    quickButtonsHolder.binding.title,
                    item.showDetails,
                )
                quickButtonsHolder.bindItem(item)
                val textColor = quickButtonsHolder.colors.textColor(item.author)
                val linkColor = if (item.author == Author.Agent) {
                    quickButtonsHolder.colors.colors().sentMessageLinksColor
                } else {
                    quickButtonsHolder.colors.colors().incomingMessageLinksColor
                }
                val textBubble = quickButtonsHolder.binding.bubble
                textBubble.setMessageTextColor(textColor)
                textBubble.setMessage(item.text)
                textBubble.setLinksTextColor(linkColor)
                // Both lookups use as?, so a list without a QuickButtonAdapter or a
                // LinearLayoutManager is simply not refilled or scrolled. It is still made visible
                // when showQuickButtons is true.
                val quickButtonAdapter = quickButtonsHolder.binding.list.adapter as? QuickButtonAdapter
                val layoutManager = quickButtonsHolder.binding.list.layoutManager as? LinearLayoutManager
                if (item.showQuickButtons) {
                    if (quickButtonAdapter != null) {
                        // The adapter's list is replaced rather than appended to.
                        // notifyDataSetChanged is needed because the whole content may differ from
                        // the previous message bound to this holder.
                        quickButtonAdapter.items.clear()
                        quickButtonAdapter.items.addAll(item.buttons)
                        quickButtonAdapter.notifyDataSetChanged()
                    }
                    // The lambda captures this item, so every rebind replaces it and a tap always
                    // reports the message currently shown.
                    quickButtonAdapter?.clickListener = { button -> quickButtonsHolder.onQuickButtonClick(item, button) }
                    quickButtonsHolder.binding.list.setVisibleOrGone(true)
                } else {
                    quickButtonsHolder.binding.list.setVisibleOrGone(false)
                }
                // The quick button list returns to its first item on every bind, whether or not it
                // is shown. A recycled row therefore does not keep the scroll offset of the
                // previous message.
                layoutManager?.scrollToPositionWithOffset(0, 0)
                quickButtonsHolder.styler.setupBubble(
                    quickButtonsHolder.binding.bubble,
                    item.author,
                    item.groupPosition,
                )
                val bubbleColorType = quickButtonsHolder.colors.bubbleColorType(item.author)
                quickButtonsHolder.binding.bubble.setBackgroundColorType(bubbleColorType)
            }

            is ChatItem.Message.TextMessage -> {
                val textHolder = holder as TextMessageItemViewHolder
                textHolder.styler.setupRoot(textHolder.binding.root)
                textHolder.styler.setupDateTime(
                    item.author,
                    item.timestampMillis,
                    textHolder.binding.root,
                    textHolder.binding.text,
                    item.showDetails,
                )
                textHolder.bind(item)
                textHolder.styler.setupBubble(textHolder.binding.bubble, item.author, item.groupPosition)
                val bubbleColorType = textHolder.colors.bubbleColorType(item.author)
                textHolder.binding.bubble.setBackgroundColorType(bubbleColorType)
                val textColor = textHolder.colors.textColor(item.author)
                val linkColor = if (item.author == Author.Agent) {
                    textHolder.colors.colors().sentMessageLinksColor
                } else {
                    textHolder.colors.colors().incomingMessageLinksColor
                }
                val textBubble = textHolder.binding.bubble
                textBubble.setMessageTextColor(textColor)
                textBubble.setMessage(item.text)
                textBubble.setLinksTextColor(linkColor)
                textHolder.styler.setupDeliveryStatus(
                    item,
                    item.messageStatus,
                    textHolder.binding.status,
                    textHolder.onRetryButtonClick,
                )
            }

            is ChatItem.Message.TypingOnMessage -> {
                val typingHolder = holder as TypingOnMessageViewHolder
                typingHolder.styler.setupRoot(typingHolder.binding.root)
                typingHolder.styler.setupBubble(typingHolder.binding.frame, item.author, item.groupPosition)
                // The animation is started on every bind of a typing indicator, including rebinds
                // of the same holder.
                typingHolder.bind()
                val bubbleColorType = typingHolder.colors.bubbleColorType(item.author)
                typingHolder.binding.frame.setBackgroundColorType(bubbleColorType)
            }

            is ChatItem.Message.VideoFileMessage -> {
                val videoHolder = holder as VideoFileMessageViewHolder
                videoHolder.styler.setupRoot(videoHolder.binding.root)
                videoHolder.styler.alignBubble(item.author, videoHolder.binding.root, videoHolder.binding.frame)
                videoHolder.binding.frame.applyMediaRatio(item.mediaRatio, videoHolder.binding.rootLayout)
                videoHolder.styler.setupBubble(videoHolder.binding.frame, item.author, item.groupPosition)
                val bubbleColorType = videoHolder.colors.bubbleColorType(item.author)
                videoHolder.binding.frame.setBackgroundColorType(bubbleColorType)
                // The URL is copied to a local val so that the play lambda captures a non-null
                // value fixed at bind time.
                val videoUrl = item.fileUrl
                if (videoUrl != null) {
                    videoHolder.binding.video.apply {
                        onPlayVideoAction = { videoHolder.onPlayVideoButtonClick(item, videoUrl) }
                        setVisibleOrInvisible(true)
                    }
                } else {
                    // Without a URL, the thumbnail is hidden and its play action is replaced with
                    // a no-op. This keeps a recycled holder from playing the previous message's
                    // video.
                    videoHolder.binding.video.apply {
                        onPlayVideoAction = {}
                        setVisibleOrInvisible(false)
                    }
                }
                videoHolder.styler.setupDeliveryStatus(
                    item,
                    item.messageStatus,
                    videoHolder.binding.status,
                    videoHolder.onRetryButtonClick,
                )
                // Upload progress shows while UPLOADING. Every other status empties
                // the container so that no spinner from an earlier state or a recycled holder
                // remains.
                when (item.messageStatus) {
                    MessageStatus.UPLOADING -> {
                        videoHolder.styler.showLoadingView(
                            videoHolder.styler.createProgressBar(
                                videoHolder.context,
                                videoHolder.colors.colors().sentMessageVideoUploadLoadingColor,
                            ),
                            videoHolder.binding.footer,
                        )
                    }

                    else -> {
                        videoHolder.binding.footer.removeAllViews()
                    }
                }
            }

            is ChatItem.SectionHeaderItem -> {
                (holder as SectionHeaderViewHolder).bind(item)
            }
        }
    }
}
