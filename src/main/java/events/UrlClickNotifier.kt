/*
 * Carries link taps from notifyClick to the collectors of get().
 */
package events

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Passes link taps from the views to the chat screen's view model.
 */
class UrlClickNotifier {
    /**
     * One buffer slot with DROP_OLDEST means tryEmit never fails: a slow collector gets only the
     * newest tap, and taps made while nothing collects are dropped.
     */
    private val events = MutableSharedFlow<UrlClickEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun notifyClick(event: UrlClickEvent) {
        events.tryEmit(event)
    }

    fun get(): Flow<UrlClickEvent> = events
}
