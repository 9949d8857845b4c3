/*
 * Keeps the device's current location in a state flow and in Prefs. The location comes from
 * Google's fused location provider or from the legacy MyLocation lookup. At construction it seeds
 * one value once a location permission is held: the last known fused location when Play services
 * and Android S or later are present, otherwise a legacy lookup. Continuous updates, one-time
 * requests and legacy results all write each accepted fix to both prefs.savedDeviceLocation and
 * _deviceLocation. subscribeToLocationUpdates starts continuous updates and onCleared removes
 * them. A one-time request falls back to the legacy lookup when the fused result is null, invalid
 * or fails.
 */
package com.brivevia.uav.core.common.location

import android.app.Application
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Looper
import android.util.Log
import androidx.lifecycle.ViewModel
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.extensions.LocationExtensions
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.helpers.LocationUtils
import com.brivevia.uav.core.common.location.legacy.MyLocation
import com.brivevia.uav.core.common.storage.Prefs
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class LocationViewModel @Inject constructor(
    application: Application,
    val prefs: Prefs
) : ViewModel() {

    val app: Application = application

    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(application)

    /**
     * Asks for high-accuracy fixes every 1000 ms and accepts them as often as every 500 ms. Only
     * subscribeToLocationUpdates uses this request.
     */
    private val locationRequest: LocationRequest = LocationRequest.Builder(1_000)
        .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
        .setMinUpdateIntervalMillis(500)
        .build()

    /**
     * The placeholder's provider string means "no fix yet". init compares against the same
     * literal, so both must change together.
     */
    private val _deviceLocation =
        MutableStateFlow<Location>(Location("dummy_no_provider_ad"))

    val deviceLocation: StateFlow<Location> = _deviceLocation.asStateFlow()

    init {
        Log.d(TAG, "***  Initializing LocationViewModel  ***")

        // Only fetch an initial location while the placeholder is still in place
        if(_deviceLocation.value.provider == "dummy_no_provider_ad") {
            // Without precise or coarse permission, no initial lookup starts and the flow keeps
            // the placeholder until another method supplies a fix.
            if(LocationUtils.hasPreciseLocationPermission(app) || LocationUtils.hasCoarseLocationPermission(app)) {
                // shouldUseFusedLocation is a member extension on Context, so application is its
                // receiver here.
                if (application.shouldUseFusedLocation()) {
                    getLastLocation()
                } else {
                    val myLocation = MyLocation.getInstance(true, prefs)
                    myLocation.getMyLocation(application, legacyLocationResult())
                }
            }
        }
    }

    /**
     * A valid location updates both Prefs and the flow. An invalid one is only logged, and null is
     * ignored. valueCallback still receives the raw location in every case, including null or
     * invalid, so callers must check it themselves.
     */
    fun legacyLocationResult(valueCallback: ValueCallback<Location?>? = null): MyLocation.LocationResult {
        return object : MyLocation.LocationResult() {
            override fun gotLocation(location: Location?) {
                Log.d(TAG,"legacyLocationResult: gotLocation - Location: $location")
                location?.let {
                    if (it.isValid()) {
                        prefs.savedDeviceLocation = it
                        _deviceLocation.value = it
                    } else {
                        Log.e("LocationExtensions", "Location not valid: $it")
                    }
                }
                valueCallback?.callback(location)
            }
        }
    }

    override fun onCleared() {
        Log.d(TAG, "LocationViewModel onCleared: ViewModel being destroyed")
        super.onCleared()

        unsubscribeToLocationUpdates()
    }

    /**
     * Checks only the SDK level. The decisions in this class go through shouldUseFusedLocation,
     * which also requires Play services.
     */
    fun useFusedLocation(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    fun Context.shouldUseFusedLocation(): Boolean {
        // Both conditions must hold. For example, an SDK 30 device with Play services still takes
        // the legacy path.
        val isGooglePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
        val isAndroidVersionSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        return isGooglePlayServicesAvailable && isAndroidVersionSupported
    }

    fun subscribeToLocationUpdates() {
        Log.d(TAG, "Subscribing to location updates")

        // Results arrive on the main looper, so locationCallback updates the flow on the main
        // thread until updates are removed.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    /**
     * The default is the shared locationCallback, so a call with no argument undoes
     * subscribeToLocationUpdates.
     */
    fun unsubscribeToLocationUpdates(callback: LocationCallback = locationCallback) {
        Log.d(TAG, "Unsubscribing location updates for [$callback]")

        fusedLocationClient.removeLocationUpdates(callback)
    }

    /**
     * If the saved location passes LocationExtensions.isValid, the callback runs at once with it.
     * Otherwise the callback runs later, from requestOneTimeLocationUpdate, and may receive null.
     */
    fun updateLocationIfNeeded(callback: ((Location?) -> Unit)?) {
        val savedDeviceLocation = prefs.savedDeviceLocation
        val validLocation = LocationExtensions.isValid(savedDeviceLocation)
        if (validLocation) {
            Log.d(TAG, "Saved Device Location is valid. Proceeding with Location: $savedDeviceLocation")
        } else {
            Log.d(TAG, "Saved Device Location is NOT valid, requesting one-time location update.")
        }

        if (validLocation) {
            // If the saved location is valid, invoke the callback with the saved location
            callback?.invoke(savedDeviceLocation)
        } else {

            // If the saved location is not valid, request a one-time location update
            requestOneTimeLocationUpdate { result ->
                // When the location update is done, invoke the callback with the new location
                if (result != null)
                    Log.d(TAG, "Location updated. New Saved Device Location: $result")

                callback?.invoke(result)
            }
        }
    }

    /**
     * First tries one fused high-accuracy fix. On failure, or on a null or invalid result, it
     * hands the same valueCallback to a legacy lookup, so the caller hears from that path instead.
     */
    fun requestOneTimeLocationUpdate(valueCallback: ValueCallback<Location?>? = null) {
        Log.d(TAG, "Requesting one time location update: shouldUseFusedLocation = ${app.shouldUseFusedLocation()}")

        if (app.shouldUseFusedLocation()) {
            val cst = CancellationTokenSource()
            val locationResult = fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cst.token)
            locationResult
                .addOnSuccessListener { location ->
                    Log.d(TAG,"requestOneTimeLocationUpdate - onSuccess - Location: $location")

                    location?.let {
                        if (it.isValid()) {
                            prefs.savedDeviceLocation = it
                            _deviceLocation.value = it
                            valueCallback?.callback(location)
                            // Returning skips the legacy fallback below. Getting past this let
                            // means the location was null or invalid.
                            return@addOnSuccessListener
                        } else {
                            Log.e("LocationExtensions", "Location not valid: $it")
                        }
                    }

                    // No usable fused location, fall back to the legacy provider
                    Log.i(TAG, "Fused getCurrentLocation returned null, using legacy")

                    val myLocation = MyLocation.getInstance(true, prefs)
                    myLocation.getMyLocation(app, legacyLocationResult(valueCallback))
                }
                .addOnFailureListener { exception ->
                    Log.e(TAG, "requestOneTimeLocationUpdate - onFailure - $exception")

                    Log.i(TAG, "Fused provider had an exception, using legacy")

                    // A failed fused task goes to the legacy lookup just as a null result does.
                    val myLocation = MyLocation.getInstance(true, prefs)
                    myLocation.getMyLocation(app, legacyLocationResult(valueCallback))
                }

        } else {
            val myLocation = MyLocation.getInstance(true, prefs)
            myLocation.getMyLocation(app, legacyLocationResult(valueCallback))
        }
    }

    fun getLastLocation() {
        Log.d(TAG, "Requesting last location")

        // Any non-null last known location is stored as is, without an isValid check. A null
        // result, meaning no cached fix, leaves the current value untouched.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            Log.d(TAG, "getLastLocation - onSuccess - Location: $location")

            location?.let {
                prefs.savedDeviceLocation = it
                _deviceLocation.value = it
            }
        }.addOnFailureListener { exception ->
            Log.e(TAG, "getLastLocation - onFailure - Failed trying to get last location - exception: $exception")
        }
    }

    /**
     * Only the newest location of each batch is used. If a result carries three locations, the
     * third is the one validated and stored.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.locations.lastOrNull()?.let {
                if (it.isValid()){
                    prefs.savedDeviceLocation = it
                    _deviceLocation.value = it
                } else {
                    Log.e("LocationExtensions", "Location not valid: $it")
                }
            }
        }
    }

    /**
     * TAG labels this class's logs. Invalid-location messages are logged under
     * "LocationExtensions" instead.
     */
    companion object {
        const val TAG: String = "LocationViewModel"
    }
}
