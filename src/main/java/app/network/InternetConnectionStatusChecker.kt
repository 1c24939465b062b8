/*
 * Reports connectivity as a flow and as a current flag; observe and isConnected return those.
 */
package app.network

import kotlinx.coroutines.flow.Flow

interface InternetConnectionStatusChecker {
    val onlineFlow: Flow<Boolean>

    val isOnline: Boolean

    fun observe(): Flow<Boolean> = onlineFlow

    fun isConnected(): Boolean = isOnline
}
