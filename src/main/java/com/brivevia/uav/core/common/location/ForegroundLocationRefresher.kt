package com.brivevia.uav.core.common.location

import android.app.Application
import android.location.Location
import android.os.Build
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.helpers.LocationUtils
import com.brivevia.uav.core.common.location.legacy.MyLocation
import com.brivevia.uav.core.common.storage.Prefs
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Refreshes the saved device location when the app comes to the foreground.
 *
 * Uses the fused provider with high accuracy, falling back to legacy
 * [MyLocation] when fused returns null or fails. Always requests a fresh fix
 * and writes it to [Prefs] via setSavedDeviceLocation.
 */
@Singleton
class ForegroundLocationRefresher @Inject constructor(
    private val application: Application,
    private val prefs: Prefs
) : DefaultLifecycleObserver {

    companion object {
        private const val TAG = "ForegroundLocRefresh"

        /** Lowest interval between foreground-triggered device fixes. */
        const val MIN_REQUEST_INTERVAL_MS: Long = 60_000L
    }

    /**
     * One gate for the life of this singleton, so repeated foregrounding within 60 s triggers a
     * single fix.
     */
    private val gate = LocationRefreshGate(MIN_REQUEST_INTERVAL_MS)

    /**
     * Register with [ProcessLifecycleOwner] so [onStart] fires when the
     * process comes to the foreground. Idempotent — addObserver ignores an
     * observer that is already registered.
     */
    fun register() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (!LocationUtils.hasPreciseLocationPermission(application)
            && !LocationUtils.hasCoarseLocationPermission(application)) return

        // The gate is checked after the permission test, so a start without permission never uses
        // up the window.
        if (!gate.shouldPass(SystemClock.elapsedRealtime())) return

        Log.d(TAG, "App foregrounded, requesting fresh device fix")
        requestFreshFix()
    }

    /**
     * Force a fresh fix immediately, without going through the gate.
     * Skipped if location permissions are missing.
     */
    fun requestImmediateFix() {
        // This skips the gate and does not record a pass, so the next onStart can still go
        // through.
        if (!LocationUtils.hasPreciseLocationPermission(application)
            && !LocationUtils.hasCoarseLocationPermission(application)) return
        Log.d(TAG, "Immediate fresh fix requested")
        requestFreshFix()
    }

    private fun requestFreshFix() {
        // The fused current-location path is used only on API 31+ with Play services available;
        // otherwise legacy runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val googleAPIAvailability = GoogleApiAvailability.getInstance()
            if (googleAPIAvailability.isGooglePlayServicesAvailable(application)
                == ConnectionResult.SUCCESS
            ) {
                LocationServices.getFusedLocationProviderClient(application)
                    .getCurrentLocation(
                        Priority.PRIORITY_HIGH_ACCURACY,
                        CancellationTokenSource().token
                    )
                    .addOnSuccessListener { location ->
                        if (location != null && location.isValid()) {
                            Log.d(TAG, "Foreground fresh fix: $location")
                            prefs.savedDeviceLocation = location
                        } else {
                            Log.i(TAG, "Fused getCurrentLocation returned null on foreground, using legacy")
                            requestLegacyFix()
                        }
                    }
                    .addOnFailureListener { e ->
                        Log.e(TAG, "Foreground getCurrentLocation failed: $e")
                        requestLegacyFix()
                    }
                // Returning here keeps legacy from also running while the fused request is
                // pending.
                return
            }
        }
        requestLegacyFix()
    }

    private fun requestLegacyFix() {
        MyLocation
            .getInstance(true, prefs)
            .getMyLocation(application, object : MyLocation.LocationResult() {
                override fun gotLocation(location: Location?) {
                    // A null or invalid legacy result is dropped, and the saved location stays as
                    // it was.
                    if (location != null && location.isValid()) {
                        Log.d(TAG, "Foreground legacy fix: $location")
                        prefs.savedDeviceLocation = location
                    }
                }
            })
    }
}
