/*
 * Exposes a flow emitting on each PeriodicTicker tick, configured with 0 and TICKER_DELAY_MS
 * (10_000 ms).
 */
package app.download

import app.flow.PeriodicTicker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private const val TICKER_DELAY_MS = 10_000L

private class TickerCoroutine {

    suspend operator fun invoke(): Flow<Unit> = flow(PeriodicTicker(0L, TICKER_DELAY_MS)::collect)
}
