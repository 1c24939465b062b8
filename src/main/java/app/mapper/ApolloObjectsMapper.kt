/*
 * Converts each operation's response data into the chat model: a messages page, single messages by
 * kind, credentials, a sign-in token string and the widget configuration.
 */
package app.mapper

import app.conversation.mutation.MessagesQuery
import app.conversation.mutation.NewMessageSubscription
import app.conversation.mutation.SendButtonMutation
import app.conversation.mutation.SendFileMutation
import app.conversation.mutation.SendTextMutation
import app.conversation.mutation.SignInMutation
import app.conversation.mutation.SignUpMutation
import app.conversation.mutation.WidgetConfigQuery
import chat.model.Credentials
import chat.model.Message
import chat.model.PaginatedMessages
import chat.model.WidgetConfig

/**
 * Maps the data of Apollo operation responses to chat.model types.
 */
interface ApolloObjectsMapper {
    fun toMessagePage(data: MessagesQuery.MessagesQueryData): PaginatedMessages

    /**
     * Only the subscription mapping is nullable; each mutation mapping returns a non-null Message
     * subtype.
     */
    fun toMessage(data: NewMessageSubscription.Data): Message?

    fun toFileMessage(data: SendFileMutation.Data): Message.File

    fun toButtonMessage(data: SendButtonMutation.Data): Message.Button

    fun toTextMessage(data: SendTextMutation.Data): Message.Text

    fun toUserCredentials(data: SignUpMutation.Data): Credentials

    /**
     * Sign-in yields only a String token, while sign-up yields a full Credentials value.
     */
    fun toSignInToken(data: SignInMutation.SignInData): String

    fun toWidgetConfig(data: WidgetConfigQuery.WidgetConfigQueryData): WidgetConfig
}
