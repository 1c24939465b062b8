package app.session

import app.repository.CredentialsRepository

class CredentialsUseCase(private val credentialsRepository: CredentialsRepository)
