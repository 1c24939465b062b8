/*
 * apolloClient() only calls client(), so implementers supply just client() and close().
 */
package app.apollo

import com.apollographql.apollo.ApolloClient

/**
 * Gives the GraphQL client whose requests carry the session token.
 */
interface AuthenticatedApolloClientProvider {
    fun client(): ApolloClient

    fun apolloClient(): ApolloClient = client()

    fun close()
}
