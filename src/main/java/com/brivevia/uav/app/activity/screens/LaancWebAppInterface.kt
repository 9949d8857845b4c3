package com.brivevia.uav.app.activity.screens

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface

import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.feature.airspace.ui.laanc.LaancComposeActivity

/**
 * JavaScript interface for LAANC WebView communication.
 *
 * Opens the native LAANC activity when requested from the web page.
 */
class LaancWebAppInterface(
    private val context: Context,
    private val userHash: String,
    private val maxAltitude: Int = 400,
    private val isOnlineProvider: () -> Boolean = { true },
    private val onLaancBlocked: () -> Unit = {},
) {

    /**
     * Called from JavaScript when user clicks LAANC button.
     * Opens the native LAANC activity, or notifies [onLaancBlocked] when offline.
     *
     * @param latitude Flight location latitude
     * @param longitude Flight location longitude
     */
    @JavascriptInterface
    fun requestLaanc(
        latitude: Double,
        longitude: Double
    ) {
        Log.d("AirspaceTab", "JavaScript requestLaanc called: lat=$latitude, lng=$longitude")
        // JavascriptInterface methods run on a WebView background thread. The blocked callback is
        // posted to the main looper so it may touch UI.
        if (!isOnlineProvider()) {
            Log.i("AirspaceTab", "Offline — blocking LAANC launch from JS bridge")
            Handler(Looper.getMainLooper()).post { onLaancBlocked() }
            return
        }
        // A missing user or registration number becomes an empty string instead of stopping the
        // launch.
        val regNumber =
            AppSession.getLoggedInUser()?.user?.personalInfo?.registrationNumber.orEmpty()
        val intent = LaancComposeActivity.createIntent(
            context = context,
            latitude = latitude,
            longitude = longitude,
            userHash = userHash,
            regNumber = regNumber,
            maxAltitude = maxAltitude
        )
        context.startActivity(intent)
    }
}
