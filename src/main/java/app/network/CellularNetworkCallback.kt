/*
 * Turns system callbacks for cellular networks into true or false values on the monitor's
 * cellularConnected flow. NetworkConnectivityMonitor registers this callback for
 * cellular-transport requests.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network

class CellularNetworkCallback(
    private val monitor: NetworkConnectivityMonitor
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        monitor.cellularConnected.tryEmit(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        monitor.cellularConnected.tryEmit(false)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        monitor.cellularConnected.tryEmit(false)
    }
}
