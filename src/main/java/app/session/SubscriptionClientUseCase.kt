package app.session

import app.apollo.AuthenticatedApolloClientProvider
import app.apollo.NotAuthenticatedApolloClientProvider
import app.repository.SessionDataRepository
import upload.SubscriptionManager

class SubscriptionClientUseCase(
    private val subscriptionManager: SubscriptionManager,
    private val sessionDataRepository: SessionDataRepository,
    private val authenticatedApolloClientProvider: AuthenticatedApolloClientProvider,
    private val notAuthenticatedApolloClientProvider: NotAuthenticatedApolloClientProvider
) {
    /**
     * Ends the signed-in session: stops the subscriptions, drops the session token and both
     * GraphQL clients, so the next request builds them anew from the stored configuration.
     */
    operator fun invoke() {
        subscriptionManager.reset()
        sessionDataRepository.clearSession()
        authenticatedApolloClientProvider.close()
        notAuthenticatedApolloClientProvider.close()
    }
}
