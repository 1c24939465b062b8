/*
 * Re-exports the app.repository types under the domain package, one alias per repository, without
 * adding any behaviour.
 */
package app.domain.repository

// The names ServiceLocator imports, for the classes that do the work.

internal typealias AuthenticationRepository = app.repository.AuthenticationRepository
internal typealias ColorsConfigurationRepository = app.repository.ColorsConfigurationRepository
internal typealias ConversationRepository = app.repository.ConversationRepository
internal typealias CredentialsRepository = app.repository.CredentialsRepository
internal typealias LayoutConfigurationRepository = app.repository.LayoutConfigurationRepository
internal typealias SessionDataRepository = app.repository.SessionDataRepository
internal typealias StringsConfigurationRepository = app.repository.StringsConfigurationRepository
/**
 * The only alias whose target has a different name; it points at ApolloQueryRepository.
 */
internal typealias WidgetConfigRepository = app.repository.ApolloQueryRepository
