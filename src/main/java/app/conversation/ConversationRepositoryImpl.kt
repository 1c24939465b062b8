/*
 * Exposes a chat conversation backend to the domain layer. Each suspend operation builds a GraphQL
 * request through the request factory and runs it on a client fetched fresh from the provider.
 * Where a result is returned, the mapper turns the response into chat model types. Every operation
 * except sendText wraps its work in withContext on the I/O dispatcher. Sending a file takes two
 * stages: the bytes go through the upload source, and only the returned file id reaches the
 * mutation. observeConversation wraps a subscription stream in ConversationFlow, whose collector
 * converts each payload with this repository's mapper.
 */
package app.conversation

import app.apollo.AuthenticatedApolloClientProvider
import app.conversation2.ApolloRequestFactory
import app.conversation.mutation.NewMessageSubscription
import app.coroutines.DispatchersProvider
import app.domain.ConversationRepository
import app.mapper.ApolloObjectsMapper
import app.upload.FileUploadSource
import chat.model.ConversationMetadata
import chat.model.MediaKind
import chat.model.Message
import com.apollographql.apollo.coroutines.toFlow
import java.io.File
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * All collaborators are read-only constructor properties and the class keeps no other state, so
 * each call depends only on its arguments and the injected objects.
 */
class ConversationRepositoryImpl(
    private val authenticatedApolloClientProvider: AuthenticatedApolloClientProvider,
    private val apolloRequestFactory: ApolloRequestFactory,
    private val fileRestService: FileUploadSource,
    private val apolloObjectsMapper: ApolloObjectsMapper,
    private val dispatchersProvider: DispatchersProvider
) : ConversationRepository {

    override suspend fun uploadFile(
        uploadParams: MediaKind,
        file: File,
        conversationId: String,
        contentId: String,
        mimeType: String
    ): Message =
        withContext(dispatchersProvider.io()) {
            // The upload must complete first because its fileId is the only link between the
            // stored file and the sendFile mutation; if upload throws, the exception leaves
            // withContext and no mutation is sent.
            val data = fileRestService.upload(uploadParams, file, conversationId, contentId, mimeType)
            val response = authenticatedApolloClientProvider.client()
                .executeMutation(
                    apolloRequestFactory.sendFile(
                        conversationId = conversationId,
                        fileId = data.fileId
                    )
                )
            // The returned Message is built from the mutation response, not from the upload
            // result.
            apolloObjectsMapper.toFileMessage(response)
        }

    override suspend fun sendReferral(
        conversationId: String, referralId: String
    ): Unit = withContext(dispatchersProvider.io()) {
        // The mutation result is discarded; the declared Unit return type makes the withContext
        // block yield Unit whatever executeMutation returns.
        authenticatedApolloClientProvider.client()
            .executeMutation(
                mutation = apolloRequestFactory.sendReferral(
                    conversationId = conversationId, referralId = referralId
                )
            )
    }

    /**
     * The client and the subscription are obtained when this function is called, on the caller's
     * thread, not when the flow is collected. flowOn moves collection of the subscription, the
     * cast and the mapping inside ConversationFlow onto the I/O dispatcher, while the downstream
     * collector keeps its own context. Each element is cast to NewMessageSubscription.Data, so an
     * element of any other type ends collection with a ClassCastException.
     */
    override fun observeConversation(conversationId: String) = ConversationFlow(
        source = ResponseDataFlow(
            upstream = authenticatedApolloClientProvider.client()
                .subscribe(apolloRequestFactory.newMessageSubscription(conversationId))
                .toFlow()
        ).map { it as NewMessageSubscription.Data }, repository = this
    ).flowOn(dispatchersProvider.io())

    /**
     * Only the conversation id is needed to turn notifications off, in contrast to enabling them,
     * which also sends a token.
     */
    override suspend fun disableNotifications(conversationId: String) {
        withContext(dispatchersProvider.io()) {
            authenticatedApolloClientProvider.client()
                .executeMutation(
                    mutation = apolloRequestFactory.disableNotifications(conversationId)
                )
        }
    }

    override suspend fun updateMessagePreview(conversationId: String, previewText: String) {
        withContext(dispatchersProvider.io()) {
            authenticatedApolloClientProvider.client()
                .executeMutation(
                    mutation = apolloRequestFactory.updateMessagePreview(
                        conversationId = conversationId,
                        previewText = previewText
                    )
                )
        }
    }

    /**
     * fcmToken is only forwarded to the request factory, not kept by this class.
     */
    override suspend fun enableNotifications(conversationId: String, fcmToken: String) {
        // Enabling is expressed as a pushTokenEvent mutation that pairs the conversation id with
        // the token.
        withContext(dispatchersProvider.io()) {
            authenticatedApolloClientProvider.client()
                .executeMutation(
                    mutation = apolloRequestFactory.pushTokenEvent(
                        conversationId = conversationId,
                        fcmToken = fcmToken
                    )
                )
        }
    }

    // Unlike the other calls, this one runs on the caller's dispatcher.
    override suspend fun sendText(
        conversationId: String, text: String
    ): Message.Text {
        dispatchersProvider.io()
        // The mutation runs and its response is mapped to a Message.Text, all on whatever
        // dispatcher the caller is using.
        val response = authenticatedApolloClientProvider.client()
            .executeMutation(
                mutation = apolloRequestFactory.sendText(
                    conversationId = conversationId, text = text
                )
            )
        return apolloObjectsMapper.toSendTextResult(response)
    }

    /**
     * The contentId argument is forwarded as the factory's buttonId.
     */
    override suspend fun sendButton(conversationId: String, contentId: String): Message.Button = withContext(dispatchersProvider.io()) {
        val response = authenticatedApolloClientProvider.client()
            .executeMutation(
                mutation = apolloRequestFactory.sendButton(
                    conversationId = conversationId, buttonId = contentId
                )
            )
        apolloObjectsMapper.toSendButtonResult(response)
    }

    override suspend fun delivered(conversationId: String, messageId: Long) {
        withContext(dispatchersProvider.io()) {
            // Delivery of a message is reported through the updateMessage request, identified by
            // conversation id and the Long message id.
            authenticatedApolloClientProvider.client()
                .executeMutation(
                    mutation = apolloRequestFactory.updateMessage(conversationId, messageId)
                )
        }
    }

    /**
     * The flag chooses the request: true sends addFlag, false sends removeFlag, so
     * setConversationFlag(false, c) issues only removeFlag(c).
     */
    override suspend fun setConversationFlag(flag: Boolean, conversationId: String): Unit = withContext(dispatchersProvider.io()) {
        authenticatedApolloClientProvider.client()
            .executeMutation(
                mutation = if (flag) {
                    apolloRequestFactory.addFlag(conversationId)
                } else {
                    apolloRequestFactory.removeFlag(conversationId)
                }
            )
    }

    /**
     * Here contentId is a Long forwarded as messageId, the same kind of id that delivered uses.
     */
    override suspend fun read(conversationId: String, contentId: Long) {
        withContext(dispatchersProvider.io()) {
            authenticatedApolloClientProvider.client()
                .executeMutation(
                    mutation = apolloRequestFactory.read(
                        conversationId = conversationId, messageId = contentId
                    )
                )
        }
    }

    override suspend fun sendMetadata(
        conversationId: String,
        metadata: ConversationMetadata
    ) {
        // The metadata object is handed to the factory as is; this method does no conversion of
        // it.
        withContext(dispatchersProvider.io()) {
            authenticatedApolloClientProvider.client()
                .executeMutation(
                    mutation = apolloRequestFactory.metadata(
                        conversationId = conversationId, metadata = metadata
                    )
                )
        }
    }

    /**
     * page is forwarded as messagePage, and the return type is inferred from toMessages through
     * the expression body.
     */
    override suspend fun fetchThread(
        conversationId: String, page: Long
    ) = withContext(dispatchersProvider.io()) {
        val response = authenticatedApolloClientProvider.client()
            .executeQuery(
                query = apolloRequestFactory.messagesQuery(
                    conversationId = conversationId, messagePage = page
                )
            )
        apolloObjectsMapper.toMessages(response)
    }

    override suspend fun setContext(conversationId: String, contentId: String) {
        // The contentId is passed straight through to the context request; no response is read.
        withContext(dispatchersProvider.io()) {
            authenticatedApolloClientProvider.client()
                .executeMutation(
                    mutation = apolloRequestFactory.context(
                        conversationId = conversationId, contentId = contentId
                    )
                )
        }
    }

    // Maps subscription payloads to messages, dropping payloads that map to null.
    class ConversationFlow(
        private val source: kotlinx.coroutines.flow.Flow<NewMessageSubscription.Data>,
        private val repository: ConversationRepositoryImpl
    ) : kotlinx.coroutines.flow.Flow<Message> {
        /**
         * Each collect call starts a new collection of source with a new
         * ConversationFlowCollector, so separate collectors share nothing but the repository.
         */
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Message>) {
            source.collect(ConversationFlowCollector(collector, repository))
        }

        class ConversationFlowCollector(
            private val collector: kotlinx.coroutines.flow.FlowCollector<Message>,
            private val repository: ConversationRepositoryImpl
        ) : kotlinx.coroutines.flow.FlowCollector<NewMessageSubscription.Data> {
            override suspend fun emit(value: NewMessageSubscription.Data) {
                // The mapper is reached through the repository reference because this collector
                // holds none of its own; Kotlin lets a nested class read the outer class's private
                // property.
                repository.apolloObjectsMapper.toNewMessage(value)?.let {
                    // emit suspends until the downstream collector has handled the message, so a
                    // slow consumer holds back collection of the subscription.
                    collector.emit(it)
                }
            }
        }
    }
}
