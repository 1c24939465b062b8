/*
 * Passes on only the true values of a Boolean flow and drops each false. Each collect call
 * subscribes to the source afresh.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueFilteredFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(TrueOnlyCollector(collector))
    }

    class TrueOnlyCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) collector.emit(value)
        }
    }
}
