package app.session

import app.repository.SessionDataRepository

class SessionDataHolder(private val sessionDataRepository: SessionDataRepository)
