/*
 * Two aliases into app.apollo: one for the authenticated client provider, one for the
 * unauthenticated provider.
 */
package provider

// The names the callers import.

typealias AuthenticatedApolloClientProvider = app.apollo.AuthenticatedApolloClientProvider
typealias NotAuthenticatedApolloClientProvider = app.apollo.NotAuthenticatedApolloClientProvider
