/*
 * Turns system callbacks for Wi-Fi networks into true or false values on the monitor's
 * wifiConnected flow. NetworkConnectivityMonitor registers this callback for Wi-Fi-transport
 * requests.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network

class WifiNetworkCallback(
    private val monitor: NetworkConnectivityMonitor
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        monitor.wifiConnected.tryEmit(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        monitor.wifiConnected.tryEmit(false)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        monitor.wifiConnected.tryEmit(false)
    }
}
