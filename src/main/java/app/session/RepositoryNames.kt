/*
 * Both aliases are the same types as their targets, so values pass unchanged.
 */
package app.session

// The names GraphqlMessageMapper and SubscriptionStateMonitor import.

typealias SessionDataRepository = app.repository.SessionDataRepository
typealias AuthenticatedApolloClientProvider = app.apollo.AuthenticatedApolloClientProvider
