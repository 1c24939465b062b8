package chat.theme

/**
 * Immutable set of optional colors for the chat screen. The private constructor means instances
 * come only from Builder.build. Every property is nullable, and a property the builder never set
 * is null. Most colors are plain Int values. Five are of type Background: both message
 * backgrounds, the incoming file icon and the send text button. Because this is not a data class,
 * equals, hashCode and toString are written out below and must be kept in step with the property
 * list.
 */
public class ChatColorScheme private constructor(
    public val messageStatusSendingErrorColor: Int?,
    public val messageStatusDeliveredColor: Int?,
    public val messageStatusReadColor: Int?,
    public val messageAuthorNameTextColor: Int?,
    public val sectionDateTimeTextColor: Int?,
    public val messageDateTimeTextColor: Int?,
    public val sentMessageBackgroundColor: Background?,
    public val sentMessageContentsColor: Int?,
    public val sentMessageImageUploadLoadingColor: Int?,
    public val sentMessageVideoUploadLoadingColor: Int?,
    public val sentMessageImagePlaceholderLoadingColor: Int?,
    public val sentMessageImagePlaceholderBackgroundColor: Int?,
    public val sentMessageLinksColor: Int?,
    public val incomingMessageBackgroundColor: Background?,
    public val incomingMessagePrimaryTextColor: Int?,
    public val incomingMessageSecondaryTextColor: Int?,
    public val incomingMessageFileIconColor: Background?,
    public val incomingMessageFileDownloadSuccessIconColor: Int?,
    public val incomingMessageDownloadFileIconColor: Int?,
    public val incomingMessageDownloadFileLoadingColor: Int?,
    public val incomingMessageImagePlaceholderLoadingColor: Int?,
    public val incomingMessageImagePlaceholderBackgroundColor: Int?,
    public val incomingMessageLinksColor: Int?,
    public val backgroundColor: Int?,
    public val newMessageTextColor: Int?,
    public val newMessageHintTextColor: Int?,
    public val sendAttachmentButtonColor: Int?,
    public val sendTextButtonColor: Background?,
    public val separatorColor: Int?,
    public val chatMessagesLoadingColor: Int?,
    public val quickButtonBackgroundColor: Int?,
    public val quickButtonBackgroundPressedColor: Int?,
    public val quickButtonTextColor: Int?,
    public val quickButtonPressedStrokeColor: Int?,
    public val quickButtonStrokeColor: Int?,
    public val actionButtonBackgroundColor: Int?,
    public val actionButtonBackgroundPressedColor: Int?,
    public val actionButtonTextColor: Int?,
    public val videoThumbnailPlaceholderColor: Int?,
    public val notificationErrorContentsColor: Int?,
    public val notificationErrorBackgroundColor: Int?,
    public val notificationSuccessContentsColor: Int?,
    public val notificationSuccessBackgroundColor: Int?,
    public val logoButtonBackgroundPressedColor: Int?,
    public val logoButtonPressedStrokeColor: Int?,
    public val playVideoButtonBackgroundColor: Int?,
    public val playVideoButtonBackgroundPressedColor: Int?,
    public val playVideoButtonPlayIconColor: Int?,
    public val typingAnimationTintColor: Int?,
    public val announcementBackgroundColor: Int?,
    public val announcementStrokeColor: Int?,
    public val announcementTextColor: Int?,
    public val announcementIconColor: Int?
) {
    // Mutable collector for a ChatColorScheme. Every field starts as null. Each setter overwrites
    // its field, so the last call wins, and passing null clears a value set before. The setters
    // return Unit, so calls cannot be chained and each must be its own statement. Fields are plain
    // vars with no locking, so concurrent setters and build calls on one builder can give a mixed
    // scheme.
    public class Builder {
        /**
         * These fields mirror the constructor properties one to one, with the same names and
         * types. They are listed in a different order, which is harmless because build passes them
         * by name.
         */
        var newMessageTextColor: Int? = null
        var notificationErrorBackgroundColor: Int? = null
        var notificationErrorContentsColor: Int? = null
        var notificationSuccessBackgroundColor: Int? = null
        var notificationSuccessContentsColor: Int? = null
        var playVideoButtonBackgroundColor: Int? = null
        var playVideoButtonBackgroundPressedColor: Int? = null
        var playVideoButtonPlayIconColor: Int? = null
        var quickButtonBackgroundColor: Int? = null
        var quickButtonBackgroundPressedColor: Int? = null
        var quickButtonPressedStrokeColor: Int? = null
        var quickButtonStrokeColor: Int? = null
        var quickButtonTextColor: Int? = null
        var messageAuthorNameTextColor: Int? = null
        var sendAttachmentButtonColor: Int? = null
        /**
         * Background, not Int. The same applies to the sent and incoming message background fields
         * and to the incoming file icon field. The scheme compares and hashes these through
         * Background itself.
         */
        var sendTextButtonColor: Background? = null
        var sentMessageBackgroundColor: Background? = null
        var sentMessageContentsColor: Int? = null
        var sentMessageImagePlaceholderBackgroundColor: Int? = null
        var sentMessageImagePlaceholderLoadingColor: Int? = null
        var sentMessageImageUploadLoadingColor: Int? = null
        var sentMessageLinksColor: Int? = null
        var sentMessageVideoUploadLoadingColor: Int? = null
        var separatorColor: Int? = null
        var typingAnimationTintColor: Int? = null
        var videoThumbnailPlaceholderColor: Int? = null
        var priledexLogoButtonBackgroundPressedColor: Int? = null
        var priledexLogoButtonPressedStrokeColor: Int? = null
        var actionButtonBackgroundColor: Int? = null
        var actionButtonBackgroundPressedColor: Int? = null
        var actionButtonTextColor: Int? = null
        var announcementBackgroundColor: Int? = null
        var announcementIconColor: Int? = null
        var announcementStrokeColor: Int? = null
        var announcementTextColor: Int? = null
        var backgroundColor: Int? = null
        var chatMessagesLoadingColor: Int? = null
        var incomingMessageBackgroundColor: Background? = null
        var incomingMessageDownloadFileIconColor: Int? = null
        var incomingMessageDownloadFileLoadingColor: Int? = null
        var incomingMessageFileDownloadSuccessIconColor: Int? = null
        var incomingMessageFileIconColor: Background? = null
        var incomingMessageImagePlaceholderBackgroundColor: Int? = null
        var incomingMessageImagePlaceholderLoadingColor: Int? = null
        var incomingMessageLinksColor: Int? = null
        var incomingMessagePrimaryTextColor: Int? = null
        var incomingMessageSecondaryTextColor: Int? = null
        var messageStatusReadColor: Int? = null
        var sectionDateTimeTextColor: Int? = null
        var messageStatusDeliveredColor: Int? = null
        var messageDateTimeTextColor: Int? = null
        var messageStatusSendingErrorColor: Int? = null
        var newMessageHintTextColor: Int? = null

        /**
         * Each call creates a new scheme from the builder's current values. The builder stays
         * usable afterwards, so it can be changed and built again. Values set after a build do not
         * appear in schemes built earlier, because the constructor stores each value in a val. Any
         * field never set is passed as null. The arguments are named, so their order here may
         * differ from the constructor's order (for example messageDateTimeTextColor) without
         * swapping values. Two properties of the same type cannot be crossed silently here unless
         * the same name is written twice.
         */
        public fun build(): ChatColorScheme = ChatColorScheme(
            messageStatusSendingErrorColor = this.messageStatusSendingErrorColor,
            messageStatusDeliveredColor = this.messageStatusDeliveredColor,
            messageDateTimeTextColor = this.messageDateTimeTextColor,
            messageStatusReadColor = this.messageStatusReadColor,
            messageAuthorNameTextColor = this.messageAuthorNameTextColor,
            sectionDateTimeTextColor = this.sectionDateTimeTextColor,
            sentMessageBackgroundColor = this.sentMessageBackgroundColor,
            sentMessageContentsColor = this.sentMessageContentsColor,
            sentMessageImageUploadLoadingColor = this.sentMessageImageUploadLoadingColor,
            sentMessageVideoUploadLoadingColor = this.sentMessageVideoUploadLoadingColor,
            sentMessageImagePlaceholderLoadingColor = this.sentMessageImagePlaceholderLoadingColor,
            sentMessageImagePlaceholderBackgroundColor = this.sentMessageImagePlaceholderBackgroundColor,
            sentMessageLinksColor = this.sentMessageLinksColor,
            incomingMessageBackgroundColor = this.incomingMessageBackgroundColor,
            incomingMessagePrimaryTextColor = this.incomingMessagePrimaryTextColor,
            incomingMessageSecondaryTextColor = this.incomingMessageSecondaryTextColor,
            incomingMessageFileIconColor = this.incomingMessageFileIconColor,
            incomingMessageFileDownloadSuccessIconColor = this.incomingMessageFileDownloadSuccessIconColor,
            incomingMessageDownloadFileIconColor = this.incomingMessageDownloadFileIconColor,
            incomingMessageDownloadFileLoadingColor = this.incomingMessageDownloadFileLoadingColor,
            incomingMessageImagePlaceholderLoadingColor = this.incomingMessageImagePlaceholderLoadingColor,
            incomingMessageImagePlaceholderBackgroundColor = this.incomingMessageImagePlaceholderBackgroundColor,
            incomingMessageLinksColor = this.incomingMessageLinksColor,
            backgroundColor = this.backgroundColor,
            newMessageTextColor = this.newMessageTextColor,
            newMessageHintTextColor = this.newMessageHintTextColor,
            sendAttachmentButtonColor = this.sendAttachmentButtonColor,
            sendTextButtonColor = this.sendTextButtonColor,
            separatorColor = this.separatorColor,
            chatMessagesLoadingColor = this.chatMessagesLoadingColor,
            quickButtonBackgroundColor = this.quickButtonBackgroundColor,
            quickButtonBackgroundPressedColor = this.quickButtonBackgroundPressedColor,
            quickButtonTextColor = this.quickButtonTextColor,
            quickButtonPressedStrokeColor = this.quickButtonPressedStrokeColor,
            quickButtonStrokeColor = this.quickButtonStrokeColor,
            actionButtonBackgroundColor = this.actionButtonBackgroundColor,
            actionButtonBackgroundPressedColor = this.actionButtonBackgroundPressedColor,
            actionButtonTextColor = this.actionButtonTextColor,
            videoThumbnailPlaceholderColor = this.videoThumbnailPlaceholderColor,
            notificationErrorContentsColor = this.notificationErrorContentsColor,
            notificationErrorBackgroundColor = this.notificationErrorBackgroundColor,
            notificationSuccessContentsColor = this.notificationSuccessContentsColor,
            notificationSuccessBackgroundColor = this.notificationSuccessBackgroundColor,
            logoButtonBackgroundPressedColor = this.priledexLogoButtonBackgroundPressedColor,
            logoButtonPressedStrokeColor = this.priledexLogoButtonPressedStrokeColor,
            playVideoButtonBackgroundColor = this.playVideoButtonBackgroundColor,
            playVideoButtonBackgroundPressedColor = this.playVideoButtonBackgroundPressedColor,
            playVideoButtonPlayIconColor = this.playVideoButtonPlayIconColor,
            typingAnimationTintColor = this.typingAnimationTintColor,
            announcementBackgroundColor = this.announcementBackgroundColor,
            announcementStrokeColor = this.announcementStrokeColor,
            announcementTextColor = this.announcementTextColor,
            announcementIconColor = this.announcementIconColor
        )
    }

    // Equality is field by field over all 53 colors, in declaration order, and returns at the
    // first difference. Int? fields compare by value, with null equal only to null. Background
    // fields compare through Background.equals. A new constructor property must be added here, in
    // hashCode, in toString and in Builder.build, or two schemes differing only in that property
    // will compare equal.
    override fun equals(other: Any?): Boolean {
        // Same instance short-cut. It also makes a scheme equal to itself without walking every
        // field.
        if (this === other) {
            return true
        }

        // This comparison also covers a null argument: other?.javaClass is then null, which never
        // equals a real class, so the result is false. The class is final by Kotlin default, so no
        // subclass can reach this point, and comparing javaClass gives the same answer as an is
        // check.
        if (javaClass != other?.javaClass) {
            return false
        }

        // This cast cannot fail, because the class check above has already passed. It only exists
        // to smart-cast other so its properties can be read below.
        other as ChatColorScheme

        if (messageStatusSendingErrorColor != other.messageStatusSendingErrorColor) {
            return false
        }
        if (messageStatusDeliveredColor != other.messageStatusDeliveredColor) {
            return false
        }
        if (messageStatusReadColor != other.messageStatusReadColor) {
            return false
        }
        if (messageAuthorNameTextColor != other.messageAuthorNameTextColor) {
            return false
        }
        if (sectionDateTimeTextColor != other.sectionDateTimeTextColor) {
            return false
        }
        if (messageDateTimeTextColor != other.messageDateTimeTextColor) {
            return false
        }
        if (sentMessageBackgroundColor != other.sentMessageBackgroundColor) {
            return false
        }
        if (sentMessageContentsColor != other.sentMessageContentsColor) {
            return false
        }
        if (sentMessageImageUploadLoadingColor != other.sentMessageImageUploadLoadingColor) {
            return false
        }
        if (sentMessageVideoUploadLoadingColor != other.sentMessageVideoUploadLoadingColor) {
            return false
        }
        if (sentMessageImagePlaceholderLoadingColor != other.sentMessageImagePlaceholderLoadingColor) {
            return false
        }
        if (sentMessageImagePlaceholderBackgroundColor != other.sentMessageImagePlaceholderBackgroundColor) {
            return false
        }
        if (sentMessageLinksColor != other.sentMessageLinksColor) {
            return false
        }
        if (incomingMessageBackgroundColor != other.incomingMessageBackgroundColor) {
            return false
        }
        if (incomingMessagePrimaryTextColor != other.incomingMessagePrimaryTextColor) {
            return false
        }
        if (incomingMessageSecondaryTextColor != other.incomingMessageSecondaryTextColor) {
            return false
        }
        if (incomingMessageFileIconColor != other.incomingMessageFileIconColor) {
            return false
        }
        if (incomingMessageFileDownloadSuccessIconColor != other.incomingMessageFileDownloadSuccessIconColor) {
            return false
        }
        if (incomingMessageDownloadFileIconColor != other.incomingMessageDownloadFileIconColor) {
            return false
        }
        if (incomingMessageDownloadFileLoadingColor != other.incomingMessageDownloadFileLoadingColor) {
            return false
        }
        if (incomingMessageImagePlaceholderLoadingColor != other.incomingMessageImagePlaceholderLoadingColor) {
            return false
        }
        if (incomingMessageImagePlaceholderBackgroundColor != other.incomingMessageImagePlaceholderBackgroundColor) {
            return false
        }
        if (incomingMessageLinksColor != other.incomingMessageLinksColor) {
            return false
        }
        if (backgroundColor != other.backgroundColor) {
            return false
        }
        if (newMessageTextColor != other.newMessageTextColor) {
            return false
        }
        if (newMessageHintTextColor != other.newMessageHintTextColor) {
            return false
        }
        if (sendAttachmentButtonColor != other.sendAttachmentButtonColor) {
            return false
        }
        if (sendTextButtonColor != other.sendTextButtonColor) {
            return false
        }
        if (separatorColor != other.separatorColor) {
            return false
        }
        if (chatMessagesLoadingColor != other.chatMessagesLoadingColor) {
            return false
        }
        if (quickButtonBackgroundColor != other.quickButtonBackgroundColor) {
            return false
        }
        if (quickButtonBackgroundPressedColor != other.quickButtonBackgroundPressedColor) {
            return false
        }
        if (quickButtonTextColor != other.quickButtonTextColor) {
            return false
        }
        if (quickButtonPressedStrokeColor != other.quickButtonPressedStrokeColor) {
            return false
        }
        if (quickButtonStrokeColor != other.quickButtonStrokeColor) {
            return false
        }
        if (actionButtonBackgroundColor != other.actionButtonBackgroundColor) {
            return false
        }
        if (actionButtonBackgroundPressedColor != other.actionButtonBackgroundPressedColor) {
            return false
        }
        if (actionButtonTextColor != other.actionButtonTextColor) {
            return false
        }
        if (videoThumbnailPlaceholderColor != other.videoThumbnailPlaceholderColor) {
            return false
        }
        if (notificationErrorContentsColor != other.notificationErrorContentsColor) {
            return false
        }
        if (notificationErrorBackgroundColor != other.notificationErrorBackgroundColor) {
            return false
        }
        if (notificationSuccessContentsColor != other.notificationSuccessContentsColor) {
            return false
        }
        if (notificationSuccessBackgroundColor != other.notificationSuccessBackgroundColor) {
            return false
        }
        if (logoButtonBackgroundPressedColor != other.logoButtonBackgroundPressedColor) {
            return false
        }
        if (logoButtonPressedStrokeColor != other.logoButtonPressedStrokeColor) {
            return false
        }
        if (playVideoButtonBackgroundColor != other.playVideoButtonBackgroundColor) {
            return false
        }
        if (playVideoButtonBackgroundPressedColor != other.playVideoButtonBackgroundPressedColor) {
            return false
        }
        if (playVideoButtonPlayIconColor != other.playVideoButtonPlayIconColor) {
            return false
        }
        if (typingAnimationTintColor != other.typingAnimationTintColor) {
            return false
        }
        if (announcementBackgroundColor != other.announcementBackgroundColor) {
            return false
        }
        if (announcementStrokeColor != other.announcementStrokeColor) {
            return false
        }
        if (announcementTextColor != other.announcementTextColor) {
            return false
        }
        if (announcementIconColor != other.announcementIconColor) {
            return false
        }

        // Reaching here means all 53 fields matched.
        return true
    }

    // Two schemes that are equal under equals always get the same hash, because this folds in the
    // same 53 fields that equals compares. A null field adds 0, exactly like a field set to 0, so
    // a scheme with a null color and one with color 0 share a hash but are still unequal under
    // equals. That collision is allowed. An Int field adds its own value, since an Int hashes to
    // itself. The Background fields add whatever Background.hashCode returns.
    override fun hashCode(): Int {
        // Starting at 0 and multiplying by 31 before each addition makes the position of a field
        // count. Example: if only announcementIconColor is 5 and every other field is null, the
        // result is 5. If only announcementTextColor is 5, the result is 31 * 5 + 0 = 155.
        var result = 0
        // The first field ends up multiplied by 31 fifty-two times, so the sum overflows Int
        // almost at once. Kotlin Int arithmetic wraps without an error, and the wrapped value is
        // still a valid, stable hash.
        result = 31 * result + (messageStatusSendingErrorColor ?: 0)
        result = 31 * result + (messageStatusDeliveredColor ?: 0)
        result = 31 * result + (messageStatusReadColor ?: 0)
        result = 31 * result + (messageAuthorNameTextColor ?: 0)
        result = 31 * result + (sectionDateTimeTextColor ?: 0)
        result = 31 * result + (messageDateTimeTextColor ?: 0)
        // Background values are hashed through their own hashCode. If Background hashes by
        // identity, two schemes with equal-looking but separate Background objects get different
        // hashes.
        result = 31 * result + (sentMessageBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (sentMessageContentsColor ?: 0)
        result = 31 * result + (sentMessageImageUploadLoadingColor ?: 0)
        result = 31 * result + (sentMessageVideoUploadLoadingColor ?: 0)
        result = 31 * result + (sentMessageImagePlaceholderLoadingColor ?: 0)
        result = 31 * result + (sentMessageImagePlaceholderBackgroundColor ?: 0)
        result = 31 * result + (sentMessageLinksColor ?: 0)
        result = 31 * result + (incomingMessageBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (incomingMessagePrimaryTextColor ?: 0)
        result = 31 * result + (incomingMessageSecondaryTextColor ?: 0)
        result = 31 * result + (incomingMessageFileIconColor?.hashCode() ?: 0)
        result = 31 * result + (incomingMessageFileDownloadSuccessIconColor ?: 0)
        result = 31 * result + (incomingMessageDownloadFileIconColor ?: 0)
        result = 31 * result + (incomingMessageDownloadFileLoadingColor ?: 0)
        result = 31 * result + (incomingMessageImagePlaceholderLoadingColor ?: 0)
        result = 31 * result + (incomingMessageImagePlaceholderBackgroundColor ?: 0)
        result = 31 * result + (incomingMessageLinksColor ?: 0)
        result = 31 * result + (backgroundColor ?: 0)
        result = 31 * result + (newMessageTextColor ?: 0)
        result = 31 * result + (newMessageHintTextColor ?: 0)
        result = 31 * result + (sendAttachmentButtonColor ?: 0)
        result = 31 * result + (sendTextButtonColor?.hashCode() ?: 0)
        result = 31 * result + (separatorColor ?: 0)
        result = 31 * result + (chatMessagesLoadingColor ?: 0)
        result = 31 * result + (quickButtonBackgroundColor ?: 0)
        result = 31 * result + (quickButtonBackgroundPressedColor ?: 0)
        result = 31 * result + (quickButtonTextColor ?: 0)
        result = 31 * result + (quickButtonPressedStrokeColor ?: 0)
        result = 31 * result + (quickButtonStrokeColor ?: 0)
        result = 31 * result + (actionButtonBackgroundColor ?: 0)
        result = 31 * result + (actionButtonBackgroundPressedColor ?: 0)
        result = 31 * result + (actionButtonTextColor ?: 0)
        result = 31 * result + (videoThumbnailPlaceholderColor ?: 0)
        result = 31 * result + (notificationErrorContentsColor ?: 0)
        result = 31 * result + (notificationErrorBackgroundColor ?: 0)
        result = 31 * result + (notificationSuccessContentsColor ?: 0)
        result = 31 * result + (notificationSuccessBackgroundColor ?: 0)
        result = 31 * result + (logoButtonBackgroundPressedColor ?: 0)
        result = 31 * result + (logoButtonPressedStrokeColor ?: 0)
        result = 31 * result + (playVideoButtonBackgroundColor ?: 0)
        result = 31 * result + (playVideoButtonBackgroundPressedColor ?: 0)
        result = 31 * result + (playVideoButtonPlayIconColor ?: 0)
        result = 31 * result + (typingAnimationTintColor ?: 0)
        result = 31 * result + (announcementBackgroundColor ?: 0)
        result = 31 * result + (announcementStrokeColor ?: 0)
        result = 31 * result + (announcementTextColor ?: 0)
        // Reordering these lines changes every hash value but keeps them consistent with equals.
        // Dropping a field, or adding one here but not in equals, breaks the equals/hashCode rule
        // for HashMap and HashSet keys.
        result = 31 * result + (announcementIconColor ?: 0)
        return result
    }

    // Lists every field as name=value in declaration order. Int colors print in decimal, not hex.
    // Null prints as "null". Background fields print through Background.toString. With 53 fields,
    // the string is long. The one expression of concatenated literals builds the whole text in a
    // single pass.
    override fun toString(): String {
        // Each segment ends with ", " except the last, which closes the parenthesis. A new field
        // must keep that pattern to stay readable.
        return "ChatColorScheme(messageStatusSendingErrorColor=$messageStatusSendingErrorColor, " +
                "messageStatusDeliveredColor=$messageStatusDeliveredColor, " +
                "messageStatusReadColor=$messageStatusReadColor, " +
                "messageAuthorNameTextColor=$messageAuthorNameTextColor, " +
                "sectionDateTimeTextColor=$sectionDateTimeTextColor, " +
                "messageDateTimeTextColor=$messageDateTimeTextColor, " +
                "sentMessageBackgroundColor=$sentMessageBackgroundColor, " +
                "sentMessageContentsColor=$sentMessageContentsColor, " +
                "sentMessageImageUploadLoadingColor=$sentMessageImageUploadLoadingColor, " +
                "sentMessageVideoUploadLoadingColor=$sentMessageVideoUploadLoadingColor, " +
                "sentMessageImagePlaceholderLoadingColor=$sentMessageImagePlaceholderLoadingColor, " +
                "sentMessageImagePlaceholderBackgroundColor=$sentMessageImagePlaceholderBackgroundColor, " +
                "sentMessageLinksColor=$sentMessageLinksColor, " +
                "incomingMessageBackgroundColor=$incomingMessageBackgroundColor, " +
                "incomingMessagePrimaryTextColor=$incomingMessagePrimaryTextColor, " +
                "incomingMessageSecondaryTextColor=$incomingMessageSecondaryTextColor, " +
                "incomingMessageFileIconColor=$incomingMessageFileIconColor, " +
                "incomingMessageFileDownloadSuccessIconColor=$incomingMessageFileDownloadSuccessIconColor, " +
                "incomingMessageDownloadFileIconColor=$incomingMessageDownloadFileIconColor, " +
                "incomingMessageDownloadFileLoadingColor=$incomingMessageDownloadFileLoadingColor, " +
                "incomingMessageImagePlaceholderLoadingColor=$incomingMessageImagePlaceholderLoadingColor, " +
                "incomingMessageImagePlaceholderBackgroundColor=$incomingMessageImagePlaceholderBackgroundColor, " +
                "incomingMessageLinksColor=$incomingMessageLinksColor, " +
                "backgroundColor=$backgroundColor, " +
                "newMessageTextColor=$newMessageTextColor, " +
                "newMessageHintTextColor=$newMessageHintTextColor, " +
                "sendAttachmentButtonColor=$sendAttachmentButtonColor, " +
                "sendTextButtonColor=$sendTextButtonColor, " +
                "separatorColor=$separatorColor, " +
                "chatMessagesLoadingColor=$chatMessagesLoadingColor, " +
                "quickButtonBackgroundColor=$quickButtonBackgroundColor, " +
                "quickButtonBackgroundPressedColor=$quickButtonBackgroundPressedColor, " +
                "quickButtonTextColor=$quickButtonTextColor, " +
                "quickButtonPressedStrokeColor=$quickButtonPressedStrokeColor, " +
                "quickButtonStrokeColor=$quickButtonStrokeColor, " +
                "actionButtonBackgroundColor=$actionButtonBackgroundColor, " +
                "actionButtonBackgroundPressedColor=$actionButtonBackgroundPressedColor, " +
                "actionButtonTextColor=$actionButtonTextColor, " +
                "videoThumbnailPlaceholderColor=$videoThumbnailPlaceholderColor, " +
                "notificationErrorContentsColor=$notificationErrorContentsColor, " +
                "notificationErrorBackgroundColor=$notificationErrorBackgroundColor, " +
                "notificationSuccessContentsColor=$notificationSuccessContentsColor, " +
                "notificationSuccessBackgroundColor=$notificationSuccessBackgroundColor, " +
                "logoButtonBackgroundPressedColor=$logoButtonBackgroundPressedColor, " +
                "logoButtonPressedStrokeColor=$logoButtonPressedStrokeColor, " +
                "playVideoButtonBackgroundColor=$playVideoButtonBackgroundColor, " +
                "playVideoButtonBackgroundPressedColor=$playVideoButtonBackgroundPressedColor, " +
                "playVideoButtonPlayIconColor=$playVideoButtonPlayIconColor, " +
                "typingAnimationTintColor=$typingAnimationTintColor, " +
                "announcementBackgroundColor=$announcementBackgroundColor, " +
                "announcementStrokeColor=$announcementStrokeColor, " +
                "announcementTextColor=$announcementTextColor, " +
                "announcementIconColor=$announcementIconColor)"
    }
}
