/*
 * Save, get and delete all work per instance id; both getters are nullable, so callers must handle
 * an absent value.
 */
package app.repository

import chat.model.Credentials

/**
 * The anonymous user's credentials, stored per instance id.
 */
interface CredentialsRepository {
    fun saveCredentials(instanceId: String, credentials: Credentials)

    fun getCredentials(instanceId: String): Credentials?

    fun deleteCredentials(instanceId: String)

    fun getAuthToken(instanceId: String): String?
}
