package app.mapper

import app.conversation.mutation.MessagesQuery
import app.conversation.mutation.NewMessageSubscription
import app.conversation.mutation.SendButtonMutation
import app.conversation.mutation.SendFileMutation
import app.conversation.mutation.SendTextMutation
import app.conversation.mutation.SignInMutation
import app.conversation.mutation.SignUpMutation
import app.conversation.mutation.WidgetConfigQuery
import app.model.json.Message as MessageDto
import app.session.SessionDataRepository
import chat.model.ActionItem
import chat.model.ActionItem.CallAction
import chat.model.ActionItem.DefaultAction
import chat.model.ActionItem.UrlAction
import chat.model.CarouselRatio
import chat.model.CarouselTemplateElement
import chat.model.ContentUri
import chat.model.Credentials
import chat.model.Dimensions
import chat.model.FileDownloadState
import chat.model.FileType
import chat.model.Message
import chat.model.MessageStatus
import chat.model.PaginatedMessages
import chat.model.Sender
import chat.model.TemplateType
import chat.model.WidgetConfig
import chat.model.WidgetStatus
import chat.model.Message.CallButtonTemplate
import chat.model.Message.CarouselTemplate
import chat.model.Message.ImageTemplate
import chat.model.Message.PersistentButtonsTemplate
import chat.model.Message.QuickButtonsTemplate
import chat.model.Message.TypingOn
import chat.model.Message.UrlButtonTemplate
import chat.model.Message.VideoTemplate
import app.model.json.FileTypeDTO
import app.model.json.MessageStatusDTO
import app.model.json.CarouselRatioDTO
import app.model.json.WidgetConfigStatus
import app.model.json.AnnouncementVisibility
import storage.StringStore

/**
 * Both constructor values are kept for the mapper's life. The session repository is asked for the
 * current user once per mapped message, and the caption store is read and written while messages
 * are mapped.
 */
class GraphqlMessageMapper(private val sessionDataRepository: SessionDataRepository,
                           private val buttonCaptionLocalDataSource: StringStore
) : ApolloObjectsMapper {

    /**
     * Builds a page from the message connection and keeps the edge order. It skips null edges and
     * any node whose payload maps to nothing, so a page can hold fewer messages than edges. The
     * next cursor is parsed as a Long through its string form: a cursor of 42 gives 42L, a missing
     * cursor gives null, and a cursor that is not a whole number throws NumberFormatException.
     */
    override fun toMessagePage(data: MessagesQuery.MessagesQueryData): PaginatedMessages {
        val messages: ArrayList<Message> = arrayListOf()
        val edges = data.messages.edges
        val nonEmptyEdges = edges.filterNotNull()
        for (edge in nonEmptyEdges) {
            // Captions are stored as each edge is mapped. A button reply that comes after its
            // template in edge order finds the caption, but one that comes before it does not.
            val message = edge.node.fragments.message.toDomainMessage()
            message?.let { messages.add(it) }
        }
        return PaginatedMessages(messages, data.messages.next?.toString()?.toLong())
    }

    /**
     * Unlike the send-mutation mappers below, this returns null rather than failing when the
     * payload matches no known kind.
     */
    override fun toMessage(data: NewMessageSubscription.Data): Message? = data.newMessage.fragments.message.toDomainMessage()

    /**
     * The cast expects the echoed payload to be a file. Any other kind, or no kind at all, makes
     * the cast throw instead of returning a message.
     */
    override fun toFileMessage(data: SendFileMutation.Data) = data.sendFile.fragments.message.toDomainMessage() as Message.File

    /**
     * Same rule for buttons. The caption comes from the caption store, so it is empty unless a
     * template carrying this buttonId was mapped earlier.
     */
    override fun toButtonMessage(data: SendButtonMutation.Data) = data.sendButton.fragments.message.toDomainMessage() as Message.Button

    override fun toTextMessage(data: SendTextMutation.Data) = data.sendText.fragments.message.toDomainMessage() as Message.Text

    /**
     * Returns from inside the nested lets only when both signup and its userId are present. If
     * either is null, control falls through to error, which throws IllegalStateException.
     */
    override fun toUserCredentials(data: SignUpMutation.Data): Credentials {
        data.signup?.let { userData ->
            userData.userId?.let {
                return Credentials(it, userData.password)
            }
        }
        error("userId not present in SignUpMutation.Data")
    }

    /**
     * A missing result throws IllegalStateException instead of returning null.
     */
    override fun toSignInToken(data: SignInMutation.SignInData) = data.signin.result?.token ?: error("token not present in SignInMutation.Data")

    /**
     * Only whitelabel and status are carried over. A null widgetConfig falls out of the let to
     * error and throws IllegalStateException.
     */
    override fun toWidgetConfig(data: WidgetConfigQuery.WidgetConfigQueryData): WidgetConfig {
        data.widgetConfig?.let {
            val whitelabel = it.whitelabel
            // WIP is shown as ACTIVE, and an unknown status (UNKNOWN__) as OUT_OF_ORDER. The when
            // has no else, so a new WidgetConfigStatus constant stops this from compiling until it
            // is mapped.
            val status = when (it.status) {
                WidgetConfigStatus.WIP -> WidgetStatus.ACTIVE
                WidgetConfigStatus.OUT_OF_ORDER -> WidgetStatus.OUT_OF_ORDER
                WidgetConfigStatus.ACTIVE -> WidgetStatus.ACTIVE
                WidgetConfigStatus.UNKNOWN__ -> WidgetStatus.OUT_OF_ORDER
            }
            return WidgetConfig(whitelabel, status)
        }
        error("widget config not present in WidgetConfigQuery.Data")
    }

    /**
     * Checks the payload fields in a fixed order and builds the message from the first one that is
     * not null; later fields are ignored. A payload carrying both text and a button becomes a Text
     * message, and a payload with no field set gives null. Every branch parses time through its
     * string form, so a non-numeric time throws NumberFormatException. Every branch except
     * typingOn sets readMessage to false.
     */
    private fun MessageDto.toDomainMessage(): Message? {
        val message: Message? = when {

            this.payload.text != null -> {
                TextMessage(
                        messageId = this.messageId,
                        sender = this.toMessageSender(),
                        time = this.time.toString().toLong(),
                        status = this.toMessageStatus(),
                        text = this.payload.text.value,
                        readMessage = false)
            }

            this.payload.button != null -> {
                val buttonId = this.payload.button.buttonId
                // The payload carries only the buttonId. The caption comes from the store filled
                // while earlier templates were mapped, and a missing entry becomes an empty
                // caption rather than null.
                var buttonCaption = buttonCaptionLocalDataSource.getString(buttonId)
                buttonCaption = buttonCaption ?: ""
                ButtonTemplate(
                        messageId = this.messageId,
                        sender = this.toMessageSender(),
                        time = this.time.toString().toLong(),
                        status = this.toMessageStatus(),
                        caption = buttonCaption,
                        buttonId = buttonId,
                        readMessage = false)
            }

            // Null entries are dropped first, and every remaining quick button becomes a
            // DefaultAction keyed by its own buttonId.
            this.payload.quickButtonsTemplate != null -> {
                QuickButtonsTemplate(
                        messageId = this.messageId,
                        sender = this.toMessageSender(),
                        time = this.time.toString().toLong(),
                        status = this.toMessageStatus(),
                        message = this.payload.quickButtonsTemplate.message,
                        buttons = this.payload.quickButtonsTemplate.buttons.filterNotNull().map { a -> DefaultAction(caption = a.caption, buttonId = a.buttonId) },
                        readMessage = false)
            }

            // Dimensions stay null when the payload has none. Each button is checked as a call,
            // default or url fragment in that order. A button that is none of these is dropped by
            // mapNotNull, so the list can be shorter than the payload's.
            this.payload.imageTemplate != null -> {
                ImageTemplate(
                        messageId = this.messageId,
                        sender = this.toMessageSender(),
                        time = this.time.toString().toLong(),
                        status = this.toMessageStatus(),
                        url = this.payload.imageTemplate.url,
                        dimensions = this.payload.imageTemplate.dimensions?.let { Dimensions(it.width, it.height) },
                        buttons = this.payload.imageTemplate.buttons.filterNotNull().mapNotNull { button ->
                            when {
                                button.asActionButtonCall1 != null -> CallAction(caption = button.asActionButtonCall1.caption, phoneNumber = button.asActionButtonCall1.phoneNumber)
                                button.asActionButtonDefault1 != null -> DefaultAction(caption = button.asActionButtonDefault1.caption, buttonId = button.asActionButtonDefault1.buttonId)
                                // The url action records the template type it came from, here
                                // ImageTemplate.
                                button.asActionButtonUrl1 != null -> UrlAction(templateType = TemplateType.ImageTemplate, caption = button.asActionButtonUrl1.caption, url = button.asActionButtonUrl1.url)
                                else -> null
                            }
                        },
                        readMessage = false)
            }

            // Mapped like the image template, but with no dimensions and with its own set of
            // button fragments.
            this.payload.videoTemplate != null -> {
                VideoTemplate(
                        messageId = this.messageId,
                        sender = this.toMessageSender(),
                        time = this.time.toString().toLong(),
                        status = this.toMessageStatus(),
                        url = this.payload.videoTemplate.url,
                        buttons = this.payload.videoTemplate.buttons.filterNotNull().mapNotNull { button ->
                            when {
                                button.asActionButtonCall3 != null -> CallAction(caption = button.asActionButtonCall3.caption, phoneNumber = button.asActionButtonCall3.phoneNumber)
                                button.asActionButtonDefault3 != null -> DefaultAction(caption = button.asActionButtonDefault3.caption, buttonId = button.asActionButtonDefault3.buttonId)
                                button.asActionButtonUrl3 != null -> UrlAction(templateType = TemplateType.VideoTemplate, caption = button.asActionButtonUrl3.caption, url = button.asActionButtonUrl3.url)
                                else -> null
                            }
                        },
                        readMessage = false)
            }

            // Same button rules as the image template, with PersistentButtonsTemplate as the
            // template type on url actions.
            this.payload.persistentButtonsTemplate != null -> {
                PersistentButtonsTemplate(
                        messageId = this.messageId,
                        sender = this.toMessageSender(),
                        time = this.time.toString().toLong(),
                        status = this.toMessageStatus(),
                        message = this.payload.persistentButtonsTemplate.message,
                        buttons = this.payload.persistentButtonsTemplate.buttons.filterNotNull().mapNotNull { button ->
                            when {
                                button.asActionButtonCall != null -> CallAction(caption = button.asActionButtonCall.caption, phoneNumber = button.asActionButtonCall.phoneNumber)
                                button.asActionButtonDefault != null -> DefaultAction(caption = button.asActionButtonDefault.caption, buttonId = button.asActionButtonDefault.buttonId)
                                button.asActionButtonUrl != null -> UrlAction(templateType = TemplateType.PersistentButtonsTemplate, caption = button.asActionButtonUrl.caption, url = button.asActionButtonUrl.url)
                                else -> null
                            }
                        },
                        readMessage = false)
            }

            // Holds exactly one url button, built from the caption and url on the template itself
            // rather than from a button list.
            this.payload.urlButtonTemplate != null -> {
                UrlButtonTemplate(
                        messageId = this.messageId,
                        sender = this.toMessageSender(),
                        time = this.time.toString().toLong(),
                        status = this.toMessageStatus(),
                        message = this.payload.urlButtonTemplate.message,
                        button = UrlAction(TemplateType.UrlButtonTemplate, this.payload.urlButtonTemplate.caption, this.payload.urlButtonTemplate.url),
                        readMessage = false)
            }

            // The sender is resolved once and used both for the message and as the author of every
            // element. Each element's buttons go into a new ArrayList, with null and unrecognised
            // buttons dropped.
            this.payload.carouselTemplate != null -> {
                val sender = this.toMessageSender()
                Message.CarouselTemplate(
                        sender = sender,
                        messageId = this.messageId,
                        time = this.time.toString().toLong(),
                        elements = this.payload.carouselTemplate.elements.filterNotNull().map { e ->
                            CarouselTemplateElement(
                                    title = e.title,
                                    subtitle = e.subtitle,
                                    imageUrl = e.imageUrl,
                                    buttons = e.buttons.filterNotNull().mapNotNullTo(ArrayList()) { button ->
                                        when {
                                            button.asActionButtonCall2 != null -> CallAction(caption = button.asActionButtonCall2.caption, phoneNumber = button.asActionButtonCall2.phoneNumber)
                                            button.asActionButtonDefault2 != null -> DefaultAction(caption = button.asActionButtonDefault2.caption, buttonId = button.asActionButtonDefault2.buttonId)
                                            button.asActionButtonUrl2 != null -> UrlAction(TemplateType.CarouselTemplate, caption = button.asActionButtonUrl2.caption, url = button.asActionButtonUrl2.url)
                                            else -> null
                                        }
                                    },
                                    author = sender
                            )
                        },
                        status = this.toMessageStatus(),
                        ratio = this.payload.carouselTemplate.ratio.toCarouselRatio(),
                        readMessage = false)
            }

            // A single call button built from the template's own caption and phone number. It has
            // no DefaultAction, so it adds nothing to the caption store.
            this.payload.callButtonTemplate != null -> {
                CallButtonTemplate(
                        messageId = this.messageId,
                        sender = this.toMessageSender(),
                        time = this.time.toString().toLong(),
                        status = this.toMessageStatus(),
                        message = this.payload.callButtonTemplate.message,
                        button = CallAction(caption = this.payload.callButtonTemplate.caption, phoneNumber = this.payload.callButtonTemplate.phoneNumber),
                        readMessage = false)
            }

            // A file from the server starts with no local path, no message text and the
            // TO_DOWNLOAD state.
            this.payload.file != null -> {
                FileTemplate(
                        messageId = this.messageId,
                        sender = this.toMessageSender(),
                        time = this.time.toString().toLong(),
                        status = this.toMessageStatus(),
                        fileId = this.payload.file.fileId,
                        url = this.payload.file.url,
                        localPath = null,
                        fileType = when (this.payload.file.fileType) {
                            // Each known file type maps one to one. UNKNOWN__ and any other value
                            // both become FileType.UNKNOWN.
                            FileTypeDTO.JPEG -> FileType.JPEG
                            FileTypeDTO.PNG -> FileType.PNG
                            FileTypeDTO.GIF -> FileType.GIF
                            FileTypeDTO.MP4 -> FileType.MP4
                            FileTypeDTO.PDF -> FileType.PDF
                            FileTypeDTO.MP3 -> FileType.MP3
                            FileTypeDTO.AAC -> FileType.AAC
                            FileTypeDTO.UNKNOWN__ -> FileType.UNKNOWN
                            else -> FileType.UNKNOWN
                        },
                        dimensions = this.payload.file.dimensions?.let { Dimensions(it.width, it.height) },
                        message = null,
                        fileDownloadState = FileDownloadState.TO_DOWNLOAD,
                        readMessage = false)
            }

            // The typing indicator is the only kind built without a readMessage flag.
            this.payload.typingOn != null -> TypingOn(
                    sender = this.toMessageSender(),
                    messageId = this.messageId,
                    time = this.time.toString().toLong(),
                    status = this.toMessageStatus())

            // Announcement text is copied as is, and the visibility is mapped by the when below.
            this.payload.announcement != null -> {
                Message.Announcement(
                        messageId = this.messageId,
                        sender = this.toMessageSender(),
                        time = this.time.toString().toLong(),
                        status = this.toMessageStatus(),
                        text = this.payload.announcement.text,
                        readMessage = false,
                        visibility = when (this.payload.announcement.visibility) {
                            // LIVE_CHAT becomes PERSISTENT, and an unknown visibility is also kept
                            // as PERSISTENT. The when has no else, so a new AnnouncementVisibility
                            // constant must be added here before this compiles.
                            AnnouncementVisibility.TEMPORARY -> Message.Announcement.Visibility.TEMPORARY
                            AnnouncementVisibility.LIVE_CHAT -> Message.Announcement.Visibility.PERSISTENT
                            AnnouncementVisibility.UNKNOWN__ -> Message.Announcement.Visibility.PERSISTENT
                        })
            }

            else -> null
        }
        // Remember button captions so that button messages sent later can show them
        if (message != null) {
            // Only DefaultAction captions are stored, keyed by buttonId; call and url actions are
            // not stored. A buttonId seen again overwrites the earlier caption, so the store keeps
            // the caption from the most recently mapped template. Text, button, file, url, call,
            // typing and announcement messages fall to the empty else.
            when (message) {
                is QuickButtonsTemplate -> {
                    message.buttons.filterIsInstance<DefaultAction>().forEach { quickButton ->
                        buttonCaptionLocalDataSource.putString(quickButton.buttonId, quickButton.caption)
                    }
                }
                is VideoTemplate -> {
                    val defaultActions = message.buttons.filterIsInstance<DefaultAction>()
                    defaultActions.forEach { defaultAction ->
                        buttonCaptionLocalDataSource.putString(defaultAction.buttonId, defaultAction.caption)
                    }
                }
                is ImageTemplate -> {
                    val defaultActions = message.buttons.filterIsInstance<DefaultAction>()
                    defaultActions.forEach { defaultAction ->
                        buttonCaptionLocalDataSource.putString(defaultAction.buttonId, defaultAction.caption)
                    }
                }
                is PersistentButtonsTemplate -> {
                    val defaultActions = message.buttons.filterIsInstance<DefaultAction>()
                    defaultActions.forEach { defaultAction ->
                        buttonCaptionLocalDataSource.putString(defaultAction.buttonId, defaultAction.caption)
                    }
                }
                is CarouselTemplate -> {
                    // The buttons of all elements are flattened into one list before filtering. A
                    // carousel whose two elements hold two and three default buttons writes five
                    // entries, or fewer keys if buttonIds repeat.
                    val defaultActions = message.elements.map { it.buttons }.flatten().filterIsInstance<DefaultAction>()
                    defaultActions.forEach { defaultAction ->
                        buttonCaptionLocalDataSource.putString(defaultAction.buttonId, defaultAction.caption)
                    }
                }
                else -> {}
            }
        }
        return message
    }

    companion object {

        /**
         * QUEUED, SENT and DELIVERED all become DELIVERED, as does a status this client does not
         * know; only READ stays distinct.
         */
        private fun MessageDto.toMessageStatus() = when (this.status) {
            MessageStatusDTO.DELIVERED -> MessageStatus.DELIVERED
            MessageStatusDTO.QUEUED -> MessageStatus.DELIVERED
            MessageStatusDTO.SENT -> MessageStatus.DELIVERED
            MessageStatusDTO.READ -> MessageStatus.READ
            MessageStatusDTO.UNKNOWN__ -> MessageStatus.DELIVERED
        }
    }

    /**
     * Compares the author's userId with the session's current user on each call, so signing in as
     * a different user changes how later messages are attributed. Any other author becomes
     * OtherUser. Its id is taken from the author's metadata rather than from author.userId, and
     * becomes an empty string when that is null.
     */
    private fun MessageDto.toMessageSender(): Sender {
        return when (this.author.userId) {
            sessionDataRepository.currentUserId() -> Sender.CurrentUser
            else -> Sender.OtherUser(id = this.author.metadata.userId ?: "",
                    firstName = this.author.metadata.firstName,
                    lastName = this.author.metadata.lastName,
                    imageUrl = this.author.metadata.profilePictureUrl)
        }
    }

    /**
     * Unknown server values arrive as UNKNOWN__ and become CarouselRatio.UNKNOWN. The when lists
     * every constant without else, so a new CarouselRatioDTO constant must be mapped here.
     */
    private fun CarouselRatioDTO.toCarouselRatio() = when (this) {
        CarouselRatioDTO.HORIZONTAL -> CarouselRatio.HORIZONTAL
        CarouselRatioDTO.VERTICAL -> CarouselRatio.VERTICAL
        CarouselRatioDTO.SQUARE -> CarouselRatio.SQUARE
        CarouselRatioDTO.UNKNOWN__ -> CarouselRatio.UNKNOWN
    }
}

// The domain messages built from the names the mapper uses: sender is the author,
// time the timestamp, status the message status and readMessage the showDetails flag. draftId is
// always null, as a message from the server is never a draft.
private fun TextMessage(messageId: String, sender: Sender, time: Long, status: MessageStatus, text: String, readMessage: Boolean) =
    Message.Text(messageId, null, sender, time, status, readMessage, text)

/**
 * The constructor takes caption before buttonId, both after readMessage. The two are plain
 * Strings, so swapping them would still compile.
 */
private fun ButtonTemplate(messageId: String, sender: Sender, time: Long, status: MessageStatus, caption: String, buttonId: String, readMessage: Boolean) =
    Message.Button(messageId, null, sender, time, status, readMessage, caption, buttonId)

/**
 * Shares its name with the imported Message.QuickButtonsTemplate. The inner call passes eight
 * arguments, which this seven-parameter helper cannot take, so that call reaches the constructor.
 * The same holds for the image, video, persistent, url and call helpers below.
 */
private fun QuickButtonsTemplate(messageId: String, sender: Sender, time: Long, status: MessageStatus, message: String, buttons: List<ActionItem>, readMessage: Boolean) =
    QuickButtonsTemplate(messageId, null, sender, time, status, readMessage, message, buttons)

private fun ImageTemplate(messageId: String, sender: Sender, time: Long, status: MessageStatus, url: String, dimensions: Dimensions?, buttons: List<ActionItem>, readMessage: Boolean) =
    ImageTemplate(messageId, null, sender, time, status, readMessage, url, dimensions, buttons)

private fun VideoTemplate(messageId: String, sender: Sender, time: Long, status: MessageStatus, url: String, buttons: List<ActionItem>, readMessage: Boolean) =
    VideoTemplate(messageId, null, sender, time, status, readMessage, url, buttons)

private fun PersistentButtonsTemplate(messageId: String, sender: Sender, time: Long, status: MessageStatus, message: String, buttons: List<ActionItem>, readMessage: Boolean) =
    PersistentButtonsTemplate(messageId, null, sender, time, status, readMessage, message, buttons)

private fun UrlButtonTemplate(messageId: String, sender: Sender, time: Long, status: MessageStatus, message: String, button: UrlAction, readMessage: Boolean) =
    UrlButtonTemplate(messageId, null, sender, time, status, readMessage, message, button)

/**
 * Takes sender before messageId, as the mapper's call passes them. The constructor wants messageId
 * first, and elements and ratio after readMessage.
 */
private fun Message.Companion.CarouselTemplate(sender: Sender, messageId: String, time: Long, elements: List<CarouselTemplateElement>, status: MessageStatus, ratio: CarouselRatio, readMessage: Boolean) =
    CarouselTemplate(messageId, null, sender, time, status, readMessage, elements, ratio)

private fun CallButtonTemplate(messageId: String, sender: Sender, time: Long, status: MessageStatus, message: String, button: CallAction, readMessage: Boolean) =
    CallButtonTemplate(messageId, null, sender, time, status, readMessage, message, button)

/**
 * Reorders the named values into the constructor's order: message comes before fileId, and
 * fileType and localPath follow dimensions. Because message and url are both nullable strings,
 * swapping them would still compile.
 */
private fun FileTemplate(messageId: String, sender: Sender, time: Long, status: MessageStatus, fileId: String, url: String?, localPath: ContentUri?, fileType: FileType, dimensions: Dimensions?, message: String?, fileDownloadState: FileDownloadState, readMessage: Boolean) =
    Message.File(messageId, null, sender, time, status, readMessage, message, fileId, url, dimensions, fileType, localPath, fileDownloadState)

/**
 * The helper and the call inside it both take four arguments. The helper expects sender first, so
 * the call with messageId first matches by type and reaches the constructor, which has no draftId
 * or readMessage slot.
 */
private fun TypingOn(sender: Sender, messageId: String, time: Long, status: MessageStatus) =
    TypingOn(messageId, sender, time, status)

/**
 * Visibility is passed last, after text, matching the constructor's order.
 */
private fun Message.Companion.Announcement(messageId: String, sender: Sender, time: Long, status: MessageStatus, text: String, readMessage: Boolean, visibility: Message.Announcement.Visibility) =
    Message.Announcement(messageId, null, sender, time, status, readMessage, text, visibility)
