/*
 * Fetches the widget configuration through the query repository, suspending until the fetch
 * completes.
 */
package app.session

import app.repository.ApolloQueryRepository
import chat.model.WidgetConfig

class WidgetConfigUseCase(private val widgetConfigRepository: ApolloQueryRepository)
{
    suspend fun getConfig(): WidgetConfig = widgetConfigRepository.fetchConfiguration()
}
