/*
 * Exposes the online state as a flow, so callers can follow connection changes over time.
 */
package app.session

import app.network.InternetConnectionStatusChecker
import kotlinx.coroutines.flow.Flow

class InternetConnectionUseCase(
    private val internetConnectionStatusChecker: InternetConnectionStatusChecker,
) {
    operator fun invoke(): Flow<Boolean> = internetConnectionStatusChecker.onlineFlow
}
