/*
 * Publishes connectivity as a StateFlow of NetworkStatus. The first value comes from the currently
 * active network. After that, a callback registered in init for internet-capable networks
 * re-evaluates the status whenever a network appears or its capabilities change, and records a
 * drop each time one is lost. Drop timestamps sit in a deque locked by synchronizing on it.
 * evaluate reads that history, so recent drops outrank bandwidth when the status is chosen.
 */
package com.renvafen.tms.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class NetworkMonitor @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val cm = context.getSystemService(ConnectivityManager::class.java)

    // Intermitencia: 2+ caídas en 5 minutos
    private val recentDrops = ArrayDeque<Long>()
    private val DROP_WINDOW_MS = 5 * 60_000L
    private val DROP_THRESHOLD = 2

    /**
     * Must stay declared after cm and the drop fields, because currentStatus reads them while the
     * object is still being constructed.
     */
    private val _status = MutableStateFlow(currentStatus())
    val status: StateFlow<NetworkStatus> = _status.asStateFlow()

    init {
        val req = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        cm.registerNetworkCallback(req, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                _status.value = evaluate(network)
            }

            override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
                // Passes the fresh capabilities straight in rather than querying them again
                // through the default argument.
                _status.value = evaluate(network, caps)
            }

            // Every lost network counts as a drop, even one replaced at once by another; the
            // status is that of the network still active, OFFLINE when there is none.
            override fun onLost(network: Network) {
                recordDrop()
                _status.value = currentStatus()
            }
        })
    }

    private fun currentStatus(): NetworkStatus {
        val net = cm.activeNetwork ?: return NetworkStatus.OFFLINE
        return evaluate(net)
    }

    /**
     * Checks run in order: missing or non-internet capabilities give OFFLINE, then two recent
     * drops give INTERMITTENT even on a fast link, and only then is bandwidth considered.
     */
    private fun evaluate(network: Network, caps: NetworkCapabilities? = cm.getNetworkCapabilities(network)): NetworkStatus {
        if (caps == null) return NetworkStatus.OFFLINE
        if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return NetworkStatus.OFFLINE
        if (isIntermittent()) return NetworkStatus.INTERMITTENT
        val bandwidth = caps.linkDownstreamBandwidthKbps
        return when {
            // The threshold is in kbps: a downstream estimate of 120 gives POOR, while 150 or more
            // gives GOOD.
            bandwidth < 150 -> NetworkStatus.POOR
            else -> NetworkStatus.GOOD
        }
    }

    private fun recordDrop() {
        // The lock keeps drops recorded from the callback consistent with reads in isIntermittent,
        // which may run on another thread.
        synchronized(recentDrops) {
            val now = System.currentTimeMillis()
            recentDrops.addLast(now)
            // Limpiar drops fuera de la ventana
            while (recentDrops.isNotEmpty() && now - recentDrops.first() > DROP_WINDOW_MS) {
                recentDrops.removeFirst()
            }
        }
    }

    private fun isIntermittent(): Boolean = synchronized(recentDrops) {
        val now = System.currentTimeMillis()
        // Recounts against the window because stale entries linger until the next drop. For
        // example, with drops at 0 and 4 minutes, a check at 6 minutes counts one drop, so the
        // network is not intermittent.
        recentDrops.count { now - it <= DROP_WINDOW_MS } >= DROP_THRESHOLD
    }
}
