/*
 * Turns each Unit signal from the source flow into the controller's current last-seen timestamp,
 * and skips signals while no timestamp is set.
 */
package app.chat3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlowSource(
    private val source: Flow<Unit>,
    private val service: ChatController,
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect {

            val timestamp = service.lastSeenTimestamp ?: return@collect
            collector.emit(timestamp)
        }
    }
}
