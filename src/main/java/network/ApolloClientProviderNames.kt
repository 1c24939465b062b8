package network

// The name ApolloQueryRepositoryImpl imports.

typealias AuthenticatedApolloClientProvider = app.apollo.AuthenticatedApolloClientProvider
