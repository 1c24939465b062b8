/*
 * Turns each Boolean passed on by TrueFilteredFlow into Unit, so true values become bare trigger
 * signals.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TriggerFlow(private val source: TrueFilteredFlow) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(TriggerCollector(collector))
    }

    class TriggerCollector(private val collector: FlowCollector<Unit>) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // The value is ignored because the source already drops false.
            collector.emit(Unit)
        }
    }
}
