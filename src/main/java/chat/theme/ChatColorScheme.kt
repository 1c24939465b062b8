/*
 * Holds a fixed set of nullable color settings for a chat screen, and provides a mutable Builder
 * as the only way to create one, because the constructor is private. A caller creates a Builder,
 * sets any subset of its fields (either by assigning the property or by calling the matching setX
 * method), and calls build, which passes every field by name into a new immutable scheme. Fields
 * left unset stay null in the result; nothing here fills in defaults or checks values. Most
 * settings are Int, four are Background objects, and equals, hashCode and toString are written by
 * hand over every constructor property.
 */
package chat.theme

/**
 * With a private constructor, only code inside this class and its nested Builder can create
 * instances. Every property is a read-only val. A null property means the matching Builder field
 * was never set or was set back to null, since build passes each field through unchanged. Any new
 * property has to be added in seven places: here, as a Builder field, as a setter, as an argument
 * in build, and in equals, hashCode and toString.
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
    // Mutable counterpart of the scheme. Its fields can be set in any order and any number of
    // times, and each build call takes a snapshot of their current values. Nothing in the Builder
    // is synchronized, and no setter validates its argument, so any Int or Background, including
    // null, is accepted as given.
    public class Builder {
        /**
         * These fields mirror the constructor properties one to one, with the same names and
         * types. They are listed in a different order, which is harmless because build passes them
         * by name.
         */
        // Public for the create {} DSL; the property setters take the bare names on the JVM, so
        // the setX functions below keep theirs.
        @set:JvmName("newMessageTextColor") var newMessageTextColor: Int? = null
        /**
         * Every field starts as null and build copies it unchanged. A field the caller never
         * touches therefore reaches the scheme as null rather than as some default color, and
         * whatever reads the scheme has to handle that null itself.
         */
        @set:JvmName("notificationErrorBackgroundColor") var notificationErrorBackgroundColor: Int? = null
        /**
         * The error and success notification settings each have a contents color and a background
         * color. Setting one does not imply the other, because build passes each field on its own.
         */
        @set:JvmName("notificationErrorContentsColor") var notificationErrorContentsColor: Int? = null
        @set:JvmName("notificationSuccessBackgroundColor") var notificationSuccessBackgroundColor: Int? = null
        @set:JvmName("notificationSuccessContentsColor") var notificationSuccessContentsColor: Int? = null
        /**
         * The three play-video fields are independent of one another. Setting the pressed
         * background leaves the normal background null unless it is set too.
         */
        @set:JvmName("playVideoButtonBackgroundColor") var playVideoButtonBackgroundColor: Int? = null
        @set:JvmName("playVideoButtonBackgroundPressedColor") var playVideoButtonBackgroundPressedColor: Int? = null
        @set:JvmName("playVideoButtonPlayIconColor") var playVideoButtonPlayIconColor: Int? = null
        /**
         * The quick-button fields keep the normal and pressed states apart for both background and
         * stroke. A caller who wants the same color in both states must set both fields, because
         * build never copies one state into the other.
         */
        @set:JvmName("quickButtonBackgroundColor") var quickButtonBackgroundColor: Int? = null
        @set:JvmName("quickButtonBackgroundPressedColor") var quickButtonBackgroundPressedColor: Int? = null
        @set:JvmName("quickButtonPressedStrokeColor") var quickButtonPressedStrokeColor: Int? = null
        @set:JvmName("quickButtonStrokeColor") var quickButtonStrokeColor: Int? = null
        @set:JvmName("quickButtonTextColor") var quickButtonTextColor: Int? = null
        /**
         * The author-name text color sits apart from the other message fields in this listing.
         * That placement has no effect, because build names the constructor parameter it feeds.
         */
        @set:JvmName("messageAuthorNameTextColor") var messageAuthorNameTextColor: Int? = null
        @set:JvmName("sendAttachmentButtonColor") var sendAttachmentButtonColor: Int? = null
        /**
         * Typed Background rather than Int, like the other three Background fields below. Its
         * setter and build pass the same object reference through, so the Builder and every scheme
         * built from it point at one Background instance.
         */
        @set:JvmName("sendTextButtonColor") var sendTextButtonColor: Background? = null
        @set:JvmName("sentMessageBackgroundColor") var sentMessageBackgroundColor: Background? = null
        @set:JvmName("sentMessageContentsColor") var sentMessageContentsColor: Int? = null
        /**
         * The sent-message image placeholder has separate background and loading colors, and the
         * two are set and stored independently.
         */
        @set:JvmName("sentMessageImagePlaceholderBackgroundColor") var sentMessageImagePlaceholderBackgroundColor: Int? = null
        @set:JvmName("sentMessageImagePlaceholderLoadingColor") var sentMessageImagePlaceholderLoadingColor: Int? = null
        /**
         * The image upload and video upload loading colors are separate fields. Setting one leaves
         * the other null in the built scheme.
         */
        @set:JvmName("sentMessageImageUploadLoadingColor") var sentMessageImageUploadLoadingColor: Int? = null
        @set:JvmName("sentMessageLinksColor") var sentMessageLinksColor: Int? = null
        @set:JvmName("sentMessageVideoUploadLoadingColor") var sentMessageVideoUploadLoadingColor: Int? = null
        @set:JvmName("separatorColor") var separatorColor: Int? = null
        @set:JvmName("typingAnimationTintColor") var typingAnimationTintColor: Int? = null
        @set:JvmName("videoThumbnailPlaceholderColor") var videoThumbnailPlaceholderColor: Int? = null
        /**
         * This field and the next are named differently from the constructor parameters they feed.
         * build maps them explicitly to logoButtonBackgroundPressedColor and
         * logoButtonPressedStrokeColor, and their setX methods use the shorter logo-button names.
         * Renaming either side must keep that mapping in step.
         */
        @set:JvmName("priledexLogoButtonBackgroundPressedColor") var priledexLogoButtonBackgroundPressedColor: Int? = null
        @set:JvmName("priledexLogoButtonPressedStrokeColor") var priledexLogoButtonPressedStrokeColor: Int? = null
        /**
         * Unlike the quick-button group, the action-button fields have no stroke colors. They hold
         * only a background, a pressed background and a text color.
         */
        @set:JvmName("actionButtonBackgroundColor") var actionButtonBackgroundColor: Int? = null
        @set:JvmName("actionButtonBackgroundPressedColor") var actionButtonBackgroundPressedColor: Int? = null
        @set:JvmName("actionButtonTextColor") var actionButtonTextColor: Int? = null
        /**
         * The four announcement fields are background, icon, stroke and text. Each one maps to a
         * scheme property of the same name in build.
         */
        @set:JvmName("announcementBackgroundColor") var announcementBackgroundColor: Int? = null
        @set:JvmName("announcementIconColor") var announcementIconColor: Int? = null
        @set:JvmName("announcementStrokeColor") var announcementStrokeColor: Int? = null
        @set:JvmName("announcementTextColor") var announcementTextColor: Int? = null
        /**
         * A plain Int, distinct from the Background-typed sent and incoming message background
         * fields. Each of those has its own setter and its own scheme property.
         */
        @set:JvmName("backgroundColor") var backgroundColor: Int? = null
        @set:JvmName("chatMessagesLoadingColor") var chatMessagesLoadingColor: Int? = null
        /**
         * Background-typed. In the scheme, hashCode calls hashCode on this value, whereas for Int
         * fields the number itself is added.
         */
        @set:JvmName("incomingMessageBackgroundColor") var incomingMessageBackgroundColor: Background? = null
        @set:JvmName("incomingMessageDownloadFileIconColor") var incomingMessageDownloadFileIconColor: Int? = null
        @set:JvmName("incomingMessageDownloadFileLoadingColor") var incomingMessageDownloadFileLoadingColor: Int? = null
        @set:JvmName("incomingMessageFileDownloadSuccessIconColor") var incomingMessageFileDownloadSuccessIconColor: Int? = null
        /**
         * Although this is an icon color, it is typed Background, not Int. Callers must pass a
         * Background object, either through setIncomingMessageFileIconColor or by assigning the
         * property.
         */
        @set:JvmName("incomingMessageFileIconColor") var incomingMessageFileIconColor: Background? = null
        @set:JvmName("incomingMessageImagePlaceholderBackgroundColor") var incomingMessageImagePlaceholderBackgroundColor: Int? = null
        @set:JvmName("incomingMessageImagePlaceholderLoadingColor") var incomingMessageImagePlaceholderLoadingColor: Int? = null
        @set:JvmName("incomingMessageLinksColor") var incomingMessageLinksColor: Int? = null
        @set:JvmName("incomingMessagePrimaryTextColor") var incomingMessagePrimaryTextColor: Int? = null
        @set:JvmName("incomingMessageSecondaryTextColor") var incomingMessageSecondaryTextColor: Int? = null
        /**
         * The read, delivered and sending-error status colors are three separate fields. A scheme
         * can hold any combination of them set or null.
         */
        @set:JvmName("messageStatusReadColor") var messageStatusReadColor: Int? = null
        /**
         * The section date-time and message date-time text colors are separate settings. Setting
         * one does not fill in the other.
         */
        @set:JvmName("sectionDateTimeTextColor") var sectionDateTimeTextColor: Int? = null
        @set:JvmName("messageStatusDeliveredColor") var messageStatusDeliveredColor: Int? = null
        @set:JvmName("messageDateTimeTextColor") var messageDateTimeTextColor: Int? = null
        @set:JvmName("messageStatusSendingErrorColor") var messageStatusSendingErrorColor: Int? = null
        @set:JvmName("newMessageHintTextColor") var newMessageHintTextColor: Int? = null

        /**
         * Each setX method overwrites one field and returns Unit, so calls cannot be chained.
         * These methods give callers that expect setter methods a conventional name, with the same
         * effect as assigning the property. Passing null clears an earlier value.
         */
        public fun setNewMessageTextColor(value: Int?) {
            this.newMessageTextColor = value
        }

        public fun setNotificationErrorBackgroundColor(value: Int?) {
            this.notificationErrorBackgroundColor = value
        }

        public fun setNotificationErrorContentsColor(value: Int?) {
            this.notificationErrorContentsColor = value
        }

        public fun setNotificationSuccessBackgroundColor(value: Int?) {
            this.notificationSuccessBackgroundColor = value
        }

        public fun setNotificationSuccessContentsColor(value: Int?) {
            this.notificationSuccessContentsColor = value
        }

        public fun setPlayVideoButtonBackgroundColor(value: Int?) {
            this.playVideoButtonBackgroundColor = value
        }

        public fun setPlayVideoButtonBackgroundPressedColor(value: Int?) {
            this.playVideoButtonBackgroundPressedColor = value
        }

        public fun setPlayVideoButtonPlayIconColor(value: Int?) {
            this.playVideoButtonPlayIconColor = value
        }

        public fun setQuickButtonBackgroundColor(value: Int?) {
            this.quickButtonBackgroundColor = value
        }

        public fun setQuickButtonBackgroundPressedColor(value: Int?) {
            this.quickButtonBackgroundPressedColor = value
        }

        public fun setQuickButtonPressedStrokeColor(value: Int?) {
            this.quickButtonPressedStrokeColor = value
        }

        public fun setQuickButtonStrokeColor(value: Int?) {
            this.quickButtonStrokeColor = value
        }

        public fun setQuickButtonTextColor(value: Int?) {
            this.quickButtonTextColor = value
        }

        public fun setMessageAuthorNameTextColor(value: Int?) {
            this.messageAuthorNameTextColor = value
        }

        public fun setSendAttachmentButtonColor(value: Int?) {
            this.sendAttachmentButtonColor = value
        }

        /**
         * Stores the given Background reference as is, without copying it. Passing null makes
         * build yield null for sendTextButtonColor.
         */
        public fun setSendTextButtonColor(value: Background?) {
            this.sendTextButtonColor = value
        }

        /**
         * Stores the reference directly. A scheme built afterwards holds this same Background
         * object in sentMessageBackgroundColor.
         */
        public fun setSentMessageBackgroundColor(value: Background?) {
            this.sentMessageBackgroundColor = value
        }

        public fun setSentMessageContentsColor(value: Int?) {
            this.sentMessageContentsColor = value
        }

        public fun setSentMessageImagePlaceholderBackgroundColor(value: Int?) {
            this.sentMessageImagePlaceholderBackgroundColor = value
        }

        public fun setSentMessageImagePlaceholderLoadingColor(value: Int?) {
            this.sentMessageImagePlaceholderLoadingColor = value
        }

        public fun setSentMessageImageUploadLoadingColor(value: Int?) {
            this.sentMessageImageUploadLoadingColor = value
        }

        public fun setSentMessageLinksColor(value: Int?) {
            this.sentMessageLinksColor = value
        }

        public fun setSentMessageVideoUploadLoadingColor(value: Int?) {
            this.sentMessageVideoUploadLoadingColor = value
        }

        public fun setSeparatorColor(value: Int?) {
            this.separatorColor = value
        }

        public fun setTypingAnimationTintColor(value: Int?) {
            this.typingAnimationTintColor = value
        }

        public fun setVideoThumbnailPlaceholderColor(value: Int?) {
            this.videoThumbnailPlaceholderColor = value
        }

        /**
         * Writes to the differently named logo field declared above. build then passes it on as
         * logoButtonBackgroundPressedColor, so the scheme exposes it under that name.
         */
        public fun setLogoButtonBackgroundPressedColor(value: Int?) {
            this.priledexLogoButtonBackgroundPressedColor = value
        }

        /**
         * Likewise writes to the second differently named logo field. build passes it on as
         * logoButtonPressedStrokeColor.
         */
        public fun setLogoButtonPressedStrokeColor(value: Int?) {
            this.priledexLogoButtonPressedStrokeColor = value
        }

        public fun setActionButtonBackgroundColor(value: Int?) {
            this.actionButtonBackgroundColor = value
        }

        public fun setActionButtonBackgroundPressedColor(value: Int?) {
            this.actionButtonBackgroundPressedColor = value
        }

        public fun setActionButtonTextColor(value: Int?) {
            this.actionButtonTextColor = value
        }

        public fun setAnnouncementBackgroundColor(value: Int?) {
            this.announcementBackgroundColor = value
        }

        public fun setAnnouncementIconColor(value: Int?) {
            this.announcementIconColor = value
        }

        public fun setAnnouncementStrokeColor(value: Int?) {
            this.announcementStrokeColor = value
        }

        public fun setAnnouncementTextColor(value: Int?) {
            this.announcementTextColor = value
        }

        /**
         * Sets the plain Int backgroundColor. It has no effect on the Background-typed message
         * background fields, which have their own setters.
         */
        public fun setBackgroundColor(value: Int?) {
            this.backgroundColor = value
        }

        public fun setChatMessagesLoadingColor(value: Int?) {
            this.chatMessagesLoadingColor = value
        }

        /**
         * Takes a Background, so the incoming message background is set through an object, just as
         * the sent message background is.
         */
        public fun setIncomingMessageBackgroundColor(value: Background?) {
            this.incomingMessageBackgroundColor = value
        }

        public fun setIncomingMessageDownloadFileIconColor(value: Int?) {
            this.incomingMessageDownloadFileIconColor = value
        }

        public fun setIncomingMessageDownloadFileLoadingColor(value: Int?) {
            this.incomingMessageDownloadFileLoadingColor = value
        }

        public fun setIncomingMessageFileDownloadSuccessIconColor(value: Int?) {
            this.incomingMessageFileDownloadSuccessIconColor = value
        }

        /**
         * Takes Background? because the field it writes is Background-typed. An Int color cannot
         * be passed here.
         */
        public fun setIncomingMessageFileIconColor(value: Background?) {
            this.incomingMessageFileIconColor = value
        }

        public fun setIncomingMessageImagePlaceholderBackgroundColor(value: Int?) {
            this.incomingMessageImagePlaceholderBackgroundColor = value
        }

        public fun setIncomingMessageImagePlaceholderLoadingColor(value: Int?) {
            this.incomingMessageImagePlaceholderLoadingColor = value
        }

        public fun setIncomingMessageLinksColor(value: Int?) {
            this.incomingMessageLinksColor = value
        }

        public fun setIncomingMessagePrimaryTextColor(value: Int?) {
            this.incomingMessagePrimaryTextColor = value
        }

        public fun setIncomingMessageSecondaryTextColor(value: Int?) {
            this.incomingMessageSecondaryTextColor = value
        }

        public fun setMessageStatusReadColor(value: Int?) {
            this.messageStatusReadColor = value
        }

        public fun setSectionDateTimeTextColor(value: Int?) {
            this.sectionDateTimeTextColor = value
        }

        public fun setMessageStatusDeliveredColor(value: Int?) {
            this.messageStatusDeliveredColor = value
        }

        public fun setMessageDateTimeTextColor(value: Int?) {
            this.messageDateTimeTextColor = value
        }

        public fun setMessageStatusSendingErrorColor(value: Int?) {
            this.messageStatusSendingErrorColor = value
        }

        /**
         * Calling any setter twice keeps only the last value, because each setter simply
         * overwrites its field.
         */
        public fun setNewMessageHintTextColor(value: Int?) {
            this.newMessageHintTextColor = value
        }

        /**
         * Reads every field at call time and passes it by parameter name, so the Builder can be
         * reused. Calling build again after changing one field gives a second scheme that differs
         * only there. The first scheme keeps its values, because its properties are vals holding
         * either immutable Int? values or fixed Background references. If no setter was called,
         * every property in the result is null.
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

    // Two schemes are equal when every property matches. Int? fields compare by value, and
    // Background fields compare through their own equals via ==. Null equals only null, so a
    // property that is unset on one side and set on the other makes the schemes unequal, even if
    // the set value is 0.
    override fun equals(other: Any?): Boolean {
        // The same reference needs no property checks.
        if (this === other) {
            return true
        }

        // For a null argument, other?.javaClass is null, so this returns false for null as well as
        // for any object of another class. Kotlin classes are final by default, so this check also
        // works as a type test.
        if (javaClass != other?.javaClass) {
            return false
        }

        // This cast cannot fail, because the class was compared just above.
        other as ChatColorScheme

        // Properties are checked one at a time, returning at the first difference. Their order
        // affects only how soon a mismatch is found, not the result.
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
        // For Background-typed properties, != calls Background.equals once both sides are
        // non-null. Two distinct Background objects count as equal only if that equals says so.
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
        // Another Background comparison. As with every other property, null on both sides counts
        // as a match.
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
        // The scheme's logo properties are compared under their scheme names. The differently
        // named Builder fields behind them never reach equals.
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
        // The last check. A property that equals skipped but hashCode included could give two
        // equal schemes different hashes, so both methods must cover the same set of properties.
        if (announcementIconColor != other.announcementIconColor) {
            return false
        }

        // Every property matched.
        return true
    }

    // Folds every property into one Int, multiplying by 31 at each step, in constructor order. An
    // Int? value is used as its own hash, a Background value contributes its hashCode, and null
    // adds 0.
    override fun hashCode(): Int {
        // Because the total starts at 0, a scheme with every property null hashes to 0. Null and a
        // color of 0 both add 0, so such schemes can share a hash while equals still tells them
        // apart, which the hash contract allows.
        var result = 0
        // Each step multiplies the running total by 31 before adding the next value, so position
        // matters. A 1 here alone is multiplied by 31 once for every later property, while a 1 in
        // announcementIconColor alone gives a hash of exactly 1. Int overflow wraps silently,
        // which does no harm to a hash.
        result = 31 * result + (messageStatusSendingErrorColor ?: 0)
        result = 31 * result + (messageStatusDeliveredColor ?: 0)
        result = 31 * result + (messageStatusReadColor ?: 0)
        result = 31 * result + (messageAuthorNameTextColor ?: 0)
        result = 31 * result + (sectionDateTimeTextColor ?: 0)
        result = 31 * result + (messageDateTimeTextColor ?: 0)
        // Background has no numeric value to add, so its hashCode is used. The safe call turns an
        // unset value into 0.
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
        // The scheme property names are used here too, so the Builder's differently named logo
        // fields play no part in hashing.
        result = 31 * result + (logoButtonBackgroundPressedColor ?: 0)
        result = 31 * result + (logoButtonPressedStrokeColor ?: 0)
        result = 31 * result + (playVideoButtonBackgroundColor ?: 0)
        result = 31 * result + (playVideoButtonBackgroundPressedColor ?: 0)
        result = 31 * result + (playVideoButtonPlayIconColor ?: 0)
        result = 31 * result + (typingAnimationTintColor ?: 0)
        result = 31 * result + (announcementBackgroundColor ?: 0)
        result = 31 * result + (announcementStrokeColor ?: 0)
        // Worked case: with only announcementTextColor set to 5 and all else null, the total is 5
        // after this step and 5 * 31 + 0 = 155 after the next.
        result = 31 * result + (announcementTextColor ?: 0)
        result = 31 * result + (announcementIconColor ?: 0)
        // Equal schemes get equal hashes as long as Background's hashCode agrees with its equals,
        // because every property that equals compares also feeds this total.
        return result
    }

    // Lists every property as name=value in constructor order, using the scheme's own property
    // names. Null prints as null, Int colors print as signed decimal numbers, and Background
    // values print through their own toString.
    override fun toString(): String {
        // The text is rebuilt on every call and nothing is cached. Since every property is a val,
        // repeated calls give the same text unless a Background's own toString changes.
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
