/*
 * Runs the authentication requests as GraphQL mutations over Apollo. Each method builds a mutation
 * with the request factory and executes it on a client that the unauthenticated provider supplies
 * on every call. It then casts the raw result to the expected data class and hands that to the
 * mapper to get the returned model. The whole chain runs inside withContext on the IO dispatcher,
 * so callers may suspend from any context. No state is kept between calls.
 */
package app.conversation

import apollo.NotAuthenticatedApolloClientProvider
import dispatchers.DispatchersProvider
import kotlinx.coroutines.withContext
import app.mapper.ApolloObjectsMapper
import chat.model.Credentials
import app.conversation.mutation.SignInMutation
import app.conversation.mutation.SignUpMutation
import repository.AuthenticationRepository
import app.conversation2.ApolloRequestFactory

class ApolloRemoteRepository(
        private val notAuthenticatedApolloClientProvider: NotAuthenticatedApolloClientProvider,
        private val apolloRequestFactory: ApolloRequestFactory,
        private val apolloObjectsMapper: ApolloObjectsMapper,
        private val dispatchersProvider: DispatchersProvider
) : AuthenticationRepository {

    override suspend fun signIn(instanceId: String,
                                email: String,
                                password: String,
                                token: String) = withContext(dispatchersProvider.io()) {
        // The cast to SignInData throws ClassCastException if the client returns any other type;
        // the mapper sees only a correctly typed result.
        apolloRequestFactory.signInMutation(
                instanceId, email, password, token
        ).let { notAuthenticatedApolloClientProvider.client().executeMutation(it) as SignInMutation.SignInData }
                .let { apolloObjectsMapper.mapSignInData(it) }
    }

    /**
     * Lookup sends the sign-up mutation with just the instance id and maps its result with
     * mapSignUpData.
     */
    override suspend fun lookup(instanceId: String) = withContext(dispatchersProvider.io()) {
        apolloRequestFactory.signUpMutation(
                instanceId
        ).let { notAuthenticatedApolloClientProvider.client().executeMutation(it) as SignUpMutation.Data }
                .let { apolloObjectsMapper.mapSignUpData(it) }
    }

    // The user id is passed both as the e-mail and as the trusted uid.
    override suspend fun fetchConfiguration(
            instanceId: String,
            credentials: Credentials
    ) = withContext(dispatchersProvider.io()) {
        // The credentials' password travels as the token, and the result reuses the sign-in data
        // type and mapper, so this yields the same shape as signIn.
        apolloRequestFactory.trustedSignInMutation(
                instanceId = instanceId,
                email = credentials.userId,
                trustedUid = credentials.userId,
                token = credentials.password)
                .let { notAuthenticatedApolloClientProvider.client().executeMutation(it) as SignInMutation.SignInData }
                .let { apolloObjectsMapper.mapSignInData(it) }
    }
}
