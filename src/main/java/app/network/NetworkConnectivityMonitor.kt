/*
 * Tracks whether the device has Wi-Fi or cellular connectivity and publishes the result as a
 * boolean flow and as a snapshot. At construction it first fills both per-transport flows from the
 * network-info list. It then registers one callback per transport, and each callback keeps writing
 * into its flow. Last, it combines the two flows into anyConnected. The callbacks write the
 * internal flows directly, so this class and the callbacks share those flows.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.flow.LockedScope
import app.flow.collectFlow
import app.flow.createReplayFlow
import app.status.InternetConnectionStatusChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine

/**
 * Needed because allNetworkInfo, TYPE_WIFI and TYPE_MOBILE are deprecated APIs.
 */
@Suppress("DEPRECATION")
class NetworkConnectivityMonitor(context: Context) : InternetConnectionStatusChecker {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    internal val wifiConnected = createReplayFlow<Boolean>()
    internal val cellularConnected = createReplayFlow<Boolean>()

    private val anyConnected = createReplayFlow<Boolean>()

    private val scope = LockedScope()

    /**
     * Only the first NetworkInfo of each type is checked. A missing manager or no network of that
     * type yields false.
     */
    private fun updateCurrentState() {

        wifiConnected.tryEmit(
            connectivityManager
                ?.allNetworkInfo
                ?.firstOrNull { it.type == ConnectivityManager.TYPE_WIFI }
                ?.isConnected
                ?: false
        )

        cellularConnected.tryEmit(
            connectivityManager
                ?.allNetworkInfo
                ?.firstOrNull { it.type == ConnectivityManager.TYPE_MOBILE }
                ?.isConnected
                ?: false
        )
    }

    override val onlineFlow: Flow<Boolean>
        get() = anyConnected.asSharedFlow()

    // Latest replayed value, false until anything has been emitted
    override val isOnline: Boolean
        get() = anyConnected.replayCache.lastOrNull() ?: false

    // Online when either Wi-Fi or cellular is connected
    private fun combineConnectivity() {
        collectFlow(scope, { combine(wifiConnected, cellularConnected, ::Pair) }) { (wifi, cellular) ->
            anyConnected.tryEmit(wifi || cellular)
        }
    }

    private fun registerNetworkCallbacks() {
        // When the system service is absent, no callbacks are registered, and the flows keep the
        // false values set at start-up.
        connectivityManager?.registerNetworkCallback(
            NetworkRequest
                .Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build(),
            WifiNetworkCallback(this)
        )

        connectivityManager?.registerNetworkCallback(
            NetworkRequest
                .Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build(),
            CellularNetworkCallback(this)
        )
    }

    init {
        // This runs first so that each source flow already holds a value, because combine emits
        // nothing until every source has produced one.
        updateCurrentState()
        registerNetworkCallbacks()
        combineConnectivity()
    }
}
