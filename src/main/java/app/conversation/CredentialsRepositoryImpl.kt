/*
 * Keeps credentials in a key-value store keyed by instance id, and treats the password of the
 * stored credentials as the auth token.
 */
package app.conversation

import chat.model.Credentials
import storage.KeyValueStore
import repository.CredentialsRepository

internal class CredentialsRepositoryImpl(
  private val credentialsLocalDataSource: KeyValueStore
) : CredentialsRepository {

  override fun saveCredentials(instanceId: String, credentials: Credentials) =
    credentialsLocalDataSource.putObject(instanceId, credentials)

  override fun getCredentials(instanceId: String): Credentials? = credentialsLocalDataSource.getObject(instanceId)

  override fun deleteCredentials(instanceId: String) = credentialsLocalDataSource.remove(instanceId)

  /**
   * When the lookup for this id yields null, the safe call makes the token null as well.
   */
  override fun getAuthToken(instanceId: String): String? = credentialsLocalDataSource.getObject(instanceId)?.password
}
