package app.domain

// The name the first commit's callers import.

typealias ConversationRepository = app.repository.ConversationRepository
