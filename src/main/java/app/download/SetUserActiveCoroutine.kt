/*
 * Marks the user active by setting the conversation flag to true for the current session, launched
 * in the service's scope. A missing session id throws MissingConfigException, and the onError
 * callback logs any error it receives.
 */
package app.download

import app.flow.launchCollect
import chat.theme.ChatLogger
import errors.MissingConfigException

private class SetUserActiveCoroutine(
    private val service: UserStatusService
) {

    suspend operator fun invoke() {
        service.scope.launchCollect(
            onError = { error -> ChatLogger.instance.errorWithThrowable("set active userStatus error", error) },
        ) {
            service.conversationRepository.setConversationFlag(
                flag = true,
                conversationId = service.sessionDataRepository.getSessionId() ?: throw MissingConfigException()
            )
            ChatLogger.instance.debug("set active userStatus success")

        }
    }
}
