/*
 * Watches the system for networks with internet capability and turns each availability callback
 * into a Unit event on a shared flow. start registers a single callback with ConnectivityManager
 * and stop unregisters it. Both are synchronized on the instance and guarded by the registered
 * flag, so repeated calls do nothing. Collectors only see events emitted while they are
 * subscribed.
 */
package com.brivevia.uav.feature.player.engine

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.brivevia.uav.core.logging.Category
import com.brivevia.uav.core.logging.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * App-wide singleton that watches for networks with internet capability becoming available.
 */
@Singleton
class NetworkMonitor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger,
) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * With no replay and a one-slot buffer that drops the oldest, tryEmit never suspends or fails,
     * and a slow collector has at most one pending signal.
     */
    private val _defaultNetworkAvailable = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** Emits whenever a matching network becomes available. */
    val defaultNetworkAvailable: SharedFlow<Unit> = _defaultNetworkAvailable.asSharedFlow()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            logger.info(Category.Streaming, "NetworkMonitor: default network available ($network)")
            _defaultNetworkAvailable.tryEmit(Unit)
        }
    }

    /** Registers the callback. Idempotent. */
    @Synchronized
    fun start() {
        if (registered) return
        val request = NetworkRequest.Builder()
            // Only networks with internet capability.
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, callback)
        registered = true
    }

    /** Unregisters the callback. Idempotent. */
    @Synchronized
    fun stop() {
        if (!registered) return
        // Errors from unregistering are swallowed, so the flag is still cleared and a later start
        // can register again.
        runCatching { connectivityManager.unregisterNetworkCallback(callback) }
        registered = false
    }

    /**
     * Read and written only inside the synchronized start and stop.
     */
    private var registered: Boolean = false
}
