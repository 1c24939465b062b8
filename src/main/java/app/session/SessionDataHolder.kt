/*
 * Saves the given configuration as the session data and returns the repository's result.
 */
package app.session

import app.repository.SessionDataRepository
import chat.model.Configuration

class SessionDataHolder(private val sessionDataRepository: SessionDataRepository)
{
    operator fun invoke(configuration: Configuration) = sessionDataRepository.saveSessionData(configuration)
}
