/*
 * All calls suspend: signIn yields a token string, lookup yields Credentials for an instance, and
 * fetchConfiguration returns its result as a raw String.
 */
package app.repository

import chat.model.Credentials

/**
 * Sign-up and sign-in, on the client that carries no token. Each sign-in returns the session
 * token.
 */
interface AuthenticationRepository {
    suspend fun signIn(instanceId: String, email: String, password: String, token: String): String

    suspend fun lookup(instanceId: String): Credentials

    suspend fun fetchConfiguration(instanceId: String, credentials: Credentials): String
}
