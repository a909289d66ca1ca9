package bw

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Tells whether the device has a network that reaches the internet, and whether it is mobile data. */
class NetworkHandler(private val context: Context) {

    private fun capabilities(): NetworkCapabilities? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.getNetworkCapabilities(manager.activeNetwork)
    }

    fun isConnected(): Boolean =
        capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    fun isMobile(): Boolean =
        capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
}
