package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArraySet
import org.koin.java.KoinJavaComponent

/**
 * Watches the device's default network while a listener is registered, and tells the listeners,
 * on the main thread, the type of each new network (Wi-Fi or mobile data) and each loss.
 */
object NetworkMonitor {
    const val TYPE_NONE = 0
    const val TYPE_WIFI = 1
    const val TYPE_MOBILE = 2

    private val listeners = CopyOnWriteArraySet<NetworkListener>()
    private val main = Handler(Looper.getMainLooper())
    private var callback: ConnectivityManager.NetworkCallback? = null
    private var lastType = TYPE_NONE

    @JvmStatic
    fun register(listener: NetworkListener) {
        listeners.add(listener)
        if (callback == null) start()
    }

    @JvmStatic
    fun unregister(listener: NetworkListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) stop()
    }

    private fun connectivity(): ConnectivityManager =
        KoinJavaComponent.get<Context>(Context::class.java).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun start() {
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                val type = if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) TYPE_MOBILE else TYPE_WIFI
                // Capabilities are told again for the same network; only a new type is a change.
                if (type != lastType) {
                    lastType = type
                    main.post { listeners.forEach { it.onNetworkChanged(type) } }
                }
            }

            override fun onLost(network: Network) {
                lastType = TYPE_NONE
                main.post { listeners.forEach { it.onNetworkLost() } }
            }
        }
        callback = networkCallback
        connectivity().registerDefaultNetworkCallback(networkCallback)
    }

    private fun stop() {
        callback?.let { connectivity().unregisterNetworkCallback(it) }
        callback = null
        lastType = TYPE_NONE
    }
}
