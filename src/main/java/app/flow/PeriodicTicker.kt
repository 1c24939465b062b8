/*
 * Emits Unit after initialDelay ms, then after every further period ms in an endless loop. Because
 * delay starts only after emit returns, a slow collector lengthens every gap.
 */
package app.flow

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class PeriodicTicker(private val initialDelay: Long, private val period: Long) {
    suspend fun collect(collector: FlowCollector<Unit>) {
        delay(initialDelay)
        collector.emit(Unit)
        while (true) {
            delay(period)
            collector.emit(Unit)
        }
    }
}
