/*
 * Reads and updates the session configuration held in a local data source, and resolves the auth
 * token, refresh token and user id from it. With AuthInputEmpty these values come from credentials
 * stored under the session's instanceId, fetched through the credentials repository. With
 * AuthInputWithToken they come from the session itself. When no session is stored, the getters
 * return null.
 */
package app.conversation

import chat.model.AuthInput
import chat.model.Configuration
import errors.MissingConfigException
import storage.SessionDataLocalDataSource
import repository.CredentialsRepository
import repository.SessionDataRepository

internal class SessionRepositoryImpl(
  private val sessionDataLocalDataSource: SessionDataLocalDataSource,
  private val credentialsRepository: CredentialsRepository
) : SessionDataRepository {

  override fun getSessionData(): Configuration? = sessionDataLocalDataSource.getSessionData()

  override fun saveSessionData(configuration: Configuration) {
    sessionDataLocalDataSource.saveSessionData(configuration)
  }

  override fun saveInstanceId(instanceId: String) {
    // Throws MissingConfigException unless a configuration was saved first; the id is written into
    // a copy of the stored configuration, and the whole copy is saved back.
    val configuration = sessionDataLocalDataSource.getSessionData() ?: throw MissingConfigException()
    sessionDataLocalDataSource.saveSessionData(configuration.copy(instanceId = instanceId))
  }

  override fun clearSession() = sessionDataLocalDataSource.clearSession()

  override fun getAuthToken(): String? {
    val sessionData = sessionDataLocalDataSource.getSessionData() ?: return null
    return when (val authenticationType = sessionData.authenticationType) {
      // Without a token in the session, the token comes from the stored credentials
      AuthInput.AuthInputEmpty -> {
        // The instanceId is the key for the stored credentials.
        credentialsRepository.getAuthToken(sessionData.instanceId)
      }

      is AuthInput.AuthInputWithToken -> authenticationType.authToken
    }
  }

  override fun getRefreshToken(): String? {
    // A missing session makes the safe call yield null, which falls to else and returns null; for
    // AuthInputEmpty the refresh token is the same stored password that getAuthToken returns.
    return when (val authenticationType = sessionDataLocalDataSource.getSessionData()?.authenticationType) {
      AuthInput.AuthInputEmpty -> getAuthToken()
      is AuthInput.AuthInputWithToken -> authenticationType.refreshToken
      else -> null
    }
  }

  override fun getSessionId(): String? {
    return sessionDataLocalDataSource.getSessionId()
  }

  override fun saveAuthToken(authToken: String) {
    sessionDataLocalDataSource.saveAuthToken(authToken)
  }

  override fun currentUserId(): String? {
    val sessionData = sessionDataLocalDataSource.getSessionData() ?: return null
    return when (val authenticationType = sessionData.authenticationType) {
      // Uses the same instanceId lookup as getAuthToken but takes the userId of the stored
      // credentials; it is null if none are stored.
      AuthInput.AuthInputEmpty -> credentialsRepository.getCredentials(sessionData.instanceId)?.userId
      is AuthInput.AuthInputWithToken -> authenticationType.userId
    }
  }
}
