/*
 * Hands back the subscription manager's topic flow of untyped values, as getOrCreateTopicFlow
 * provides.
 */
package app.session

import upload.SubscriptionManager
import kotlinx.coroutines.flow.Flow

class SubscriptionUseCase(private val subscriptionManager: SubscriptionManager)
{
    operator fun invoke(): Flow<Any?> = subscriptionManager.getOrCreateTopicFlow()
}
