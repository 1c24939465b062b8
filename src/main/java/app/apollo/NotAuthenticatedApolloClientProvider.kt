/*
 * Implementers supply client() and close(); nothing here creates or caches a client.
 */
package app.apollo

import com.apollographql.apollo.ApolloClient

/**
 * Gives the GraphQL client for sign-up and sign-in, whose requests carry no token.
 */
interface NotAuthenticatedApolloClientProvider {
    fun client(): ApolloClient

    fun close()
}
