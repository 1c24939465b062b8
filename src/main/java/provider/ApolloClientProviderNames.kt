package provider

// The names the first commit's callers import.

typealias AuthenticatedApolloClientProvider = app.apollo.AuthenticatedApolloClientProvider
typealias NotAuthenticatedApolloClientProvider = app.apollo.NotAuthenticatedApolloClientProvider
