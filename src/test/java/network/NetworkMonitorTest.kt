/*
 * Checks that the process-wide NetworkMonitor keeps one connectivity callback while it has
 * listeners, and tells listeners only when the network type changes or the network is lost. It
 * also checks that the callback is removed when the last listener leaves. Before each test, the
 * monitor's private listener set and callback are cleared and Koin is restarted. The listener is
 * unregistered afterwards, so no test inherits a watch from another.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkMonitorTest {

    /**
     * Holds each notification as text in arrival order, so one assertion checks both what was told
     * and in what order.
     */
    private val told = mutableListOf<String>()
    private val listener = object : NetworkListener {
        override fun onNetworkChanged(networkType: Int) { told += "changed $networkType" }
        override fun onNetworkLost() { told += "lost" }
    }
    private val connectivity get() =
        RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Before
    fun start() {
        stopKoin()  // the app (VelvitroApp) has started Koin with its own modules
        // The monitor is one for the process: screens of earlier tests may have left it watching.
        for (field in listOf("listeners", "callback")) NetworkMonitor::class.java.getDeclaredField(field).apply { isAccessible = true }
            .let { if (field == "listeners") (it.get(NetworkMonitor) as MutableSet<*>).clear() else it.set(NetworkMonitor, null) }
        // Koin is restarted with only the application context, not the app's modules.
        startKoin { androidContext(RuntimeEnvironment.getApplication()) }
    }

    @After
    fun stop() {
        NetworkMonitor.unregister(listener)
        stopKoin()
    }

    private fun capabilities(transport: Int) = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addTransportType(transport)
    }

    @Test
    fun eachNewTypeOfNetworkAndEachLossIsTold() {
        NetworkMonitor.register(listener)
        // single() fails if registering added no callback or more than one, so this also checks
        // that exactly one watch is set up.
        val callback = shadowOf(connectivity).networkCallbacks.single()
        val network = ShadowNetwork.newInstance(1)
        callback.onCapabilitiesChanged(network, capabilities(NetworkCapabilities.TRANSPORT_CELLULAR))
        // This repeats the cellular type already reported, and the expected list holds just one
        // change for it, so a report of an unchanged type is not told again.
        callback.onCapabilitiesChanged(network, capabilities(NetworkCapabilities.TRANSPORT_CELLULAR))
        callback.onCapabilitiesChanged(network, capabilities(NetworkCapabilities.TRANSPORT_WIFI))
        callback.onLost(network)
        // Runs whatever the monitor posted to the main looper, so those notifications are recorded
        // before the assertion.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("changed 2", "changed 1", "lost"), told)
    }

    @Test
    fun theLastListenerGoneStopsTheWatch() {
        NetworkMonitor.register(listener)
        NetworkMonitor.unregister(listener)
        // Zero callbacks shows that removing the only listener also unregistered the monitor's
        // connectivity callback.
        assertEquals(0, shadowOf(connectivity).networkCallbacks.size)
    }
}
