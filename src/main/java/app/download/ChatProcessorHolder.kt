/*
 * Drives the user-active flag on the server from a periodic ticker that runs in a scope on the IO
 * dispatcher. start and stop both reset that shared scope before launching their work, and errors
 * on either path go to the logger's errorWithThrowable. Each report calls
 * ConversationRepository.setConversationFlag with the session id from SessionDataRepository.
 */
package app.download

import app.flow.LockedScope
import app.flow.PeriodicTicker
import app.flow.collectFlow
import app.flow.launchCollect
import app.repository.ConversationRepository
import app.repository.SessionDataRepository
import chat.theme.PriledexLogger
import dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.flow
import upload.UserStatusIntervalManager

/**
 * While started, tells the server every 10 seconds that the user is active in the signed-in
 * conversation; stopping tells it once that the user is inactive.
 */
internal class ChatProcessorHolder(
    internal val conversationRepository: ConversationRepository,
    internal val sessionDataRepository: SessionDataRepository,
    dispatchersProvider: DispatchersProvider,
) : UserStatusIntervalManager {
    internal val scope = LockedScope(dispatchersProvider.io())

    override fun start() {
        scope.reset()
        // The ticker's collect becomes the body of a cold flow, so ticking begins only when
        // collectFlow collects it in the scope, and every tick sends true.
        collectFlow(
            scope = scope,
            flowProvider = { flow(PeriodicTicker(0L, 10_000L)::collect) },
            onError = { error -> PriledexLogger.errorWithThrowable("set active userStatus error", error) },
            onEach = { setUserStatus(true) },
        )
    }

    override fun stop() {
        scope.reset()
        scope.launchCollect(
            onError = { error -> PriledexLogger.errorWithThrowable("set inactive userStatus error", error) },
        ) {
            setUserStatus(false)
        }
    }

    // Before the screen has signed in there is no conversation to tell; the next tick tells it.
    private suspend fun setUserStatus(isActive: Boolean) {
        conversationRepository.setConversationFlag(isActive, sessionDataRepository.getSessionId() ?: return)
    }
}

// The name the user status coroutines give it.
internal typealias UserStatusService = ChatProcessorHolder
