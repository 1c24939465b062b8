/*
 * Keeps one shared stream of new conversation messages per topic, fed through the Apollo client's
 * subscription manager. A request creates the topic's shared flow under the lock, binds it to the
 * repository's message stream and stores it, and later requests get that same flow as a read-only
 * view. Each binding runs in its own scope, which is registered in topicScopes, and also watches
 * the flow's subscriber count so the topic can be dropped. After a message stream error, all
 * stored topics are bound again after five seconds, or sooner if the connection goes from off to
 * on. reset stops the subscription manager and discards every topic and scope.
 */
package app.download

import app.flow.ChangeDetectingFlow
import app.flow.LockedScope
import app.flow.TriggerFlow
import app.flow.TrueFilteredFlow
import app.flow.UninitializedValue
import app.flow.collectFlow
import app.flow.launchCollect
import chat.theme.ChatLogger
import client.AuthenticatedApolloClientProvider
import connectivity.InternetConnectionStatusChecker
import dispatchers.DispatchersProvider
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import repository.ConversationRepository
import repository.SessionDataRepository
import kotlinx.coroutines.flow.asSharedFlow
import upload.SubscriptionManager

/**
 * All shared state below is changed under lock. The lock is reentrant, so bindTopicFlow can take
 * it again while its caller already holds it.
 */
class SubscriptionManagerImpl(
    private val sessionDataRepository: SessionDataRepository,
    private val conversationRepository: ConversationRepository,
    private val internetConnectionStatusChecker: InternetConnectionStatusChecker,
    private val authenticatedApolloClientProvider: AuthenticatedApolloClientProvider,
    private val dispatchersProvider: DispatchersProvider,
) : SubscriptionManager {

    /**
     * There is only one topic, so getOrCreateTopicFlow always asks for it and the when in
     * bindTopicFlow has a single branch.
     */
    private enum class Topic {
        NEW_MESSAGES
    }

    /**
     * Holds only flows whose bindTopicFlow call finished without throwing, and the recovery paths
     * bind again exactly these flows.
     */
    private val topics = ConcurrentHashMap<Topic, MutableSharedFlow<Any?>>()
    private val topicScopes = ConcurrentHashMap<Topic, LockedScope>()
    /**
     * Shared by all topics for error recovery: the delayed retry and the connection watcher both
     * run here.
     */
    private val scopeHolder = LockedScope()

    private val lock = ReentrantLock()

    override fun getOrCreateTopicFlow(): Flow<Any?> {
        val topic = Topic.NEW_MESSAGES
        lock.withLock {

            // With no replay, a new subscriber sees only messages emitted after it subscribes.
            // Once 64 messages are buffered for a slow subscriber, emit suspends the forwarding
            // collector instead of dropping messages.
            val topicFlow = topics[topic] ?: MutableSharedFlow<Any?>(
                replay = 0,
                extraBufferCapacity = 64,
                onBufferOverflow = BufferOverflow.SUSPEND,
            ).also { flow ->
                bindTopicFlow(topic, flow)
                // Kept only once bound, so a failed binding (no session yet) is tried again on the
                // next request.
                topics[topic] = flow
            }
            // A read-only view, so callers cannot emit into the topic.
            return topicFlow.asSharedFlow()
        }
    }

    override fun reset() {
        lock.withLock {
            authenticatedApolloClientProvider.apolloClient().subscriptionManager.stop()
            topics.clear()
            // The bindings' scopes end too, or their collectors would outlive the reset.
            topicScopes.values.forEach { it.cancel() }
            topicScopes.clear()
            scopeHolder.reset()
        }
    }

    private fun bindTopicFlow(topic: Topic, topicFlow: MutableSharedFlow<Any?>) {
        // Started on every bind, including rebinds, and stopped only in reset.
        authenticatedApolloClientProvider.apolloClient().subscriptionManager.start()

        // A fresh scope for each bind, which replaces the topic's previous scope at the end of
        // this branch.
        val scope = LockedScope(dispatchersProvider.io())
        when (topic) {
            Topic.NEW_MESSAGES -> {
                // Throws if there is no session id, and getOrCreateTopicFlow then stores nothing.
                val newMessages = conversationRepository.observeMessages(
                    sessionDataRepository.sessionId()!!
                )
                scope.collectFlow(
                    getNewFlow = { newMessages },
                    onSubscriptionError = { error ->
                        ChatLogger.instance.debugThrowable(error)
                        scopeHolder.reset()
                        scopeHolder.launchCollect {
                            // Retries binding all topics after a delay.
                            delay(5_000)
                            // Each bindTopicFlow call here cancels and replaces that topic's
                            // scope, so the collector that failed stops.
                            lock.withLock {
                                topics.forEach { (topic, flow) ->
                                    bindTopicFlow(topic, flow)
                                }
                            }
                            scopeHolder.reset()
                        }
                        scopeHolder.collectFlow(
                            getNewFlow = {
                                // Pairs each connection status with the previous one.
                                flow {
                                    // A sentinel compared by identity, so the first status is only
                                    // remembered and yields no pair.
                                    var previous: Any? = UninitializedValue
                                    internetConnectionStatusChecker.observe().collect { current ->
                                        if (previous !== UninitializedValue) {
                                            // For example, statuses false, false, true emit
                                            // (false, false) and then (false, true). Only the
                                            // second pair passes the check below and triggers a
                                            // rebind.
                                            emit(Pair(previous as Boolean, current as Boolean))
                                        }
                                        previous = current
                                    }
                                }
                            },
                            onCollected = { (before, after) ->
                                // Re-binds all topics when the connection comes back.
                                if (!before && after) {
                                    lock.withLock {
                                        topics.forEach { (topic, flow) ->
                                            bindTopicFlow(topic, flow)
                                        }
                                    }
                                    scopeHolder.reset()
                                }
                            }
                        )
                    },
                    onCollected = topicFlow::emit,
                )
                scope.collectFlow(
                    getNewFlow = {
                        // Watches the topic flow's subscriber count; the topic is dropped when this fires.
                        TriggerFlow(
                            TrueFilteredFlow(
                                ChangeDetectingFlow(topicFlow.subscriptionCount)
                            )
                        )
                    },
                    onSubscriptionError = { error ->
                        ChatLogger.instance.debugThrowable(error)
                    },
                    onCollected = {
                        lock.withLock {
                            // Under the lock, so a request for the topic meanwhile gets a binding
                            // that this removal does not cancel.
                            topics.remove(topic)
                            // Cancels whichever scope is registered for the topic at this moment,
                            // which also ends its message forwarding.
                            topicScopes[topic]?.also { old ->
                                old.cancel()
                            }
                            topicScopes.remove(topic)
                        }
                    },
                )
                // Runs after both collectors are set up. Cancelling the old scope leaves one live
                // binding per topic.
                lock.withLock {
                    topicScopes[topic]?.also { old ->
                        old.cancel()
                    }
                    topicScopes[topic] = scope
                }
            }
        }
    }
}

// collectFlow in this scope, under the names the bindings above use.
private fun <T> CoroutineScope.collectFlow(
    getNewFlow: suspend () -> Flow<T>,
    onSubscriptionError: suspend (throwable: Throwable) -> Unit = { },
    onCollected: suspend (T) -> Unit,
) = collectFlow(scope = this, flowProvider = getNewFlow, onError = onSubscriptionError, onEach = onCollected)
