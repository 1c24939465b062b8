/*
 * Maps four provider names onto existing classes; each alias is the same type, so nothing is
 * wrapped or converted.
 */
package app.provider

// The names ServiceLocator imports, for the classes that do the work.

internal typealias AppResources = provider.DefaultColorsProvider
internal typealias AuthenticatedApolloClientProvider = app.apollo.AuthenticatedApolloClientProvider
internal typealias NotAuthenticatedApolloClientProvider = app.apollo.NotAuthenticatedApolloClientProvider
internal typealias StringResources = provider.DefaultStringsProvider
