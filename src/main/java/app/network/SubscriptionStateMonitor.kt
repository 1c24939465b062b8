/*
 * Exposes whether the Apollo client's subscription manager is active as a boolean flow. The client
 * is fetched once at construction. Init first emits the client's current state, then registers a
 * listener that emits on every later change.
 */
package app.network

import app.flow.createReplayFlow
import app.session.AuthenticatedApolloClientProvider
import app.status.WebSocketConnectionStatusChecker
import com.apollographql.apollo.subscription.SubscriptionManagerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

class SubscriptionStateMonitor(
    authenticatedApolloClientProvider: AuthenticatedApolloClientProvider
) : WebSocketConnectionStatusChecker {

    private val subscriptionState = createReplayFlow<Boolean>()

    override val subscriptionFlow: Flow<Boolean> = subscriptionState.asSharedFlow()

    private val apolloClient = authenticatedApolloClientProvider.client()

    init {
        // Reading the state before adding the listener gives subscribers a value even if no change
        // ever occurs.
        updateSubscriptionState()
        observeSubscriptionState()
    }

    /**
     * Only ACTIVE maps to true; every other state, including transitional ones, emits false.
     */
    private fun onSubscriptionStateChanged(
        previousState: SubscriptionManagerState,
        newState: SubscriptionManagerState
    ) {
        subscriptionState.tryEmit(
            when (newState) {
                SubscriptionManagerState.ACTIVE -> true
                else -> false
            }
        )
    }

    private fun updateSubscriptionState() {
        when (apolloClient.subscriptionManagerState) {
            SubscriptionManagerState.ACTIVE -> {
                subscriptionState.tryEmit(true)
            }
            else -> {
                subscriptionState.tryEmit(false)
            }
        }
    }

    private fun observeSubscriptionState() {
        apolloClient.addOnSubscriptionManagerStateChangeListener(
            ::onSubscriptionStateChanged
        )
    }
}
