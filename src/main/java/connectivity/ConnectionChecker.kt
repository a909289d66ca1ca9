package connectivity

import utils.NetworkUtils

/** Whether the device is online now. */
object ConnectionChecker {
    val isConnected: Boolean get() = NetworkUtils.isConnected()
}
