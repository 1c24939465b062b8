/*
 * Turns a chat's message list into display rows. Announcements are filtered first, and the
 * remaining messages are split into runs that share an author and a day. Each run becomes a
 * section header followed by one row per message, and a loading row goes first when more history
 * can be paged in. buildListItems does the filtering and grouping, toRows decides per group which
 * header parts, status labels and buttons to show, and toMessageItem maps each message type onto
 * its ChatItem. The only outside inputs are the layout configuration, read while other-user
 * headers are built, and the device clock, which decides whether the first group shows a date.
 */
package app.chat.messagelist

import app.chat.message.BubbleShape
import app.chat.message.ChatItem
import app.chat.message.ChatItem.SectionHeaderItem.AuthorData.EmptyAuthorData
import app.chat.message.ChatItem.SectionHeaderItem.AuthorData.NamedAuthorData
import app.chat.message.DownloadState
import app.chat.message.FileIconType
import app.chat.message.GroupPosition
import app.chat.message.MediaRatio
import app.chat.message.MediaType
import app.chat.message.MentionItem
import app.chat.message.TextEntity
import app.chat.resolveText
import app.chat.toAuthor
import app.flow.isSameDayAs
import app.session.LayoutConfigUseCase
import chat.model.ActionItem
import chat.model.CarouselRatio
import chat.model.Dimensions
import chat.model.FileDownloadState
import chat.model.Message
import chat.model.FileType
import chat.model.Message.TypingOn
import chat.model.MessageStatus
import chat.model.MessagesWithPaginationInfo
import chat.model.ConsultantNameMode
import chat.model.Sender
import java.util.UUID

/**
 * Holds no mutable state, so each buildListItems call depends only on its argument, the layout
 * configuration at call time, the current time and a fresh random key for the loading row.
 */
internal class MessageListFormatter(
    private val getLayoutConfigurationUseCase: LayoutConfigUseCase,
) : MessageListFormatterContract {

    override fun buildListItems(messagesWithPaginationInfo: MessagesWithPaginationInfo): List<ChatItem> {
        val showLoading = messagesWithPaginationInfo.showLoading
        val messages = messagesWithPaginationInfo.messages

        // Yields -1 when there is no temporary announcement; the filter below drops every
        // temporary announcement except the one at this index.
        val tempAnnouncementIndex = messages.indexOfLast {
            it is Message.Announcement && it.visibility == Message.Announcement.Visibility.TEMPORARY
        }

        // Any author other than the current user counts here, including the announcement's own
        // author. Because the outdated check below is strictly greater-than, an announcement that
        // is itself the last such message is kept.
        val lastOtherUserMessageIndex = messages.indexOfLast { it.author != Sender.CurrentUser }

        // A temporary announcement is dropped once the other side has replied after it.
        val isTempAnnouncementOutdated = lastOtherUserMessageIndex > tempAnnouncementIndex

        val filteredMessagesList = messages.filterIndexed { index, message ->
            when (message) {
                is Message.Announcement -> {
                    when (message.visibility) {
                        Message.Announcement.Visibility.PERSISTENT -> true
                        // Example: for [temporary announcement, reply from the other user] the
                        // reply sits at index 1 and the announcement at 0, and 1 > 0, so the
                        // announcement is removed and only the reply remains.
                        Message.Announcement.Visibility.TEMPORARY -> index == tempAnnouncementIndex && !isTempAnnouncementOutdated
                    }
                }
                else -> true
            }
        }

        // Both conditions must hold. The same author on a different day starts a new group, which
        // later gets a date but no author in its header.
        fun areNeighbourMessages(first: Message, second: Message) =
            first.author == second.author &&
                first.timestampMillis.isSameDayAs(second.timestampMillis)

        // Each group starts at a message that is not a neighbour of the one before it.
        val groupedByAuthorAndDateList = ArrayList<List<Message>>()
        // A new group opens only where the previous message is not a neighbour. takeWhile compares
        // each later message with the group's first message and stops at the first mismatch, so
        // every group is a consecutive run copied into its own list. Example: authors A, A, B, A
        // on one day give [A, A], [B], [A].
        filteredMessagesList.forEachIndexed { index, message ->
            val previousMessage = filteredMessagesList.getOrNull(index - 1)
            if (previousMessage == null || !areNeighbourMessages(previousMessage, message)) {
                groupedByAuthorAndDateList.add(
                    filteredMessagesList.subList(index, filteredMessagesList.size)
                        .takeWhile { areNeighbourMessages(it, message) }
                )
            }
        }

        val messageItems = groupedByAuthorAndDateList.toRows()
        val finalList = if (showLoading) {
            // The loading row gets a new random key on every call, so it never keeps the key from
            // the previous build.
            listOf(ChatItem.LoadingItem(UUID.randomUUID().toString())) + messageItems
        } else {
            messageItems
        }

        return finalList
    }

    /**
     * Each group yields its header plus its message rows, and the two flattens keep the input
     * order. The indexOfLast searches classify a group by its first message's author, are rerun
     * for every group, and give -1 when no group matches.
     */
    private fun ArrayList<List<Message>>.toRows() = withIndex().map { (index, element) ->
        val lastOtherUserGroupIndex =
            this.indexOfLast { it.firstOrNull()?.author is Sender.OtherUser }
        val lastCurrentUserGroupIndex =
            this.indexOfLast { it.firstOrNull()?.author is Sender.CurrentUser }

        val isLastOtherUserGroup = index == lastOtherUserGroupIndex
        // Is -1 when there is no current-user group, so in that case any other-user group counts
        // as sent after it.
        val isOtherUserGroupSentAfterCurrentUserGroup = index > lastCurrentUserGroupIndex
        // Example: for groups [Other, Me, Other] this is true only at index 2. For [Other, Me] the
        // last other-user group is index 0, which is not after index 1, so no group gets the
        // buttons.
        val showOtherUserMediaButtons =
            isLastOtherUserGroup && isOtherUserGroupSentAfterCurrentUserGroup

        // Show message status only on last own message,
        // which is after the most recent consultant message.
        val lastReplyFromConsultantIndex =
            this.indexOfLast { it.firstOrNull()?.let { it.author is Sender.OtherUser && it !is TypingOn } == true }
        val isLastCurrentUserGroup = index == lastCurrentUserGroupIndex
        // A group that starts with TypingOn is skipped above, so a typing indicator alone does not
        // hide the status. Example: [Me, Other typing] gives -1, and the Me group at index 0 still
        // qualifies.
        val isCurrentUserGroupSentAfterConsultantGroup = index > lastReplyFromConsultantIndex
        val feedStatusOnCurrentUser =
            isLastCurrentUserGroup && isCurrentUserGroupSentAfterConsultantGroup

        val previousGroup = elementAtOrNull(index = index - 1)
        val lastPreviousMessage = previousGroup?.last()
        val lastMessage = element.last()

        // The author is shown for the first group, or when the previous group's last author
        // differs. An author continuing across midnight therefore gets a header with a date and no
        // author.
        val showAuthorData = lastPreviousMessage?.author?.let {
            it != lastMessage.author
        } ?: true
        val showDate = when {
            // With no previous group, the first group is compared with the wall clock. A first
            // group from today gets no date and an older one does, so the output depends on when
            // the list is built.
            lastPreviousMessage != null -> !lastPreviousMessage.timestampMillis.isSameDayAs(lastMessage.timestampMillis)
            else -> !System.currentTimeMillis().isSameDayAs(lastMessage.timestampMillis)
        }

        element.mapIndexed { messageIndex, it ->
            val groupPosition = when {
                // ONLY_ONE is checked first, so a single-message group is never FIRST or LAST.
                element.size == 1 -> GroupPosition.ONLY_ONE
                messageIndex == 0 -> GroupPosition.FIRST
                messageIndex == element.lastIndex -> GroupPosition.LAST
                else -> GroupPosition.MIDDLE
            }

            val isLastInGroup = messageIndex == element.lastIndex
            // Buttons and delivery or read status go on the group's last message only.
            val showCurrentMediaButtons = showOtherUserMediaButtons && isLastInGroup
            val showStatus = feedStatusOnCurrentUser && isLastInGroup

            // Messages from anyone but the current user never carry a status. Model statuses map
            // to the display statuses of the same name.
            val messageStatus = if (it.author != Sender.CurrentUser) {
                null
            } else {
                when (it.messageStatus) {
                    // UPLOADING and ERROR appear on every own message regardless of position,
                    // while DELIVERED and READ appear only where showStatus holds. Any other model
                    // status gives null.
                    MessageStatus.UPLOADING -> app.chat.message.MessageStatus.UPLOADING
                    MessageStatus.ERROR -> app.chat.message.MessageStatus.ERROR
                    MessageStatus.DELIVERED -> if (showStatus) app.chat.message.MessageStatus.DELIVERED else null
                    MessageStatus.READ -> if (showStatus) app.chat.message.MessageStatus.READ else null
                    else -> null
                }
            }
            val message = it.toMessageItem(
                messageStatus = messageStatus,
                groupPosition = groupPosition,
                showCurrentMediaButtons = showCurrentMediaButtons,
            )
            // Add the header above the first message in group
            when {
                // The header takes its author and timestamp from the group's first message, and
                // the flags come from last messages. Every message in a group shares the first
                // one's author and day, so the two agree.
                messageIndex == 0 -> listOf(
                    it.createSectionHeader(
                        showAuthor = showAuthorData,
                        showDate = showDate,
                    ),
                    message,
                )
                else -> listOf(message)
            }
        }.flatten()
    }.flatten()

    /**
     * Every branch uses draftId as key when it is set and messageId otherwise. Message
     * status, group position and details are passed through unchanged.
     */
    private fun Message.toMessageItem(
        messageStatus: app.chat.message.MessageStatus?,
        groupPosition: GroupPosition,
        showCurrentMediaButtons: Boolean,
    ): ChatItem = when (this) {
        is Message.Text -> ChatItem.Message.TextMessage(
            key = this.draftId ?: this.messageId,
            messageId = this.messageId,
            timestampMillis = this.timestampMillis,
            author = this.author.toAuthor(),
            messageStatus = messageStatus,
            groupPosition = groupPosition,
            showDetails = this.showDetails,
            text = this.text,
        )
        is Message.Button -> ChatItem.Message.ButtonMessage(
            key = this.draftId ?: this.messageId,
            messageId = this.messageId,
            timestampMillis = this.timestampMillis,
            author = this.author.toAuthor(),
            messageStatus = messageStatus,
            groupPosition = groupPosition,
            showDetails = this.showDetails,
            text = this.caption,
            buttonId = this.buttonId,
        )
        is Message.QuickButtonsTemplate -> ChatItem.Message.QuickButtonsMessage(
            key = this.draftId ?: this.messageId,
            messageId = this.messageId,
            timestampMillis = this.timestampMillis,
            author = this.author.toAuthor(),
            messageStatus = messageStatus,
            groupPosition = groupPosition,
            showDetails = this.showDetails,
            text = this.message,
            buttons = this.buttons.filterIsInstance<ActionItem.DefaultAction>().map { TextEntity(it.buttonId, it.caption) },
            showQuickButtons = showCurrentMediaButtons,
        )
        is Message.ImageTemplate -> ChatItem.Message.MediaMessage(
            key = this.draftId ?: this.messageId,
            messageId = this.messageId,
            timestampMillis = this.timestampMillis,
            author = this.author.toAuthor(),
            messageStatus = messageStatus,
            groupPosition = groupPosition,
            showDetails = this.showDetails,
            buttons = this.buttons,
            mediaType = MediaType.Image(url = url),
            mediaRatio = imageRatio(dimensions = dimensions),
        )
        is Message.VideoTemplate -> ChatItem.Message.MediaMessage(
            key = this.draftId ?: this.messageId,
            messageId = this.messageId,
            timestampMillis = this.timestampMillis,
            author = this.author.toAuthor(),
            messageStatus = messageStatus,
            groupPosition = groupPosition,
            showDetails = this.showDetails,
            buttons = this.buttons,
            mediaType = MediaType.Video(url = url),
            mediaRatio = MediaRatio.MediaRatioPreset,
        )
        is Message.PersistentButtonsTemplate -> ChatItem.Message.ActionButtonsMessage(
            key = this.draftId ?: this.messageId,
            messageId = this.messageId,
            timestampMillis = this.timestampMillis,
            author = this.author.toAuthor(),
            messageStatus = messageStatus,
            groupPosition = groupPosition,
            showDetails = this.showDetails,
            text = this.message,
            buttons = this.buttons,
        )
        is Message.CallButtonTemplate -> ChatItem.Message.ActionButtonsMessage(
            key = this.draftId ?: this.messageId,
            messageId = this.messageId,
            timestampMillis = this.timestampMillis,
            author = this.author.toAuthor(),
            messageStatus = messageStatus,
            groupPosition = groupPosition,
            showDetails = this.showDetails,
            text = this.message,
            buttons = listOf(this.callActionButton),
        )
        is Message.UrlButtonTemplate -> ChatItem.Message.ActionButtonsMessage(
            key = this.draftId ?: this.messageId,
            messageId = this.messageId,
            timestampMillis = this.timestampMillis,
            author = this.author.toAuthor(),
            messageStatus = messageStatus,
            groupPosition = groupPosition,
            showDetails = this.showDetails,
            text = this.message,
            buttons = listOf(this.urlActionButton),
        )
        is Message.CarouselTemplate -> {
            // Every carousel element gets the same ratio, taken from the template's ratio.
            val mediaRatio = this.ratio.toMediaRatio()
            val elementsCount = this.elements.size
            // Shapes depend on element index, element count and the whole message's group
            // position, and are looked up by the same index when the elements are built below.
            val elementsBubbleShape = this.elements.mapIndexed { index, _ ->
                carouselBubbleShape(
                    index = index,
                    elementsCount = elementsCount,
                    groupPosition = groupPosition,
                )
            }
            ChatItem.Message.CarouselMessage(
                key = this.draftId ?: this.messageId,
                messageId = this.messageId,
                timestampMillis = this.timestampMillis,
                author = this.author.toAuthor(),
                messageStatus = messageStatus,
                groupPosition = groupPosition,
                showDetails = this.showDetails,
                elements = this.elements.mapIndexed { index, element ->
                    MentionItem(
                        title = element.title,
                        subtitle = element.subtitle,
                        imageUrl = element.imageUrl,
                        actionButtons = element.buttons.filterIsInstance<ActionItem>(),
                        mediaRatio = mediaRatio,
                        groupPosition = elementsBubbleShape[index],
                    )
                },
            )
        }
        is Message.File -> when (this.fileType) {
            // JPEG, PNG and GIF are rendered as images, using the file's dimensions.
            FileType.JPEG,
            FileType.PNG,
            FileType.GIF -> ChatItem.Message.ImageFileMessage(
                key = this.draftId ?: this.messageId,
                messageId = this.messageId,
                timestampMillis = this.timestampMillis,
                author = this.author.toAuthor(),
                messageStatus = messageStatus,
                groupPosition = groupPosition,
                showDetails = this.showDetails,
                fileId = this.fileId,
                fileName = this.fileName,
                fileUrl = this.fileUrl,
                contentUri = this.contentUri,
                mediaRatio = fileRatio(dimensions = this.dimensions),
            )
            // Video files always use the preset ratio and ignore the file's dimensions. Only the
            // generic branch carries an icon type and a download state.
            FileType.MP4 -> ChatItem.Message.VideoFileMessage(
                key = this.draftId ?: this.messageId,
                messageId = this.messageId,
                timestampMillis = this.timestampMillis,
                author = this.author.toAuthor(),
                messageStatus = messageStatus,
                groupPosition = groupPosition,
                showDetails = this.showDetails,
                fileId = this.fileId,
                fileName = this.fileName,
                fileUrl = this.fileUrl,
                contentUri = this.contentUri,
                mediaRatio = MediaRatio.MediaRatioPreset,
            )
            else -> ChatItem.Message.GenericFileMessage(
                key = this.draftId ?: this.messageId,
                messageId = this.messageId,
                timestampMillis = this.timestampMillis,
                author = this.author.toAuthor(),
                messageStatus = messageStatus,
                groupPosition = groupPosition,
                showDetails = this.showDetails,
                fileId = this.fileId,
                fileName = this.fileName,
                fileUrl = this.fileUrl,
                contentUri = this.contentUri,
                fileIconType = this.fileType.toFileIconType(),
                fileDownloadStatus = this.fileDownloadStatus.toDownloadState(),
            )
        }
        is TypingOn -> ChatItem.Message.TypingOnMessage(
            key = this.draftId ?: this.messageId,
            messageId = this.messageId,
            timestampMillis = this.timestampMillis,
            author = this.author.toAuthor(),
            messageStatus = messageStatus,
            groupPosition = groupPosition,
            showDetails = this.showDetails,
        )
        is Message.Announcement -> ChatItem.Message.AnnouncementMessage(
            key = this.draftId ?: this.messageId,
            messageId = this.messageId,
            timestampMillis = this.timestampMillis,
            author = this.author.toAuthor(),
            messageStatus = messageStatus,
            groupPosition = groupPosition,
            showDetails = this.showDetails,
            text = this.text,
        )
    }

    /**
     * The header key is the message's resolved text plus a fixed suffix, so it follows the first
     * message's text rather than its id.
     */
    private fun Message.createSectionHeader(
        showAuthor: Boolean,
        showDate: Boolean,
    ) = ChatItem.SectionHeaderItem(
        key = "${this.resolveText()}section-header",
        timestampMillis = this.timestampMillis,
        authorData = when (val sender = this.author) {
            is Sender.OtherUser -> {
                // The layout configuration is read for every other-user header, even when
                // showAuthor is false.
                val layoutConfig = getLayoutConfigurationUseCase.getLayoutConfig()
                val nameStr = when (layoutConfig.consultantNameMode) {
                    ConsultantNameMode.HIDDEN -> null
                    ConsultantNameMode.FIRST_NAME -> {
                        // A missing first name becomes an empty string, which the blank check
                        // below turns into a null name.
                        val firstName = sender.firstName ?: ""
                        firstName.trimEnd()
                    }
                    ConsultantNameMode.FULL_NAME -> {
                        // Example: a present first name with a null last name gives the first name
                        // plus a trailing space, and trimEnd removes that space.
                        val firstName = sender.firstName ?: ""
                        val lastName = sender.lastName ?: ""
                        "$firstName $lastName".trimEnd()
                    }
                }
                // Blank names become null, for instance the single space left in FULL_NAME mode
                // when both names are missing.
                val nameInHeader = if (nameStr.isNullOrBlank()) null else nameStr
                val imgUrl = if (layoutConfig.showConsultantAvatar) sender.imageUrl else null

                when {
                    !showAuthor -> EmptyAuthorData
                    // Author data is empty only when both parts are absent. NamedAuthorData can
                    // still carry a name without an avatar, or an avatar without a name.
                    nameInHeader == null && imgUrl == null -> {
                        EmptyAuthorData
                    }
                    else -> NamedAuthorData(
                        name = nameInHeader,
                        avatarUrl = imgUrl,
                    )
                }
            }
            is Sender.CurrentUser -> EmptyAuthorData
        },
        showDateTime = showDate,
    )

    /**
     * Only the first element, or a lone one, reflects the message's group position. Example: three
     * elements in a FIRST message give HORIZONTAL_FIRST_VERTICAL_FIRST, MIDDLE, LAST.
     */
    private fun carouselBubbleShape(
        index: Int,
        elementsCount: Int,
        groupPosition: GroupPosition,
    ): BubbleShape = when {
        elementsCount == 1 -> when (groupPosition) {
            GroupPosition.ONLY_ONE -> BubbleShape.HORIZONTAL_ONLY_ONE_VERTICAL_ONLY_ONE
            GroupPosition.FIRST -> BubbleShape.HORIZONTAL_FIRST_VERTICAL_ONLY_ONE
            GroupPosition.MIDDLE -> BubbleShape.HORIZONTAL_MIDDLE_VERTICAL_ONLY_ONE
            GroupPosition.LAST -> BubbleShape.HORIZONTAL_LAST_VERTICAL_ONLY_ONE
        }
        index == 0 -> when (groupPosition) {
            GroupPosition.ONLY_ONE -> BubbleShape.HORIZONTAL_ONLY_ONE_VERTICAL_FIRST
            GroupPosition.FIRST -> BubbleShape.HORIZONTAL_FIRST_VERTICAL_FIRST
            GroupPosition.MIDDLE -> BubbleShape.HORIZONTAL_MIDDLE_VERTICAL_FIRST
            GroupPosition.LAST -> BubbleShape.HORIZONTAL_LAST_VERTICAL_FIRST
        }
        // Reached only with at least two elements and an index above zero, so the last one gets
        // LAST and all others MIDDLE.
        index == elementsCount - 1 -> BubbleShape.LAST
        else -> BubbleShape.MIDDLE
    }

    private fun CarouselRatio.toMediaRatio() = when (this) {
        CarouselRatio.HORIZONTAL,
        CarouselRatio.VERTICAL,
        CarouselRatio.UNKNOWN -> MediaRatio.MediaRatioPreset
        // Only square carousels are square. All other ratios fall back to the preset.
        CarouselRatio.SQUARE -> MediaRatio.Square
    }

    /**
     * Image templates only ever get Square or the preset, never Custom, unlike fileRatio below.
     */
    private fun imageRatio(dimensions: Dimensions?): MediaRatio = when {
        dimensions == null -> MediaRatio.MediaRatioPreset
        dimensions.width == dimensions.height -> MediaRatio.Square
        else -> MediaRatio.MediaRatioPreset
    }

    private fun fileRatio(dimensions: Dimensions?): MediaRatio = when {
        dimensions == null -> MediaRatio.MediaRatioPreset
        // Example: 800 by 600 gives Custom(800, 600), 500 by 500 gives Square, and missing
        // dimensions give the preset.
        dimensions.width == dimensions.height -> MediaRatio.Square
        else -> MediaRatio.Custom(width = dimensions.width, height = dimensions.height)
    }

    /**
     * From the file branch above, only MP3, AAC, PDF and UNKNOWN reach this mapping.
     * The remaining cases keep the when exhaustive.
     */
    private fun FileType.toFileIconType(): FileIconType = when (this) {
        FileType.MP3, FileType.AAC -> FileIconType.AUDIO
        FileType.JPEG, FileType.PNG -> FileIconType.IMAGE
        FileType.GIF -> FileIconType.GIF
        FileType.MP4 -> FileIconType.VIDEO
        FileType.PDF -> FileIconType.PDF
        FileType.UNKNOWN -> FileIconType.UNKNOWN
    }

    /**
     * IDLE, a download still to start, shows as TO_DOWNLOAD.
     */
    private fun FileDownloadState.toDownloadState(): DownloadState = when (this) {
        FileDownloadState.TO_DOWNLOAD, FileDownloadState.IDLE -> DownloadState.TO_DOWNLOAD
        FileDownloadState.DOWNLOADING -> DownloadState.DOWNLOADING
        FileDownloadState.DOWNLOAD_COMPLETED -> DownloadState.DOWNLOAD_COMPLETED
        FileDownloadState.NONE -> DownloadState.NONE
    }
}

/**
 * A loading row is prepended whenever the source reports more messages to page in.
 */
private val MessagesWithPaginationInfo.showLoading get() = hasMoreMessages

/**
 * Returns the use case's layoutConfig property as it stands at call time.
 */
private fun LayoutConfigUseCase.getLayoutConfig() = layoutConfig
