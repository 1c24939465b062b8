/*
 * Forwards every value of one inner flow into a producer channel. It clears the shared busy flag
 * once that flow completes normally, so the gate in SingleLaunchCollector can accept the next
 * inner flow.
 */
package app.flow

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BusyFlagCollector(private val source: Flow<Any?>, private val busy: AtomicBoolean, private val sink: ProducerScope<Any?>) {
    suspend fun collect() {
        try {
            source.collect(ChannelForwarder(sink))
                busy.set(false)
        } catch (e: CancellationException) {
            sink.cancel(e)
        }
    }

    class ChannelForwarder(private val sink: ProducerScope<Any?>) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            sink.send(value)
        }
    }
}
