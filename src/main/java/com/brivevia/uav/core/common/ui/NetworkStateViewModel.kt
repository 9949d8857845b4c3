/*
 * Publishes the device's default-network state as a StateFlow. The flow starts from the
 * capabilities of the active network at construction. A default-network callback then overwrites
 * it on each availability, capability change or loss, and statusOf turns capabilities into a
 * NetworkStatus.
 */
package com.brivevia.uav.core.common.ui

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import androidx.lifecycle.AndroidViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Follows the default network through ConnectivityManager and publishes it as [networkStatus].
 * The callback is registered for the view model's life and removed in onCleared.
 */
@HiltViewModel
class NetworkStateViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {

    private val connectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Must stay below connectivityManager: currentStatus reads that property, which would still be
     * null if this initializer ran first.
     */
    private val _networkStatus = MutableStateFlow(currentStatus())
    val networkStatus: StateFlow<NetworkStatus> = _networkStatus.asStateFlow()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // getNetworkCapabilities can return null for a network that is already gone; statusOf
            // then reports offline.
            _networkStatus.value = statusOf(connectivityManager.getNetworkCapabilities(network))
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            _networkStatus.value = statusOf(networkCapabilities)
        }

        override fun onLost(network: Network) {
            // Losing the default network clears both flags at once, without asking the system.
            _networkStatus.value = NetworkStatus(isOnline = false, isInternetReachable = false)
        }
    }

    init {
        // Runs after networkCallback is assigned, because property initializers and init blocks
        // run in declaration order; moving this above the callback would register null.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    private fun currentStatus(): NetworkStatus =
        statusOf(connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork))

    private fun statusOf(capabilities: NetworkCapabilities?): NetworkStatus {
        val hasInternet = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        val validated = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
        // Reachability needs both flags: a network with INTERNET but not yet VALIDATED gives
        // isOnline true and isInternetReachable false, and null capabilities give false for both.
        return NetworkStatus(isOnline = hasInternet, isInternetReachable = hasInternet && validated)
    }

    override fun onCleared() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        super.onCleared()
    }
}
