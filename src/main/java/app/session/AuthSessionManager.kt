/*
 * Supplies configuration results backed by cached credentials and a lazily fetched session id.
 * getOrFetchToken uses credentials cached in CredentialsRepository when present. Otherwise it
 * looks them up and caches them. Either way it passes them to requestToken, which clears the cache
 * on a 401. getSessionId returns the stored id when there is one. If not, it fetches an id under
 * this object's monitor and stores the result. Any failure is logged through logAuthError instead
 * of thrown.
 */
package app.session

import app.network.HttpException
import app.network.code
import app.config.MissingConfigException
import app.repository.AuthenticationRepository
import app.repository.CredentialsRepository
import app.repository.SessionDataRepository
import chat.model.Credentials
import chat.theme.ChatLogger
import kotlinx.coroutines.runBlocking

class AuthSessionManager(
    internal val authenticationRepository: AuthenticationRepository,
    internal val sessionDataRepository: SessionDataRepository,
    private val credentialsRepository: CredentialsRepository
) {
    suspend fun getOrFetchToken(sessionId: String): String {
        // Both branches return from inside their lambdas, so the elvis branch runs only when no
        // credentials are cached for sessionId.
        return credentialsRepository.getCredentials(sessionId)?.let { cachedCredentials ->
            return requestToken(sessionId, cachedCredentials)
        }
            ?: authenticationRepository.lookup(sessionId).let { freshCredentials ->
                credentialsRepository.saveCredentials(sessionId, freshCredentials)
                return requestToken(sessionId, freshCredentials)
            }
    }

    private suspend fun requestToken(sessionId: String, credentials: Credentials): String {
        return kotlin.runCatching { authenticationRepository.fetchConfiguration(sessionId, credentials) }
            .onFailure {
                // Only a 401 clears the cached credentials, so the next getOrFetchToken looks them
                // up again. Other failures keep them, and every failure is rethrown by getOrThrow.
                if (it is HttpException && it.code() == 401) credentialsRepository.deleteCredentials(sessionId)
            }
            .getOrThrow()
    }

    fun getSessionId(): String? {
        sessionDataRepository.getSessionId()?.let { existingSessionId ->
            return existingSessionId
        }

        // The id is read again under the lock, so a caller that waited here can reuse an id stored
        // in the meantime.
        synchronized(this) {
            return runCatching {
                sessionDataRepository.getSessionId() ?: run {
                    val instanceId = sessionDataRepository.getSessionData()?.instanceId
                        ?: throw MissingConfigException()
                    val authentication = sessionDataRepository.getSessionData()?.authenticationType
                        ?: throw MissingConfigException()
                    // runBlocking holds this thread, and the monitor, until fetchSessionId
                    // finishes. A missing instanceId or authenticationType throws before any
                    // request is made.
                    runBlocking {
                        fetchSessionId(
                            instanceId = instanceId,
                            authentication = authentication,
                            authorizationProvider = this@AuthSessionManager
                        )
                    }.also {
                        sessionDataRepository.saveAuthToken(it)
                    }
                }
            }.onFailure(::logAuthError).getOrNull()
        }
    }

    private fun logAuthError(error: Throwable) {
        val message = if (error is HttpException) {
            "HTTP ${error.code} - Make sure that your configuration is correct"
        } else {
            "Unexpected Error. Make sure that your configuration is correct"
        }
        ChatLogger.instance.error(message)
        ChatLogger.instance.debugThrowable(error)
    }
}
