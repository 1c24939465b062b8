/*
 * Deletes the stored credentials for one instance id and returns the repository's result.
 */
package app.session

import app.repository.CredentialsRepository

class CredentialsUseCase(private val credentialsRepository: CredentialsRepository)
{
    operator fun invoke(instanceId: String) = credentialsRepository.deleteCredentials(instanceId)
}
