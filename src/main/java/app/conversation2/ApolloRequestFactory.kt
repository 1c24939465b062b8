/*
 * Declares one factory method per GraphQL operation, each returning the operation object to send.
 * Most methods take the conversation id plus one value. Only sign-up, which takes an instance id,
 * and the widget config query, which takes nothing, work without a conversation.
 */
package app.conversation2

import app.conversation.mutation.ActiveMutation
import app.conversation.mutation.ContextMutation
import app.conversation.mutation.DeliveredMutation
import app.conversation.mutation.DisableNotificationsMutation
import app.conversation.mutation.InactiveMutation
import app.conversation.mutation.MessagesQuery
import app.conversation.mutation.MetadataMutation
import app.conversation.mutation.NewMessageSubscription
import app.conversation.mutation.PushTokenEvent
import app.conversation.mutation.ReadMutation
import app.conversation.mutation.SendButtonMutation
import app.conversation.mutation.SendFileMutation
import app.conversation.mutation.SendReferralMutation
import app.conversation.mutation.SendTextMutation
import app.conversation.mutation.SignInMutation
import app.conversation.mutation.SignUpMutation
import app.conversation.mutation.UpdateMessagePreviewMutation
import app.conversation.mutation.WidgetConfigQuery
import chat.model.ConversationMetadata

/**
 * Builds the GraphQL operations the SDK sends.
 */
interface ApolloRequestFactory {
    /**
     * Both sign-in variants return SignInMutation. They differ only in whether the credential is a
     * JWT or a password.
     */
    fun newJwtAuthRequest(instanceId: String, userId: String, conversationId: String, jwtToken: String): SignInMutation

    fun newPasswordAuthRequest(instanceId: String, userId: String, conversationId: String, password: String): SignInMutation

    fun metadata(conversationId: String, metadata: ConversationMetadata): MetadataMutation

    fun newMessageSubscription(conversationId: String): NewMessageSubscription

    fun newFileAttachmentEvent(conversationId: String, fileId: String): SendFileMutation

    fun newConversationOffsetEvent(conversationId: String, offset: Long): MessagesQuery

    fun newTextMessageEvent(conversationId: String, text: String): SendTextMutation

    fun newContextEvent(conversationId: String, contextId: String): ContextMutation

    /**
     * The only method with no argument; it returns the widget configuration query.
     */
    fun newEmptyEvent(): WidgetConfigQuery

    /**
     * addFlag and removeFlag form a pair, returning ActiveMutation and InactiveMutation for the
     * same conversation.
     */
    fun addFlag(conversationId: String): ActiveMutation

    fun removeFlag(conversationId: String): InactiveMutation

    /**
     * The delivered and read events both carry a Long timestamp. This one builds
     * DeliveredMutation, and newConversationHistoryEvent builds ReadMutation.
     */
    fun newConversationTimestampEvent(conversationId: String, timestamp: Long): DeliveredMutation

    fun newButtonClickEvent(conversationId: String, buttonId: String): SendButtonMutation

    /**
     * The registration made by PushTokenEvent is undone by disableNotifications for the same
     * conversation.
     */
    fun newPushTokenEvent(conversationId: String, fcmToken: String): PushTokenEvent

    fun disableNotifications(conversationId: String): DisableNotificationsMutation

    fun updateMessagePreview(conversationId: String, previewText: String): UpdateMessagePreviewMutation

    fun newConversationHistoryEvent(conversationId: String, timestamp: Long): ReadMutation

    /**
     * Takes only an instance id and returns SignUpMutation, whose data ApolloObjectsMapper turns
     * into Credentials.
     */
    fun newInstanceEvent(instanceId: String): SignUpMutation

    fun newReferralLinkEvent(conversationId: String, referralId: String): SendReferralMutation
}
