/*
 * Launches, in the controller's scope, concurrent read and delivered reports for one id in the
 * current session. Each report fetches the session id itself and throws MissingConfigException
 * when it is missing.
 */
package app.chat3

import app.flow.launchCollect
import errors.MissingConfigException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class ReconnectTimerHandler(private val chat: ChatController) {

    suspend fun reconnect(timer: Long) {
        launchCollect(scope = chat.scope) {
            // Runs both updates concurrently and waits for both to finish.
            coroutineScope {
                // awaitAll fails as soon as either async fails, and inside coroutineScope the
                // other one is cancelled as well.
                awaitAll(
                    async {
                        chat.notifyMessageReadUseCase.apply {
                            val sessionId = sessionDataRepository.getSessionId()
                                ?: throw MissingConfigException()

                            // The timer value is passed as both the read contentId and, below, the
                            // delivered messageId.
                            conversationRepository.read(
                                conversationId = sessionId,
                                contentId = timer
                            )
                        }
                    },
                    async {
                        chat.notifyMessageDeliveredUseCase.apply {
                            val sessionId = sessionDataRepository.getSessionId()
                                ?: throw MissingConfigException()

                            conversationRepository.delivered(
                                conversationId = sessionId,
                                messageId = timer
                            )
                        }
                    }
                )
            }
        }
    }
}
