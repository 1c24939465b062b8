/*
 * Suspending helpers that run an Apollo mutation or query, await the response and reduce it to its
 * data, throwing a Throwable when the response carries GraphQL errors or has no data.
 */
package app.conversation

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.coroutines.await

internal suspend fun <D : Operation.Data, T, V : Operation.Variables> ApolloClient.executeMutation(
  mutation: Mutation<D, T, V>
): Any {
  val response = mutate(mutation).await()
  if (response.hasErrors()) throw Throwable("Response has errors")
  return response.data ?: throw Throwable("Response has no data")
}

internal suspend fun <D : Operation.Data, T, V : Operation.Variables> ApolloClient.executeQuery(
  query: Query<D, T, V>
): Any {
  val response = query(query).await()
  if (response.hasErrors()) throw Throwable("Response has errors")
  return response.data ?: throw Throwable("Response has no data")
}
