package app.session

import app.repository.SessionDataRepository

class SessionDataUseCase(private val sessionDataRepository: SessionDataRepository)
