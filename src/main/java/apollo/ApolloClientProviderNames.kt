package apollo

// The name ApolloRemoteRepository imports.

typealias NotAuthenticatedApolloClientProvider = app.apollo.NotAuthenticatedApolloClientProvider
