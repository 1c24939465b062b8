package repository

// The names the first commit's callers import.

typealias ApolloQueryRepository = app.repository.ApolloQueryRepository
typealias AuthenticationRepository = app.repository.AuthenticationRepository
typealias CredentialsRepository = app.repository.CredentialsRepository
typealias LayoutConfigurationRepository = app.repository.LayoutConfigurationRepository
typealias SessionDataRepository = app.repository.SessionDataRepository
typealias StringsConfigurationRepository = app.repository.StringsConfigurationRepository
typealias ConversationRepository = app.repository.ConversationRepository
typealias MessageRepositoryContract = app.messages.ChatProcessorMessagesHolder
typealias ColorsConfigurationRepository = app.repository.ColorsConfigurationRepository
