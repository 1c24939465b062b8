/*
 * Declares session storage for the configuration, instance id, tokens and user id, with every
 * getter nullable. sessionId() is only a default that calls getSessionId(), so implementations
 * override the latter.
 */
package app.repository

import chat.model.Configuration

/**
 * The stored configuration and the signed-in session's data. The session id is the token of the
 * sign-in, and the chat sends it as the conversation id.
 */
interface SessionDataRepository {
    fun getSessionData(): Configuration?

    fun saveSessionData(configuration: Configuration)

    fun saveInstanceId(instanceId: String)

    fun clearSession()

    fun getAuthToken(): String?

    fun getRefreshToken(): String?

    fun getSessionId(): String?

    fun sessionId(): String? = getSessionId()

    fun saveAuthToken(authToken: String)

    /**
     * The id of the signed-in user, or null when no user is signed in.
     */
    fun currentUserId(): String?
}
