/*
 * Turns each upstream value into an inner flow through the transform and collects that flow fully
 * before the next upstream value is handled, as flatMapConcat does.
 */
package app.flow

import app.chat3.FlowSource
import app.chat3.TransformFunction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow(private val source: FlowSource, private val transform: TransformFunction) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(MappingCollector(collector, transform))
    }

    class MappingCollector(
        private val collector: FlowCollector<Any?>,
        private val transform: TransformFunction,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The value is cast to Long, so any other type throws ClassCastException.
            transform(value as Long).collect(collector)
        }
    }
}
