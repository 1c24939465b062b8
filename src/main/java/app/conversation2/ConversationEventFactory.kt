/*
 * Builds the request objects a conversation client sends, with one factory method per kind of
 * request, by copying the caller's arguments into the matching mutation, query or subscription
 * constructor. Most methods pass their arguments through unchanged. The sign-in and metadata
 * builders also choose an authentication type or wrap optional fields. Each call returns a new
 * object, and the caller sends it.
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
import optional.OptionalValue
import param.model.AuthType
import param.model.CustomParam

/**
 * Has no fields, so one instance can be shared and its methods called in any order, with each
 * result depending only on the call's arguments.
 */
class ConversationEventFactory : ApolloRequestFactory {
    /**
     * Fills authorId from userId and marks the request AuthType.JWT; because jwtToken is a
     * non-null String, the token is never null when wrapped.
     */
    override fun newJwtAuthRequest(
        instanceId: String,
        userId: String,
        conversationId: String,
        jwtToken: String
    ): SignInMutation {
        return SignInMutation(
            instanceId = instanceId,
            authorId = userId,
            authType = AuthType.JWT,
            authToken = OptionalValue.presentIfNotNull(jwtToken)
        )
    }

    /**
     * Matches the JWT builder except that it uses AuthType.CREDENTIALS and fills password instead
     * of authToken, so the two sign-in builders differ only in authType and which secret field
     * they set.
     */
    override fun newPasswordAuthRequest(
        instanceId: String,
        userId: String,
        conversationId: String,
        password: String
    ): SignInMutation {
        return SignInMutation(
            instanceId = instanceId,
            authorId = userId,
            authType = AuthType.CREDENTIALS,
            password = OptionalValue.presentIfNotNull(password)
        )
    }

    /**
     * An empty extraParams map is not null, so map returns an empty list and customParams is sent
     * as present and empty; for example {"plan" to "pro"} gives a one-element list holding
     * CustomParam("plan", "pro").
     */
    override fun metadata(
        conversationId: String,
        metadata: ConversationMetadata
    ): MetadataMutation {
        // Each field goes through presentIfNotNull, so a null field in the metadata is sent as
        // absent rather than as an explicit null. A null extraParams map leaves customParams
        // absent; otherwise each key and value pair becomes one CustomParam.
        return MetadataMutation(
            conversationId = conversationId,
            firstName = OptionalValue.presentIfNotNull(metadata.firstName),
            lastName = OptionalValue.presentIfNotNull(metadata.lastName),
            name = OptionalValue.presentIfNotNull(metadata.name),
            // the metadata carries no image file id, so it is always left absent
            imageFileId = OptionalValue.absent(),
            locale = OptionalValue.presentIfNotNull(metadata.locale),
            timeZone = OptionalValue.presentIfNotNull(metadata.timeZone),
            phoneNumber = OptionalValue.presentIfNotNull(metadata.phoneNumber),
            email = OptionalValue.presentIfNotNull(metadata.email),
            customParams = OptionalValue.presentIfNotNull(metadata.extraParams?.map { (k, v) -> CustomParam(k, v) })
        )
    }

    override fun newMessageSubscription(conversationId: String): NewMessageSubscription {
        return NewMessageSubscription(conversationId)
    }

    override fun newFileAttachmentEvent(
        conversationId: String,
        fileId: String
    ): SendFileMutation {
        return SendFileMutation(
            conversationId = conversationId,
            fileId = fileId
        )
    }

    /**
     * The factory applies no range to the offset, so any Long, zero or negative included, reaches
     * MessagesQuery unchanged.
     */
    override fun newConversationOffsetEvent(
        conversationId: String,
        offset: Long
    ): MessagesQuery {
        return MessagesQuery(
            conversationId = conversationId,
            offset = offset
        )
    }

    /**
     * Empty or blank text is not filtered here; it becomes a SendTextMutation with that same text.
     */
    override fun newTextMessageEvent(
        conversationId: String,
        text: String
    ): SendTextMutation {
        return SendTextMutation(
            conversationId = conversationId,
            text = text
        )
    }

    override fun newContextEvent(
        conversationId: String,
        contextId: String
    ): ContextMutation {
        return ContextMutation(
            conversationId = conversationId,
            contextId = contextId
        )
    }

    /**
     * Takes no arguments, so the query it builds does not depend on any conversation.
     */
    override fun newEmptyEvent(): WidgetConfigQuery {
        return WidgetConfigQuery()
    }

    /**
     * The second argument is the literal true, so it is never null when wrapped.
     */
    override fun addFlag(conversationId: String): ActiveMutation {
        return ActiveMutation(conversationId, OptionalValue.presentIfNotNull(true))
    }

    /**
     * Unlike addFlag, passes no flag value, only the conversation id.
     */
    override fun removeFlag(conversationId: String): InactiveMutation {
        return InactiveMutation(conversationId)
    }

    /**
     * Sends the timestamp unchanged as the DeliveredMutation time; newConversationHistoryEvent
     * builds a ReadMutation from its Long the same way, and neither converts units.
     */
    override fun newConversationTimestampEvent(
        conversationId: String,
        timestamp: Long
    ): DeliveredMutation {
        return DeliveredMutation(
            conversationId = conversationId,
            time = timestamp
        )
    }

    override fun newButtonClickEvent(
        conversationId: String,
        buttonId: String
    ): SendButtonMutation {
        return SendButtonMutation(
            conversationId = conversationId,
            buttonId = buttonId
        )
    }

    /**
     * Copies fcmToken as given, while disableNotifications below takes only the conversation id
     * and no token.
     */
    override fun newPushTokenEvent(
        conversationId: String,
        fcmToken: String
    ): PushTokenEvent {
        return PushTokenEvent(
            conversationId = conversationId,
            fcmToken = fcmToken
        )
    }

    override fun disableNotifications(
        conversationId: String
    ): DisableNotificationsMutation {
        return DisableNotificationsMutation(
            conversationId = conversationId
        )
    }

    /**
     * The factory applies no length limit or formatting to previewText.
     */
    override fun updateMessagePreview(
        conversationId: String,
        previewText: String
    ): UpdateMessagePreviewMutation {
        return UpdateMessagePreviewMutation(
            conversationId = conversationId,
            previewText = previewText
        )
    }

    override fun newConversationHistoryEvent(
        conversationId: String,
        timestamp: Long
    ): ReadMutation {
        return ReadMutation(
            conversationId = conversationId,
            time = timestamp
        )
    }

    /**
     * Needs only the instance id, with no user or conversation id, unlike the sign-in builders.
     */
    override fun newInstanceEvent(instanceId: String): SignUpMutation {
        return SignUpMutation(
            instanceId = instanceId
        )
    }

    /**
     * Like newButtonClickEvent and newContextEvent, pairs the conversation id with one
     * caller-supplied id and does no lookup or validation of it.
     */
    override fun newReferralLinkEvent(
        conversationId: String,
        referralId: String
    ): SendReferralMutation {
        return SendReferralMutation(
            conversationId = conversationId,
            referralId = referralId
        )
    }
}
