/*
 * Holds the airspace map screen's state as StateFlows for the map position, the airspace result,
 * the LAANC form and the LAANC mission list, and runs the network calls that fill them through
 * AirspaceRepository on the IO dispatcher. Location updates pass through the location overload of
 * updateMapState, which drops them while the map is paused, while a tap holds the selection lock,
 * or within 7000 ms of a tap. requestAirspace marks the centroid it is fetching as pending so
 * isAirspaceLoadedForLocation can skip repeat fetches, and every failure clears that mark.
 * createLaanc reads the map geometry and LAANC form, posts them with extra string fields merged
 * into the JSON, and stores the returned route and mission hash.
 */
package com.brivevia.uav.feature.airspace

import android.app.Application
import android.content.res.Resources
import android.location.Location
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.brivevia.uav.core.common.api.RequestInterceptor
import com.brivevia.uav.core.common.extensions.asTotalMillis
import com.brivevia.uav.core.common.extensions.centroid
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.extensions.toLocalDate
import com.brivevia.uav.core.common.extensions.toLocalTime
import com.brivevia.uav.core.common.location.SearchViewModel
import com.brivevia.uav.core.common.models.ApiError
import com.brivevia.uav.core.common.models.MapDetail
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.feature.airspace.api.AirspaceRequestBody
import com.brivevia.uav.feature.airspace.api.LaancRequestBody
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancMissionState
import com.brivevia.uav.feature.airspace.models.LaancNotice
import com.brivevia.uav.feature.airspace.models.LaancRequest
import com.brivevia.uav.feature.airspace.models.LaancRoute
import com.brivevia.uav.feature.airspace.models.LaancState
import com.brivevia.uav.feature.airspace.models.LaancType
import com.brivevia.uav.feature.airspace.models.startTimeEpochOr5FromNow
import com.haroldadmin.cnradapter.NetworkResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Extends SearchViewModel and is injected by Hilt; the injected repository and interceptor carry
 * every network call made here.
 */
@HiltViewModel
class AirspaceViewModel @Inject constructor(
    val prefs: Prefs,
    val application: Application,
    internal val repository: AirspaceRepository,
    private val requestInterceptor: RequestInterceptor,
) : SearchViewModel(application) {

    companion object {
        const val TAG = "AirspaceViewModel"
    }

    // UI state flows
    private val _showNavigationBar = MutableStateFlow(true)
    /**
     * Each private MutableStateFlow is exposed read-only through asStateFlow, so only this class
     * (or same-module code for the internal ones) changes it.
     */
    val showNavigationBar = _showNavigationBar.asStateFlow()
    /**
     * Every read of this getter builds a new LiveData wrapping the flow, so an observer should
     * keep the instance it got.
     */
    val showNavigationBarAsLiveData: LiveData<Boolean>
        get() = _showNavigationBar.asLiveData()

    private val _showToolbar = MutableStateFlow(true)
    val showToolbar = _showToolbar.asStateFlow()
    val showToolbarAsLiveData: LiveData<Boolean>
        get() = _showToolbar.asLiveData()

    private val _mapState = MutableStateFlow(MapState())
    val mapState = _mapState.asStateFlow()

    /**
     * Internal rather than private, so code in the same module can write this flow directly
     * without going through updateAirspaceState and its logging.
     */
    internal val _airspaceState = MutableStateFlow(AirspaceState())
    val airspaceState = _airspaceState.asStateFlow()

    internal val _laancState = MutableStateFlow(LaancState())
    val laancState = _laancState.asStateFlow()

    internal val _laancMissionState = MutableStateFlow(LaancMissionState())
    val laancMissionState = _laancMissionState.asStateFlow()

    /**
     * Written by updateAuth from the caller's flag.
     */
    private var _useAirbusLaanc: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * While true, the location overload of updateMapState ignores every call except one tagged
     * onMapTap; clearMapStateGeometry sets it back to false.
     */
    private var _mapStatePaused: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var mapStatePaused: StateFlow<Boolean> = _mapStatePaused.asStateFlow()


    // Lock to prevent background location updates from interfering after user taps
    private val _userSelectedLock = MutableStateFlow(false)
    /**
     * Set true by an onMapTap update and reset only by unlockUserSelection; while true, every
     * non-tap location update is dropped.
     */
    val userSelectedLock = _userSelectedLock.asStateFlow()

    /**
     * Point of the last airspace result confirmed through markAirspaceLoaded; compared with exact
     * Double equality, so a point that differs in the last digit counts as new.
     */
    private var _airspaceLoadedLat: Double? = null
    private var _airspaceLoadedLng: Double? = null
    /**
     * Centroid of the airspace request in flight, set by requestAirspace before it launches and
     * cleared by a failure, markAirspaceLoaded or the reset methods.
     */
    internal var _airspacePendingLat: Double? = null
    internal var _airspacePendingLng: Double? = null

    // Last map camera position
    var lastMapViewport: MapViewport? = null

    data class MapViewport(val lat: Double, val lon: Double, val zoom: Double)

    init {
        Log.d(TAG, "***  Initializing AirspaceViewModel  ***")
    }

    fun showNavigationBar(isVisible: Boolean) {
        _showNavigationBar.value = isVisible
    }

    fun showToolbar(isVisible: Boolean) {
        _showToolbar.value = isVisible
    }

    /**
     * True only when the current map geometry is a LAANC shape.
     */
    fun isLaancMode(): Boolean =
        _mapState.value.mapGeometryState.geometryType == MapGeometryState.GeometryType.Laanc

    /**
     * True if the point equals the confirmed point and airspace HTML is present, or equals the
     * in-flight point. Example: requestAirspace for (40.1, -75.2) marks it pending, so a second
     * check for that point is true before the response arrives; blank html makes the confirmed
     * match fail even when coordinates match.
     */
    fun isAirspaceLoadedForLocation(lat: Double, lng: Double): Boolean {
        val matchesConfirmed = _airspaceState.value.html.isNotBlank() &&
            _airspaceLoadedLat == lat && _airspaceLoadedLng == lng
        val matchesPending = _airspacePendingLat == lat && _airspacePendingLng == lng
        return matchesConfirmed || matchesPending
    }

    /**
     * requestAirspace's success path leaves the pending mark set, so until this is called the
     * point still matches only through the pending check.
     */
    fun markAirspaceLoaded(lat: Double, lng: Double) {
        _airspaceLoadedLat = lat
        _airspaceLoadedLng = lng
        _airspacePendingLat = null
        _airspacePendingLng = null
    }

    /**
     * Switches to Main before writing the pending fields, which requestAirspace sets from its
     * calling thread; it clears only if the pending point is still the one given, so a failure
     * from an older request does not erase a newer request's mark.
     */
    private suspend fun clearAirspacePending(lat: Double?, lng: Double?) = withContext(Dispatchers.Main) {
        if (_airspacePendingLat == lat && _airspacePendingLng == lng) {
            _airspacePendingLat = null
            _airspacePendingLng = null
        }
    }

    /**
     * After this, isAirspaceLoadedForLocation is false for every point.
     */
    fun clearAirspaceLoadedMark() {
        _airspaceLoadedLat = null
        _airspaceLoadedLng = null
        _airspacePendingLat = null
        _airspacePendingLng = null
    }

    /** Restores cached airspace HTML to the ViewModel. */
    fun restoreAirspaceHtml(html: String) {
        _airspaceState.update { it.copy(html = html) }
    }

    /** Resets airspace state to empty and clears the location mark. */
    fun resetAirspaceState() {
        _airspaceState.update { AirspaceState() }
        _airspaceLoadedLat = null
        _airspaceLoadedLng = null
        _airspacePendingLat = null
        _airspacePendingLng = null
    }

    /**
     * Resets the three feature states and the location marks; map state, the pause flag and the
     * user lock are left as they are.
     */
    fun clearDataForLogout() {
        _laancMissionState.value = LaancMissionState()
        _laancState.value = LaancState()
        _airspaceState.value = AirspaceState()
        clearAirspaceLoadedMark()
    }

    fun clearLaancState() {
        // The registration number survives the reset because updateAuth rewrites LAANC state only
        // when that number changes, so it would not restore it.
        val regNumber = laancState.value.regNumber
        updateLaancState(LaancState(regNumber = regNumber), debugTag = "clearLaancState")
    }

    fun clearLaancMissionState() {
        updateLaancMissionState(LaancMissionState(), debugTag = "clearLaancMissionState")
    }

    /**
     * Unpauses first so later location updates can move the map again; location is kept and zoom
     * goes back to 13.5.
     */
    fun clearMapStateGeometry() {
        updateMapStatePausedState(false, debugTag = "clearMapStateGeometry")
        // preserve location and only clear geometry & reset zoom to default
        updateMapState(
            mapState.value.copy(zoom = 13.5, mapGeometryState = MapGeometryState()),
            debugTag = "clearMapStateGeometry"
        )
    }

    fun updateMapStatePausedState(paused: Boolean, debugTag: String? = "AirspaceViewModel") {
        _mapStatePaused.value = paused
        Log.d(TAG, "[$debugTag:updateMapStatePausedState] - mapStatePaused: [$paused]")
    }

    /**
     * Copies only location, zoom, kml and geometry from the argument, keeping the current state's
     * other fields such as forceRecenter; location is taken from mapState.centroid(), not from its
     * location field.
     */
    fun updateMapState(mapState: MapState, debugTag: String? = "AirspaceViewModel") {
        val newMapState = _mapState.updateAndGet {
            it.copy(
                location = mapState.centroid(),
                zoom = mapState.zoom,
                kmlString = mapState.kmlString,
                mapGeometryState = mapState.mapGeometryState,
            )
        }
        Log.d(TAG, "[$debugTag:updateMapState] - mapState: [$newMapState]")
    }

    /**
     * Same merge as updateMapState, but returns the resulting state and logs without a tag.
     */
    fun updateAndGetMapState(mapState: MapState): MapState {
        val updateMapState = _mapState.updateAndGet {
            it.copy(
                location = mapState.centroid(),
                zoom = mapState.zoom,
                kmlString = mapState.kmlString,
                mapGeometryState = mapState.mapGeometryState,
            )
        }
        Log.d(TAG, "updateAndGetMapState - mapState: [$updateMapState]")
        return updateMapState
    }

    /**
     * Stores a shallow copy of the given state rather than the caller's instance.
     */
    fun updateAirspaceState(airspaceState: AirspaceState, debugTag: String? = "debug") {
        _airspaceState.value = airspaceState.copy()
        Log.d(TAG, "[$debugTag:updateAirspaceState] - airspaceState: [$airspaceState]")
    }

    fun updateLaancState(laancState: LaancState, debugTag: String? = "debug") {
        _laancState.value = laancState.copy()
        Log.d(TAG, "[$debugTag:updateLaancState] - laancState.laancRoute: [${laancState.laancRoute}]")
    }

    /**
     * Unlike the two setters above, stores the passed instance itself.
     */
    fun updateLaancMissionState(laancMissionState: LaancMissionState, debugTag: String? = "debug") {
        _laancMissionState.value = laancMissionState
        Log.d(TAG, "[$debugTag:updateLaancMissionState] - laancMissionState: [$laancMissionState]")
    }

    fun resetZoom() {
        // Resets zoom to 13.5 and snaps location to the current state's centroid.
        _mapState.update { it.copy(location = mapState.value.centroid(), zoom = 13.5) }
        Log.d(TAG, "resetZoom - resetting to default zoom: [13.5]")
    }

    /** Unlocks programmatic recenters and requests a fresh recenter. */
    fun unlockUserSelection() {
        // Setting lastUserTapAtMs to 0 ends the 7000 ms shield at once, since the current time
        // minus 0 is far above it.
        _userSelectedLock.value = false
        lastUserTapAtMs = 0L
        // Bump forceRecenter to signal a fresh update
        _mapState.update { it.copy(forceRecenter = it.forceRecenter + 1) }
    }

    /**
     * Wall-clock time of the last onMapTap update; 0 means no shield is active.
     */
    private var lastUserTapAtMs: Long = 0L

    // Updates the map with a new location unless paused, locked or recently tapped
    fun updateMapState(
        location: Location? = mapState.value.location,
        zoom: Double? = mapState.value.zoom,
        onlyIfNeeded: Boolean = false,
        debugTag: String? = "AirspaceViewModel",
    ) {
        // A null debugTag falls back to the default tag, so it can never count as onMapTap.
        val tag = debugTag ?: "AirspaceViewModel"
        // If paused (unless user tap), never change anything
        if (mapStatePaused.value && tag != "onMapTap") {
            Log.d(TAG, "[$debugTag:updateMapState] - skipped due to mapStatePaused=true")
            return
        }
        // If locked (user selected), only allow onMapTap later in code
        if (tag != "onMapTap") {
            if (_userSelectedLock.value) {
                Log.d(TAG, "[$debugTag:updateMapState] - skipped due to userSelectedLock=true")
                return
            }
            // Hard shield window after a manual selection to avoid jumps
            val now = System.currentTimeMillis()
            // Example: a tap at t=100000 sets lastUserTapAtMs; a GPS update at t=104000 gives 4000
            // < 7000 and is dropped, while one at t=108000 passes this check.
            if (now - lastUserTapAtMs < 7000) {
                Log.d(TAG, "[$debugTag:updateMapState] - skipped due to recent user tap (${now - lastUserTapAtMs}ms ago)")
                return
            }
        }
        // When onlyIfNeeded, accept only dummy location updates (ignores GPS/provider updates)
        if (location == null || (onlyIfNeeded && location.provider != "dummy_no_provider_ad")) return
        
        // If this is a user tap, set shield window and lock
        if (tag == "onMapTap") {
            // The lock and timestamp are set before the validity check, so even an invalid tap
            // location locks out background updates.
            lastUserTapAtMs = System.currentTimeMillis()
            _userSelectedLock.value = true
        }
        // An accepted location goes through the MapState overload, which stores that state's
        // centroid() as the location.
        if (location.isValid()) {
            updateMapState(mapState.value.copy(location = location, zoom = zoom), tag)
        } else Log.e(TAG, "Location not valid: $location")
    }

    //#region Airspace_APIs
    fun requestAirspace(
        debugTag: String? = "default",
        online: Boolean,
        state: MapState? = mapState.value,
        onSuccess: ((AirspaceState) -> Unit)? = null,
        onApiError: ((apiError: ApiError) -> Unit)? = null,
    ) {
        // Centroid of the state to fetch; when state is null nothing is marked pending and the
        // request carries no coordinates.
        val coords = state?.centroid()
        // Track what we're fetching for correlation with result
        if (coords != null) {
            _airspacePendingLat = coords.latitude
            _airspacePendingLng = coords.longitude
        }
        // Body building and the call run on IO; success writes the flow directly, and both
        // callbacks run on this IO coroutine, not on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            Log.d(TAG, "[$debugTag] - requestAirspace")

            // Mission window comes from the LAANC form: end = start + duration in ms, and both are
            // sent as epoch seconds. Example: start 7_200_000 ms with a 30-minute duration gives
            // end 9_000_000 ms, sent as 7200 and 9000; with no start time both are sent as null.
            val missionStartMillis = laancState.value.startTimeEpoch
            val missionEndMillis  = missionStartMillis?.plus(laancState.value.duration.asTotalMillis())
            val geometry = state?.mapGeometryState?.mapGeometry?.geometry

            // With a drawn geometry the shape itself is sent; otherwise the state's centroid is
            // sent as center_lat and center_lng.
            val requestBody = when {
                geometry != null -> {
                    // device_width is the screen width in dp from the system display metrics,
                    // truncated: 1080 px at density 2.625 gives 411.
                    AirspaceRequestBody(
                        laanc_type = laancState.value.laancType?.code,
                        device_width = Resources.getSystem().displayMetrics.widthPixels.div(Resources.getSystem().displayMetrics.density)
                            .toInt(),
                        shape = geometry,
                        start_time_epoch = missionStartMillis?.div(1000),
                        end_time_epoch = missionEndMillis?.div(1000),
                    )
                }
                else -> {
                    val latitude = state?.centroid()?.latitude
                    val longitude = state?.centroid()?.longitude
                    Log.d(TAG, "[$debugTag] requestAirspace coords: lat=$latitude lng=$longitude")
                    AirspaceRequestBody(
                        laanc_type = laancState.value.laancType?.code,
                        device_width = Resources.getSystem().displayMetrics.widthPixels.div(Resources.getSystem().displayMetrics.density)
                            .toInt(),
                        start_time_epoch = missionStartMillis?.div(1000),
                        end_time_epoch = missionEndMillis?.div(1000),
                        center_lat = latitude,
                        center_lng = longitude,
                    )
                }
            }
            when (val result = repository.requestAirspace(requestBody)) {
                is NetworkResponse.Success -> {
                    Log.d(TAG, "Success - airbus_enabled: [${result.body.airbus_enabled}] | auth_option: [${result.body.auth_option}] | max_altitude: [${result.body.max_AA_altitude_permissible}]")
                    // The response body replaces airspace state whole, then onSuccess gets the
                    // same object; the pending mark stays set for the caller to confirm.
                    _airspaceState.update { result.body }
                    onSuccess?.invoke(result.body)
                }
                is NetworkResponse.ServerError -> {
                    // Every failure clears its own pending mark so the same location can be
                    // requested again.
                    clearAirspacePending(coords?.latitude, coords?.longitude)
                    val errorMsg = "Server Error [${result.code}]: ${result.body?.error}"
                    Log.e(TAG, errorMsg)
                    // Falls back to an ApiError carrying the built message when the server sends
                    // no error body.
                    onApiError?.invoke(result.body ?: ApiError(error = errorMsg))
                }
                is NetworkResponse.NetworkError -> {
                    clearAirspacePending(coords?.latitude, coords?.longitude)
                    val errorMsg = "Network Error: ${result.error}"
                    Log.e(TAG, errorMsg)
                    onApiError?.invoke(ApiError(error = errorMsg))
                }
                is NetworkResponse.UnknownError -> {
                    clearAirspacePending(coords?.latitude, coords?.longitude)
                    val errorMsg = "Unknown Error [${result.code}]: ${result.body?.error}"
                    Log.e(TAG, errorMsg)
                    onApiError?.invoke(result.body ?: ApiError(error = errorMsg))
                }
            }
        }
    }
    //#endregion

    //#region LAANC_APIs
    fun createLaanc(
        online: Boolean,
        isPreviewOnly: Boolean,
        isAirbusEnabled: Boolean,
        isCalAvailable: Boolean,
        deviceWidth: String,
        fcReasons: Map<String, String> = emptyMap(),
        onSuccess: ((LaancRoute) -> Unit)? = null,
        onFailure: (() -> Unit)? = null,
    ) {
        // Map and LAANC state are read before launching, so edits made while the request runs are
        // not sent.
        val mapStateValue = _mapState.value
        val laancStateValue = _laancState.value

        viewModelScope.launch(Dispatchers.IO) {
            // startTimeEpochOr5FromNow returns a non-null start here, so unlike requestAirspace
            // the window is always sent.
            val missionStartMillis = laancStateValue.startTimeEpochOr5FromNow()
            val missionEndMillis   = missionStartMillis + laancStateValue.duration.asTotalMillis()

            // Flags are sent as 1 or 0. Preview is requested only without Airbus, and mission hash
            // and id are sent unless it is a non-Airbus preview. Example: isAirbusEnabled=false,
            // isPreviewOnly=true gives laancPreviewOnly=1 with null hash and id;
            // isAirbusEnabled=true gives laancPreviewOnly=0 and sends the stored route's hash and
            // id.
            val laancRequestBody = LaancRequestBody(
                laancType = laancStateValue.laancType?.code,
                missionRealStartTimeEpoch = missionStartMillis / 1000,
                missionRealEndTimeEpoch =  missionEndMillis / 1000,
                maxOperationHeight = laancStateValue.height.toString(),
                isAirbusEnabled = if (isAirbusEnabled) 1 else 0,
                laancPreviewOnly = if (!isAirbusEnabled && isPreviewOnly) 1 else 0,
                calRequest = if (isCalAvailable) 1 else 0,
                missionHash = if (isAirbusEnabled || isPreviewOnly.not()) laancStateValue.laancRoute.missionHash else null,
                missionId = if (isAirbusEnabled || isPreviewOnly.not()) laancStateValue.laancRoute.missionId else null,
                mapDetails = listOf(MapDetail(geometry = mapStateValue.mapGeometryState.mapGeometry)),
                deviceWidth = deviceWidth,
                airbusCallBack = application.getString(R.string.app_home) + "laanc_redirect",
                missionStartTime = "${missionStartMillis.toLocalDate()} ${missionStartMillis.toLocalTime()}",
                missionEndTime   = "${missionEndMillis.toLocalDate()} ${missionEndMillis.toLocalTime()}",
            )

            // Merging fcReasons into the serialized map lets callers add keys not declared on
            // LaancRequestBody; a key equal to a declared JSON field overwrites that field.
            val requestBody = createRequestBodyWithDynamicFields(laancRequestBody, fcReasons)
            when (val result = repository.createLaanc(requestBody)) {
                is NetworkResponse.Success -> {
                    // A returned mission hash becomes the selected mission; without one the
                    // selection is left as is, while the route is stored either way.
                    result.body.missionHash?.also { missionHash ->
                        _laancMissionState.update { it.copy(selected = LaancRequest(missionHash)) }
                    }
                    _laancState.update { it.copy(laancRoute = result.body) }
                    onSuccess?.invoke(result.body)
                }
                is NetworkResponse.ServerError -> {
                    Log.e(TAG, "Server Error [${result.code}]: ${result.body?.error}")
                    onFailure?.invoke()
                }
                is NetworkResponse.NetworkError -> {
                    Log.e(TAG, "Network Error: ${result.error}")
                    onFailure?.invoke()
                }
                is NetworkResponse.UnknownError -> {
                    Log.e(TAG, "Unknown Error [${result.code}]: ${result.body?.error}")
                    Log.e(TAG, "UnknownError cause: ${result.error?.message}")
                    Log.e(TAG, "UnknownError stacktrace: ${result.error?.stackTraceToString()?.take(500)}")
                    onFailure?.invoke()
                }
            }
        }
    }

    /**
     * Fetches the recent LAANC requests and re-syncs the targeted selection with the new list.
     * @param onSuccess – an optional listener invoked after a successful call; receives the fresh list
     */
    fun requestRecentLaanc(
        online: Boolean,
        keepSelected: Boolean = false,
        targetSdk: String,
        deviceWidth: String,
        onSuccess: ((List<LaancRequest>) -> Unit)? = null,
    ) {
        // Fire coroutine on the ViewModel’s scope, explicitly on IO dispatcher
        viewModelScope.launch(Dispatchers.IO) {

            // ------------------------------------------------------------------
            // Perform the HTTP request through the repository (suspending)
            // ------------------------------------------------------------------
            when (val result = repository.recentLaanc(targetSdk, deviceWidth)) {
                is NetworkResponse.Success -> {
                    // Example: old target hash H and the new list contains H, so target becomes
                    // that fresh object and selected clears; if H is gone, target becomes null.
                    // With no target and keepSelected, the current selected hash is looked up
                    // instead and any match becomes the target.
                    _laancMissionState.update { oldState ->
                        val (targetSelected, selected) = when {
                            // Existing target: try to find and reassign it in the new list
                            oldState.targetSelected != null ->
                                result.body.find { request ->
                                    request.missionHash == oldState.targetSelected?.missionHash
                                } to null   // ← keep targetSelected in sync
                            // No target but user wants to keep their selection: reassign it in new list
                            keepSelected ->
                                result.body.find { request ->
                                    request.missionHash == laancMissionState.value.targetSelected?.missionHash ?:
                                        laancMissionState.value.selected?.missionHash
                                } to null   // ← keep targetSelected in sync
                            // No target and not keeping selection: clear selected
                            else ->
                                null to null
                        }
                        oldState.copy(
                            requests = result.body, // 1️⃣ replace full list
                            targetSelected = targetSelected, // 2️⃣ sync target
                            selected = selected, // 3️⃣ clear the plain selection
                        )
                    }

                    // Hand the fresh list to the caller.
                    onSuccess?.invoke(result.body)
                }

                is NetworkResponse.ServerError -> {
                    // Failures only log: no callback runs and the mission state is left unchanged.
                    Log.e(TAG, "Server Error [${result.code}]: ${result.body?.error}")
                }

                is NetworkResponse.NetworkError -> {
                    Log.e(TAG, "Network Error: ${result.error}")
                }

                is NetworkResponse.UnknownError -> {
                    Log.e(TAG, "Unknown Error [${result.code}]: ${result.body?.error}")
                }
            }
        }
    }

    /**
     * Passes the notice straight to the callbacks without storing it in any state flow.
     */
    fun requestLaancNotice(
        online: Boolean,
        targetSdk: String,
        deviceWidth: String,
        onSuccess: ((LaancNotice) -> Unit)? = null,
        onFailure: (() -> Unit)? = null,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.requestLaancNotice(targetSdk, deviceWidth)) {
                is NetworkResponse.Success -> {
                    onSuccess?.invoke(result.body)
                }
                is NetworkResponse.ServerError -> {
                    Log.e(TAG, "Server Error [${result.code}]: ${result.body?.error}")
                    onFailure?.invoke()
                }
                is NetworkResponse.NetworkError -> {
                    Log.e(TAG, "Network Error: ${result.error}")
                    onFailure?.invoke()
                }
                is NetworkResponse.UnknownError -> {
                    Log.e(TAG, "Unknown Error [${result.code}]: ${result.body?.error}")
                    onFailure?.invoke()
                }
            }
        }
    }

    /**
     * Stores the hash on the injected RequestInterceptor, shared with the repository's requests,
     * before the state updates below.
     */
    fun updateAuth(auth: String, useAirbusLaanc: Int, regNumber: String) {
        requestInterceptor.userHash = auth
        _useAirbusLaanc.value = useAirbusLaanc
        // Only a changed registration number rewrites LAANC state: a non-empty one sets the type
        // to Commercial, an empty one clears the type.
        if (laancState.value.regNumber != regNumber)
            updateLaancState(
                laancState.value.copy(
                    regNumber = regNumber,
                    laancType = if (regNumber.isNotEmpty()) LaancType.Commercial else null
                ),
                debugTag = "updateAuth",
            )
        // Only a different hash is written into mission state.
        if (laancMissionState.value.userHash != auth)
            updateLaancMissionState(laancMissionState.value.copy(userHash = auth), debugTag = "updateAuth")
    }
    //#endregion

    private fun createRequestBodyWithDynamicFields(
        baseRequestBody: LaancRequestBody,
        dynamicFields: Map<String, String>,
    ): RequestBody {

        // A new Moshi instance with the reflection-based Kotlin adapter is built on each call.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        // Serialize the main request body to JSON Map
        val baseJsonMap = moshi.adapter(LaancRequestBody::class.java).toJsonValue(baseRequestBody) as MutableMap<String, Any?>

        // Add dynamic fields
        dynamicFields.forEach { (key, value) -> baseJsonMap[key] = value }

        // Convert back to JSON string
        val finalJsonString = moshi.adapter(Map::class.java).toJson(baseJsonMap)

        // Create RequestBody with the final JSON
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        // The merged map is sent as JSON with a UTF-8 charset.
        return finalJsonString.toRequestBody(mediaType)

    }
}
