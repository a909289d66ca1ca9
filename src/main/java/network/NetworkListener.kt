package network

/** Told by NetworkMonitor when the device's network changes or is lost. */
interface NetworkListener {
    /** networkType: NetworkMonitor.TYPE_WIFI or NetworkMonitor.TYPE_MOBILE. */
    fun onNetworkChanged(networkType: Int)

    fun onNetworkLost()
}
