/*
 * Gives the repositories short names for ApolloRequestFactory's builders and ApolloObjectsMapper's
 * conversions. Builders pass their arguments on positionally, so the order must match the factory
 * method. The mappers turn a response into the model, casting untyped responses first.
 */
package app.conversation

import app.conversation2.ApolloRequestFactory
import app.conversation.mutation.MessagesQuery
import app.conversation.mutation.SendButtonMutation
import app.conversation.mutation.SendFileMutation
import app.conversation.mutation.SendTextMutation
import app.conversation.mutation.NewMessageSubscription
import app.conversation.mutation.SignInMutation
import app.conversation.mutation.SignUpMutation
import app.mapper.ApolloObjectsMapper

// The requests and mappings under the names this package's repositories call them by.

internal fun ApolloRequestFactory.sendFile(conversationId: String, fileId: String) = newFileAttachmentEvent(conversationId, fileId)

internal fun ApolloRequestFactory.sendReferral(conversationId: String, referralId: String) = newReferralLinkEvent(conversationId, referralId)

internal fun ApolloRequestFactory.pushTokenEvent(conversationId: String, fcmToken: String) = newPushTokenEvent(conversationId, fcmToken)

internal fun ApolloRequestFactory.sendText(conversationId: String, text: String) = newTextMessageEvent(conversationId, text)

internal fun ApolloRequestFactory.sendButton(conversationId: String, buttonId: String) = newButtonClickEvent(conversationId, buttonId)

/**
 * Builds a conversation timestamp event from a numeric message id, not a string one.
 */
internal fun ApolloRequestFactory.updateMessage(conversationId: String, messageId: Long) = newConversationTimestampEvent(conversationId, messageId)

/**
 * read uses the conversation history event with the same Long id.
 */
internal fun ApolloRequestFactory.read(conversationId: String, messageId: Long) = newConversationHistoryEvent(conversationId, messageId)

/**
 * messagePage is passed unchanged as the offset event's Long; no page-to-offset arithmetic happens
 * here.
 */
internal fun ApolloRequestFactory.messagesQuery(conversationId: String, messagePage: Long) = newConversationOffsetEvent(conversationId, messagePage)

internal fun ApolloRequestFactory.context(conversationId: String, contentId: String) = newContextEvent(conversationId, contentId)

/**
 * Passes instance id, email, password and token, in that order.
 */
internal fun ApolloRequestFactory.signInMutation(instanceId: String, email: String, password: String, token: String) =
    newJwtAuthRequest(instanceId, email, password, token)

/**
 * Sign-up needs only the instance id.
 */
internal fun ApolloRequestFactory.signUpMutation(instanceId: String) = newInstanceEvent(instanceId)

/**
 * newEmptyEvent takes no arguments at all.
 */
internal fun ApolloRequestFactory.widgetConfigQuery() = newEmptyEvent()

/**
 * trustedUid goes in the third slot, where signInMutation passes the password.
 */
internal fun ApolloRequestFactory.trustedSignInMutation(instanceId: String, email: String, trustedUid: String, token: String) =
    newPasswordAuthRequest(instanceId, email, trustedUid, token)

// executeMutation and executeQuery return Any, so these take the response as it comes and cast
// it to the operation's data; data of another type throws ClassCastException.

internal fun ApolloObjectsMapper.toFileMessage(response: Any) = toFileMessage(response as SendFileMutation.Data)

internal fun ApolloObjectsMapper.toSendTextResult(response: Any) = toTextMessage(response as SendTextMutation.Data)

internal fun ApolloObjectsMapper.toSendButtonResult(response: Any) = toButtonMessage(response as SendButtonMutation.Data)

/**
 * The messages query's data type is the nested MessagesQueryData, not Data.
 */
internal fun ApolloObjectsMapper.toMessages(response: Any) = toMessagePage(response as MessagesQuery.MessagesQueryData)

/**
 * Subscription data arrives already typed, so no cast is needed.
 */
internal fun ApolloObjectsMapper.toNewMessage(data: NewMessageSubscription.Data) = toMessage(data)

internal fun ApolloObjectsMapper.mapSignInData(data: SignInMutation.SignInData) = toSignInToken(data)

internal fun ApolloObjectsMapper.mapSignUpData(data: SignUpMutation.Data) = toUserCredentials(data)
