package app.session

import chat.model.AuthInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Block that obtains a token for [authState]: with stored or newly fetched credentials when no
 * token is given, otherwise by signing in with the given token.
 */
internal fun AuthSessionManager.authStateBlock(
    authState: AuthInput,
    sessionId: String
): suspend CoroutineScope.() -> String = {
    when (authState) {
        AuthInput.AuthInputEmpty -> {
            // The caller's sessionId is the instance id the credentials are stored under.
            getOrFetchToken(sessionId)
        }

        is AuthInput.AuthInputWithToken -> {
            // Signs in with the token the host gave, for its user and conversation.
            authenticationRepository.signIn(
                sessionId,
                authState.userId,
                authState.conversationId,
                authState.token
            )
        }
    }
}

/**
 * Signs in for instanceId as the configured authentication says and returns the session token.
 */
internal suspend fun fetchSessionId(
    instanceId: String,
    authentication: AuthInput,
    authorizationProvider: AuthSessionManager
): String = coroutineScope {
    authorizationProvider.authStateBlock(authentication, instanceId).invoke(this)
}
