/*
 * Declares one suspending call that fetches the widget configuration.
 */
package app.repository

import chat.model.WidgetConfig

interface ApolloQueryRepository {
    suspend fun fetchConfiguration(): WidgetConfig
}
