package app.coroutines

// The name ConversationRepositoryImpl imports.

typealias DispatchersProvider = dispatchers.DispatchersProvider
