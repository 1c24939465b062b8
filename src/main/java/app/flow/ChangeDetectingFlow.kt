/*
 * Wraps an Int flow so that each collect call gets its own ChangeDetectingCollector, which keeps a
 * separate previous value.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangeDetectingFlow(private val source: Flow<Int>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ChangeDetectingCollector(collector))
    }

    // From the second value on, emits whether the value went from 1 to 0.
    class ChangeDetectingCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<Int> {
        private var previous: Any? = NotSet
        /**
         * Example: inputs 1, 0, 0 emit true, then false. The first input emits nothing and only
         * sets previous, which is updated after every input.
         */
        override suspend fun emit(value: Int) = previous
            .let { it as? Int }
            ?.let { oldValue -> oldValue == 1 && value == 0 }
            ?.let {
                collector.emit(it)
            }
            .run {
                previous = value
            }
    }
}
