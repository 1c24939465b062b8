package app.domain

// The name the callers import.

typealias ConversationRepository = app.repository.ConversationRepository
