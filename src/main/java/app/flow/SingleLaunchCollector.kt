/*
 * Collects a flow of flows into a producer channel and runs at most one inner flow at a time, as
 * exhaustMap does. FirstEmissionGate claims a shared busy flag and launches a BusyFlagCollector in
 * the channel's scope. That collector releases the flag when its inner flow finishes.
 */
package app.flow

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SingleLaunchCollector(private val source: Flow<Flow<Any?>>) {
    suspend fun collect(channel: ProducerScope<Any?>) {
        val busy: AtomicBoolean = AtomicBoolean(false)
        source.collect(FirstEmissionGate(busy, channel, channel))
    }

    // Starts collecting an inner flow only while none is running; inner flows arriving meanwhile are dropped.
    class FirstEmissionGate(private val busy: AtomicBoolean, private val scope: CoroutineScope, private val sink: ProducerScope<Any?>) : FlowCollector<Flow<Any?>> {
        override suspend fun emit(value: Flow<Any?>) {
            // compareAndSet checks and claims the flag in one atomic step.
            if (busy.compareAndSet(false, true)) {
                scope.launch {
                    BusyFlagCollector(value, busy, sink).collect()
                }
            }
        }
    }
}
