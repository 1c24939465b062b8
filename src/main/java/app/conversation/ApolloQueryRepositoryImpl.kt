/*
 * Fetches the widget configuration: on the IO dispatcher it builds the config query, takes an
 * authenticated Apollo client, runs the query through executeQuery and maps the returned data into
 * a WidgetConfig.
 */
package app.conversation

import app.conversation.mutation.WidgetConfigQuery
import chat.model.WidgetConfig
import app.mapper.ApolloObjectsMapper
import app.conversation2.ApolloRequestFactory
import dispatchers.DispatchersProvider
import kotlinx.coroutines.withContext
import network.AuthenticatedApolloClientProvider
import repository.ApolloQueryRepository

internal class ApolloQueryRepositoryImpl(
  private val authenticatedApolloClientProvider: AuthenticatedApolloClientProvider,
  private val apolloRequestFactory: ApolloRequestFactory,
  private val apolloObjectsMapper: ApolloObjectsMapper,
  private val dispatchersProvider: DispatchersProvider
) : ApolloQueryRepository {

  override suspend fun fetchConfiguration(): WidgetConfig =
    withContext(dispatchersProvider.io()) {
      val configQuery = apolloRequestFactory.widgetConfigQuery()
      val apolloClient = authenticatedApolloClientProvider.apolloClient()

      // executeQuery has already thrown on errors or missing data; its Any result is cast to the
      // query's data type, and any other type would fail here with ClassCastException.
      with(apolloClient.executeQuery(configQuery) as WidgetConfigQuery.WidgetConfigQueryData) {
        apolloObjectsMapper.toWidgetConfig(this)
      }
    }
}
