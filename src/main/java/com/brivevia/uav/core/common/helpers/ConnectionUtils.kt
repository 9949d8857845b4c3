package com.brivevia.uav.core.common.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager

/**
 * Wi-Fi checks used by the streaming screens and the flight-log sync.
 */
object ConnectionUtils {

    /** True when the active network is Wi-Fi. */
    @JvmStatic
    fun isConnectedWifi(context: Context): Boolean {
        val connectivityManager = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /** Frequency of the connected Wi-Fi in MHz, or -1 when there is none. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getWifiFrequency(context: Context): Int {
        val wifiManager = context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return -1
        return wifiManager.connectionInfo?.frequency ?: -1
    }

    /** Channel number of the connected Wi-Fi (2.4 GHz and 5 GHz bands), or -1 when unknown. */
    @JvmStatic
    fun getWifiChannel(context: Context): Int {
        val frequency = getWifiFrequency(context)
        return when {
            frequency == 2484 -> 14
            frequency in 2412..2472 -> (frequency - 2407) / 5
            frequency in 5000..5900 -> (frequency - 5000) / 5
            else -> -1
        }
    }
}
