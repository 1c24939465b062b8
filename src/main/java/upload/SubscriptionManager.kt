/*
 * Two calls: getOrCreateTopicFlow returns an untyped Flow<Any?>, and reset() takes no arguments.
 */
package upload

import kotlinx.coroutines.flow.Flow

/**
 * Shares the GraphQL subscriptions of the signed-in conversation between their collectors.
 */
interface SubscriptionManager {
    fun getOrCreateTopicFlow(): Flow<Any?>

    fun reset()
}
