/*
 * Keeps a process-wide LiveData that says whether the device has network connectivity. initialize
 * must run first: it stores the ConnectivityManager, posts an initial value from the active
 * network and registers one callback. That callback posts true when a network becomes available
 * and false when it is lost or unavailable. Until initialize posts, the LiveData holds no value.
 * Readers get it as LiveData or as a Flow.
 */
package com.brivevia.uav.core.common.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow

import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions

import kotlinx.coroutines.flow.Flow

object NetworkUtils {
    /**
     * Every write uses postValue, because the callbacks may arrive off the main thread.
     */
    private val _isNetworkAvailable = MutableLiveData<Boolean>()
    private lateinit var connectivityManager: ConnectivityManager
    /**
     * The same instance is registered and unregistered, so unregistering can match it.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            _isNetworkAvailable.postValue(true)
        }

        override fun onLost(network: Network) {
            _isNetworkAvailable.postValue(false)
        }

        override fun onUnavailable() {
            _isNetworkAvailable.postValue(false)
        }
    }

    fun isNetworkAvailable(): LiveData<Boolean> {
        return _isNetworkAvailable
    }

    fun initialize(context: Context) {
        // The application context is used so that this singleton never holds an Activity.
        connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (AndroidVersionExtensions.isAndroid6Plus) {
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            // Both capabilities are required, so a network that has not passed validation, such as
            // one behind a captive portal, counts as unavailable.
            val isNetworkAvailable = capabilities != null &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            _isNetworkAvailable.postValue(isNetworkAvailable)
        } else {
            @Suppress("DEPRECATION")
            val activeNetwork = connectivityManager.activeNetworkInfo
            // Before Android 6 a network that is still connecting already counts as available.
            val isNetworkAvailable = activeNetwork != null && activeNetwork.isConnectedOrConnecting
            _isNetworkAvailable.postValue(isNetworkAvailable)
        }

        // From Android 7 the callback follows only the default network. The older path watches
        // every network with internet capability, so losing any one of them posts false.
        if (AndroidVersionExtensions.isAndroid7Plus) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }
    }

    fun unregisterNetworkCallback() {
        // Guards against unregistering before initialize has assigned the manager.
        if (::connectivityManager.isInitialized) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }

    @JvmStatic
    fun getIsNetworkAvailable() = isNetworkAvailable()

    fun isNetworkAvailableFlow(): Flow<Boolean> {
        // The flow emits the current value if one is set, then each later change.
        return isNetworkAvailable().asFlow()
    }
}
