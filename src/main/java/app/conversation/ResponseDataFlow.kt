/*
 * Adapts a flow of Apollo responses so that collectors receive only each response's data.
 */
package app.conversation

import com.apollographql.apollo.api.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the data of each upstream response, failing on errors or missing data. */
internal class ResponseDataFlow(
  private val upstream: Flow<Response<*>>
) : Flow<Any> {

  override suspend fun collect(collector: FlowCollector<Any>) {
    // Nothing runs until collect is called; each upstream response then passes through the
    // unwrapping collector.
    upstream.collect(ResponseUnwrappingCollector(collector))
  }

  class ResponseUnwrappingCollector(
    private val downstream: FlowCollector<Any>
  ) : FlowCollector<Response<*>> {

    override suspend fun emit(value: Response<*>) {
      // Errors are checked before data, so a response carrying both still fails, and the throw
      // ends the whole collection.
      if (value.hasErrors()) throw Throwable("Response has errors")
      downstream.emit(value.data ?: throw Throwable("Response has no data"))
    }
  }
}
