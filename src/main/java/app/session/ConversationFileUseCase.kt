package app.session

import app.file.ContentFileAccess
import app.repository.ConversationRepository
import app.repository.SessionDataRepository

class ConversationFileUseCase(
    private val conversationRepository: ConversationRepository,
    private val sessionDataRepository: SessionDataRepository,
    private val fileHelper: ContentFileAccess
)
