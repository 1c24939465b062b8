/*
 * Keeps the configuration and the auth token in volatile fields. The session id it reports is the
 * stored auth token, so saveAuthToken also sets the session id.
 */
package app.storage

import chat.model.Configuration
import storage.SessionDataLocalDataSource

/**
 * Held in memory for the life of the process.
 */
internal class DefaultSessionDataLocalDataSource : SessionDataLocalDataSource {
    @Volatile
    private var configuration: Configuration? = null

    @Volatile
    private var authToken: String? = null

    override fun getSessionData(): Configuration? = configuration

    override fun saveSessionData(configuration: Configuration) {
        this.configuration = configuration
    }

    /**
     * Clears only the token: getSessionId turns null while getSessionData keeps its value.
     */
    override fun clearSession() {
        authToken = null
    }

    override fun getSessionId(): String? = authToken

    override fun saveAuthToken(authToken: String) {
        this.authToken = authToken
    }
}
