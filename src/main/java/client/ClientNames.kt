package client

// The name SubscriptionManagerImpl imports.

typealias AuthenticatedApolloClientProvider = app.apollo.AuthenticatedApolloClientProvider
