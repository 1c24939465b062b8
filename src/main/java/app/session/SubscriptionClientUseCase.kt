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
)
