/*
 * Reads the stored session configuration, which is null when the repository holds none.
 */
package app.session

import app.repository.SessionDataRepository
import chat.model.Configuration

class SessionDataUseCase(private val sessionDataRepository: SessionDataRepository)
{
    operator fun invoke(): Configuration? = sessionDataRepository.getSessionData()
}
