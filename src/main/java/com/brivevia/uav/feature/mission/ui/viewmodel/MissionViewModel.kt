/*
 * Holds the screen state for the mission list, mission detail, approval and flight-control
 * screens, exposing it as StateFlows, Compose state and one-shot SharedFlows of events and
 * snackbar text. The mission list and the queued offline actions arrive by collecting repository
 * and DAO flows started in init, and pendingStatusOverrides combines the two so each mission with
 * queued actions shows the status those actions lead to. Detail screens call
 * setCurrentMissionForDetailView first: it records the current mission hash and device width that
 * later approval, control and refresh calls read, and it fetches detail through
 * fetchAndStoreMissionDetail unless the device is offline or the detail is already loaded. Control
 * actions go to the server when isOnline is true; otherwise they are stored as pending actions and
 * handed to a background sync helper.
 */
package com.brivevia.uav.feature.mission.ui.viewmodel

import android.app.Application
import android.util.Log
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.api.RequestInterceptor
import com.brivevia.uav.core.common.extensions.MissionStatus
import com.brivevia.uav.core.common.extensions.centroid
import com.brivevia.uav.core.common.extensions.toMissionStatus
import com.brivevia.uav.core.common.helpers.getTimeZoneOffsetInMinutes
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.interfaces.SettingsProvider
import com.brivevia.uav.core.common.location.SearchViewModel
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.models.ShareOpType
import com.brivevia.uav.core.common.models.UiEvent
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.feature.mission.data.MissionApprovalRequest
import com.brivevia.uav.feature.mission.data.MissionControlRequestBody
import com.brivevia.uav.feature.mission.data.MissionRepository
import com.brivevia.uav.feature.mission.data.PendingMissionAction
import com.brivevia.uav.feature.mission.data.PendingMissionActionDao
import com.brivevia.uav.feature.mission.model.MissionApprovalActionType
import com.brivevia.uav.feature.mission.work.MissionActionSyncHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Extends SearchViewModel with the application, so its inherited members sit alongside the mission
 * state; every coroutine here is launched in viewModelScope and ends when the view model is
 * cleared.
 */
@HiltViewModel
class MissionViewModel @Inject constructor(
    val prefs: Prefs,
    application: Application,
    sessionProvider: SessionProvider,
    settingsProvider: SettingsProvider,
    val imageLoader: ImageLoader,
    private val repository: MissionRepository,
    private val requestInterceptor: RequestInterceptor,
    private val pendingActionDao: PendingMissionActionDao
) : SearchViewModel(application = application),
    DefaultLifecycleObserver {

    /**
     * Kept as public properties so screens can read session and settings data through this view
     * model; init also copies the session's user hash and unique id from sessionProvider.
     */
    val sessionProvider: SessionProvider = sessionProvider
    val settingsProvider: SettingsProvider = settingsProvider

    /**
     * Used for string resources and as the context passed to MissionActionSyncHelper.enqueue when
     * an offline action is queued.
     */
    val application: Application = application

    /** Tracks network availability. Defaults to true (optimistic); updated via [setNetworkOnline]. */
    var isOnline: Boolean by mutableStateOf(true)
        private set

    /**
     * Called from outside when connectivity changes. Server-bound methods read isOnline at call
     * time, and refresh error events are dropped if it has turned false by the time the failure
     * arrives.
     */
    fun setNetworkOnline(online: Boolean) { isOnline = online }


    /**
     * Last width passed to setCurrentMissionForDetailView and sent with detail fetches. While it
     * is null, refreshCurrentMissionDetail and requestMissionApproval fall back to "1080", but
     * approval decisions and control-action refreshes skip their refresh.
     */
    private var lastKnownDeviceWidth: String? = null

    /**
     * Without subscribers, emit drops the event; with a slow subscriber, emit suspends until the
     * event is taken, because there is no replay or extra buffer.
     */
    private val _eventFlow = MutableSharedFlow<UiEvent>()
    val eventFlow = _eventFlow.asSharedFlow()

    private val _snackbarFlow = MutableSharedFlow<String>()
    /**
     * Approval successes emit a success event on eventFlow and a message here; control actions
     * emit only a message here.
     */
    val snackbarFlow = _snackbarFlow.asSharedFlow()

    /**
     * Drives the blocking overlay of the detail screen; it is set true synchronously before a
     * network detail fetch and cleared in finally blocks.
     */
    private val _isMissionDetailLoading = MutableStateFlow(false) // Specific for detail view loading
    val isMissionDetailLoading = _isMissionDetailLoading.asStateFlow()

    private val _isRefreshing =
        MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    /**
     * Tracks the coroutine part of an initial detail load; unlike _isMissionDetailLoading it is
     * raised only once the launched coroutine starts.
     */
    private val _isCurrentDetailLoading =
        MutableStateFlow(false)
    val isCurrentDetailLoading = _isCurrentDetailLoading.asStateFlow()

    /**
     * True while a detail pull-to-refresh, or the refresh after requesting approval, is in flight.
     */
    private val _isDetailRefreshing =
        MutableStateFlow(false)
    val isDetailRefreshing = _isDetailRefreshing.asStateFlow()

    /**
     * Merged by updateMapState, which replaces only location, zoom, KML and geometry and keeps any
     * other fields of the current value.
     */
    private val _mapState =
        MutableStateFlow(MapState())
    val mapState = _mapState.asStateFlow()

    // Mission list items
    internal val _missions = MutableStateFlow<List<Mission>>(emptyList())
    /**
     * The backing _missions is replaced wholesale by the repository's observeMissions flow,
     * emptied on logout, and read by the offline detail lookup and by pendingStatusOverrides.
     */
    val missions = _missions.asStateFlow()

    // Tab state
    private val _selectedTabIndex = MutableStateFlow(0)
    val selectedTabIndex = _selectedTabIndex.asStateFlow()

    // Scroll states for each tab
    private val _listStates =
        List(4) { MutableStateFlow<LazyListState>(LazyListState(0, 0)) }
    /**
     * One LazyListState per tab, four in all; an index outside 0..3 makes getScrollState throw
     * IndexOutOfBoundsException.
     */
    val listStates = _listStates.map { it.asStateFlow() }

    // Hash of the mission currently being viewed; set on view entry, cleared on dispose
    private val _currentMissionHash = MutableStateFlow<String?>(null)
    /**
     * Every approval and control method reads this as its target mission, and
     * fetchAndStoreMissionDetail uses it to drop replies for another mission.
     */
    val currentMissionHash = _currentMissionHash.asStateFlow()


    private val _currentlyViewedMissionDetail = MutableStateFlow<Mission?>(null)
    /**
     * Full detail of the mission on screen. It is written by fetchAndStoreMissionDetail and the
     * offline lookup, and cleared by clearCurrentMissionDetail and logout.
     */
    val currentlyViewedMissionDetail = _currentlyViewedMissionDetail.asStateFlow()

    // Scroll state of the mission overview in the detail screen
    var missionOverviewScrollState by mutableStateOf(ScrollState(0))
        private set // State holder for ScrollState
    /**
     * Hashes whose overview scroll has been set up. The whole set is emptied each time the scroll
     * state is reset, so it never holds entries from before the last reset.
     */
    val initializedMissionOverviewHashes = mutableSetOf<String>()

    // -----------------------------------------------------------------
    // APPROVAL WORKFLOW STATE
    // -----------------------------------------------------------------

    private val _showApprovalBottomSheet =
        MutableStateFlow(false)

    /**
     * Raised by triggerApprovalActionSheet and lowered by dismissApprovalActionSheet, which
     * submitApprovalDecision also calls after a success.
     */
    val showApprovalBottomSheet =
        _showApprovalBottomSheet.asStateFlow()

    // Notes text
    val approvalNotes =
        MutableStateFlow("")

    // Selected API action
    private val _currentApprovalActionType =
        MutableStateFlow<String?>(null)

    /**
     * Holds the raw selection string. It stays null until selectApprovalActionType is called and
     * is reset to null each time the sheet opens.
     */
    val currentApprovalActionType =
        _currentApprovalActionType.asStateFlow()

    // Unique identifier of the signed-in user
    private val _currentUserIdentifier =
        MutableStateFlow<String?>(null)

    /**
     * Copied once from the session provider in init; nothing in this class updates it afterwards.
     */
    val currentUserIdentifier =
        _currentUserIdentifier.asStateFlow()
    // -----------------------------------------------------------------
    // CONTROL PANEL STATE
    // -----------------------------------------------------------------

    /** Optimistic status — updated immediately after a successful control action. */
    private val _missionStatus = MutableStateFlow<MissionStatus?>(null)
    /**
     * getProjectedStatus returns this value when the current mission has no pending actions;
     * syncMissionStatus overwrites it with the server-confirmed status.
     */
    val missionStatus = _missionStatus.asStateFlow()

    /** Which control button is currently loading; null = idle. */
    private val _loadingControlAction = MutableStateFlow<ControlAction?>(null)
    /**
     * Set at the start of each online control coroutine and cleared in its finally block, so the
     * button's loading state also covers the detail refresh that follows a success.
     */
    val loadingControlAction = _loadingControlAction.asStateFlow()

    /** True when the post-mission checklist should be shown. */
    private val _showPostMissionChecklist = MutableStateFlow(false)
    /**
     * Raised by syncMissionStatus, by an offline stop when the detail has a checklist hash, and by
     * an online stop when the mission auto-opens its checklist.
     */
    val showPostMissionChecklist = _showPostMissionChecklist.asStateFlow()

    /** Emitted with the checklistHash when the post-mission full-screen navigation should fire. */
    private val _navigateToPostMissionChecklist = MutableSharedFlow<String>()
    /**
     * Only stopMission emits here, after a successful online stop; as with the other shared flows,
     * an emission with no collector is dropped.
     */
    val navigateToPostMissionChecklist = _navigateToPostMissionChecklist.asSharedFlow()

    // =====================================================================
    // OFFLINE MISSION ACTION QUEUE
    // =====================================================================

    /** Pending (unsynced) mission control actions. */
    internal val _pendingActions = MutableStateFlow<List<PendingMissionAction>>(emptyList())

    /**
     * Offline mission status overrides: maps missionHash → projected [MissionStatus] for any mission
     * that has pending (unsynced) actions, applying each queued action in order to the base status.
     */
    val pendingStatusOverrides: StateFlow<Map<String, MissionStatus>> =
        combine(_pendingActions, _missions) { pending, missions ->
            pending.groupBy { it.missionHash }
                .mapNotNull { (hash, actions) ->
                    val base = missions.firstOrNull { it.missionHash == hash }?.let { (it.status_en ?: it.status).toMissionStatus() }
                    // Folds the queued actions in list order, and a step whose transition returns
                    // null keeps the status unchanged. Example: base s with actions a then b gives
                    // s1 = transition(s, a) ?: s, then transition(s1, b) ?: s1.
                    val projected = actions.fold(base) { s, a ->
                        s?.let { MissionStatus.transition(it, a.action) ?: it }
                    }
                    // A hash with no matching mission in the list has a null base and is left out
                    // of the map by mapNotNull. The combined flow is collected only while
                    // subscribed, stays alive five seconds after the last subscriber leaves, and
                    // reads as an empty map before its first emission.
                    projected?.let { hash to it }
                }
                .toMap()
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    /**
     * The two collectors run for the life of viewModelScope and mirror the database into
     * _pendingActions and _missions. The interceptor's user hash is set here, before any method of
     * this class can make a request.
     */
    init {
        viewModelScope.launch {
            pendingActionDao.observeAll().collect { _pendingActions.value = it }
        }
        requestInterceptor.userHash = sessionProvider.sharedUserHash
        _currentUserIdentifier.value= sessionProvider.sharedUserUniqueId
        viewModelScope.launch {
            repository.observeMissions()
                .collect { entities -> _missions.value = entities }
        }
    }

    /**
     * Returns the stored state object itself, so scrolling it changes the position kept for that
     * tab.
     */
    fun getScrollState(index: Int): LazyListState {
        return _listStates[index].value
    }

    // Maps the selected approval action to the API action code
    private fun apiActionType(selected: String) = when (selected) {
        // Each listed constant maps to itself and any other string passes through unchanged, so
        // the request carries the selected value as given.
        MissionApprovalActionType.PROVIDE_INFO -> MissionApprovalActionType.PROVIDE_INFO // provide more info
        MissionApprovalActionType.APPROVE -> MissionApprovalActionType.APPROVE
        MissionApprovalActionType.REJECT -> MissionApprovalActionType.REJECT
        MissionApprovalActionType.REQUEST_MORE_INFO -> MissionApprovalActionType.REQUEST_MORE_INFO
        else -> selected
    }

    /**
     * Returns the launched Job so a caller can wait for the wipe to finish.
     */
    fun clearDataForLogout(): Job {
        return viewModelScope.launch {
            // Log-out finishes the activity right away: the wipe goes on after this view model ends.
            withContext(NonCancellable) { repository.clearUserData() } // Clear persisted user data
            // Explicitly clear StateFlows for UI reactivity
            _missions.value = emptyList()
            _currentlyViewedMissionDetail.value = null
        }
    }

    /**
     * Writes only when a detail is held, so a second clear neither logs nor emits.
     */
    fun clearCurrentMissionDetail() {
        if (_currentlyViewedMissionDetail.value != null) {
            Log.d("ScrollDebugVM", "Clearing currentlyViewedMissionDetail (was: ${_currentlyViewedMissionDetail.value})")
            _currentlyViewedMissionDetail.value = null
        }
    }


    /**
     * Offline calls return at once and turn the refresh indicator off; no error is emitted for
     * them.
     */
    fun refreshMissions() {
        if (!isOnline) { _isRefreshing.value = false; return }
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                // runCatching turns any failure of refreshMissions into an error event, sent only
                // while the device still counts as online, and the finally block always lowers the
                // refresh flag.
                runCatching { repository.refreshMissions() }.onFailure { e ->
                    if (isOnline) _eventFlow.emit(UiEvent.OnError("Failed to refresh missions: ${e.message}"))
                }
            } finally { _isRefreshing.value = false }
        }
    }

    /**
     * Drops the current mission hash when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        clearCurrentMissionHash()
    }

    /**
     * Takes one of three paths. Offline, it shows stored data; if a detail with KML is already
     * loaded for this hash, it reuses it; otherwise it fetches. The hash is set first, so the
     * scroll state resets for a new mission and fetchAndStoreMissionDetail accepts the reply.
     */
    fun setCurrentMissionForDetailView(missionHash: String, deviceWidth: String) {
        setCurrentMissionHash(missionHash)
        lastKnownDeviceWidth = deviceWidth   // always update — holds the screen width for refresh

        if (!isOnline) {
            _isMissionDetailLoading.value = false
            viewModelScope.launch {
                // Offline: use the list entry if present, otherwise look the mission up by hash
                val preview = _missions.value.find { it.missionHash == missionHash }
                // Goes to the repository only when the list has no entry. If both lookups miss,
                // the detail and map keep their previous values and only the loading flag is
                // cleared.
                val mission = preview ?: repository.getMissionByHash(missionHash)
                if (mission != null) {
                    _currentlyViewedMissionDetail.value = mission
                    // The map moves only when the mission has coordinates; every detail path uses
                    // a fixed zoom of 13.5.
                    mission.coordinates?.toLocation()?.let { centroid ->
                        updateMapState(
                            MapState(location = centroid, zoom = 13.5, kmlString = mission.missionKML, mapGeometryState = MapGeometryState()),
                            debugTag = "offline_setCurrentMission"
                        )
                    }
                }
                _isCurrentDetailLoading.value = false
            }
            // Returns before the lookup finishes; the detail appears once the coroutine completes.
            return
        }

        // If the detail flow already has KML data for this hash, show it immediately
        // without triggering a network call or any loading spinner.
        val currentDetail = _currentlyViewedMissionDetail.value
        // Needs both a matching hash and non-blank KML; a detail for this hash without KML still
        // goes on to a fetch.
        if (currentDetail?.missionHash == missionHash && !currentDetail.missionKML.isNullOrBlank()) {
            _isMissionDetailLoading.value = false
            Log.d("MissionViewModel", "setCurrentMissionForDetailView: $missionHash already loaded in detail.")
            currentDetail.coordinates?.toLocation()?.let { centroid ->
                updateMapState(
                    MapState(location = centroid, zoom = 13.5, kmlString = currentDetail.missionKML, mapGeometryState = MapGeometryState()),
                    debugTag = "setCurrentMission_already_loaded"
                )
            }
            // This path refreshes the map from the stored KML and returns without emitting a
            // success event.
            _isCurrentDetailLoading.value = false
            return
        }

        // Set the blocking overlay flag immediately and synchronously so the screen
        // never renders with empty data in the window before the coroutine starts.
        _isMissionDetailLoading.value = true
        // The overlay flag is already true. The coroutine raises _isCurrentDetailLoading, and the
        // finally block lowers both flags whether the fetch succeeds, fails or is cancelled.
        viewModelScope.launch {
            _isCurrentDetailLoading.value = true
            try {
                // FETCH_DETAIL is emitted even when the reply was not stored because the current
                // hash changed in the meantime.
                val result = fetchAndStoreMissionDetail(missionHash, deviceWidth)
                if (result.isSuccess) {
                    _eventFlow.emit(UiEvent.OnSuccess(ShareOpType.FETCH_DETAIL))
                }
                result.onFailure { e ->
                    if (isOnline) _eventFlow.emit(UiEvent.OnError("Failed to fetch mission detail: ${e.message}"))
                }
            } finally { _isMissionDetailLoading.value = false; _isCurrentDetailLoading.value = false }
        }
    }

    /**
     * Fetch full mission detail (including KML) from the server and push it to
     * [currentlyViewedMissionDetail] and the map state, so callers do not need
     * to re-read it.
     */
    private suspend fun fetchAndStoreMissionDetail(
        missionHash: String,
        deviceWidth: String
    ): Result<Mission> = runCatching {
        // getOrThrow rethrows the repository's failure, which runCatching turns back into a failed
        // Result; on success the mission is read from the data field.
        val mission = repository.getMissionDetail(missionHash, deviceWidth).getOrThrow().data
        // A reply for a mission other than the current one leaves the detail and map alone.
        val current = _currentMissionHash.value
        // Example: the user opens mission A, then B before A's reply arrives; with current = B,
        // A's reply is returned but not shown. A null current hash, as after
        // clearCurrentMissionHash, lets the reply through.
        if (current != null && current != missionHash) return@runCatching mission

        // Push fresh detail to the detail flow.
        _currentlyViewedMissionDetail.value = mission

        mission.coordinates?.toLocation()?.let { centroid ->
            updateMapState(
                MapState(location = centroid, zoom = 13.5, kmlString = mission.missionKML, mapGeometryState = MapGeometryState()),
                debugTag = "fetchAndStoreMissionDetail_success"
            )
        }
        mission
    }

    /**
     * Raises both the overlay and the refresh flag for the fetch and lowers both in finally;
     * offline it only turns the refresh flag off.
     */
    fun refreshCurrentMissionDetail(missionHash: String) {
        if (!isOnline) { _isDetailRefreshing.value = false; return }
        viewModelScope.launch {
            _isMissionDetailLoading.value = true
            _isDetailRefreshing.value = true
            try {
                // Use the last recorded device width, falling back to 1080.
                val deviceWidth = lastKnownDeviceWidth ?: "1080"
                fetchAndStoreMissionDetail(missionHash, deviceWidth).onFailure { e ->
                    if (isOnline) _eventFlow.emit(UiEvent.OnError("Failed to refresh mission detail: ${e.message}"))
                }
            } finally { _isDetailRefreshing.value = false; _isMissionDetailLoading.value = false }
        }
    }

    /**
     * Resets the overview scroll only when the hash changes to a non-null value. Setting the same
     * hash again, or setting null, keeps the scroll position.
     */
    fun setCurrentMissionHash(newHash: String?) {
        Log.d("ScrollDebugVM", "setCurrentMissionHash called. Old: ${_currentMissionHash.value}, New: $newHash")
        if (_currentMissionHash.value != newHash) {
            _currentMissionHash.value = newHash
            // When the mission hash changes, reset the scroll state for the new mission
            newHash?.let {
                Log.d("ScrollDebugVM", "Resetting missionOverviewScrollState for new hash: $it")
                resetMissionOverviewScrollState() // Reset to top
            }
        } else {
            Log.d("ScrollDebugVM", "setCurrentMissionHash called with same hash. Scroll state NOT reset.")
        }
    }

    fun clearCurrentMissionHash() {
        if (_currentMissionHash.value != null) {
            Log.d("ScrollDebugVM", "Clearing currentMissionHash (was: ${_currentMissionHash.value})")
            _currentMissionHash.value = null
        }
    }

    /**
     * Replaces the ScrollState object instead of scrolling the old one, so Compose readers of
     * missionOverviewScrollState get a fresh state; the initialized-hash set is emptied along with
     * it.
     */
    fun resetMissionOverviewScrollState(initialScrollPosition: Int = 0) {
        missionOverviewScrollState = ScrollState(initialScrollPosition)
        initializedMissionOverviewHashes.clear()
        Log.d("ScrollDebugVM", "VM: missionOverviewScrollState reset to new ScrollState($initialScrollPosition)")
    }

    /**
     * Stores the index only; nothing here checks it against the four list states.
     */
    fun updateSelectedTab(index: Int) {
        _selectedTabIndex.value = index
    }


    /**
     * The incoming location field is not copied directly: location comes from the centroid()
     * extension of the incoming state. update applies the copy atomically, so concurrent writers
     * do not lose each other's changes.
     */
    fun updateMapState(mapState: MapState, debugTag: String = "MissionViewModel") {
        _mapState.update { current ->
            current.copy(
                location = mapState.centroid(),
                zoom = mapState.zoom,
                kmlString = mapState.kmlString,
                mapGeometryState = mapState.mapGeometryState
            )
        }
    }

    // -----------------------------------------------------------------
    // APPROVAL: SheetS
    // -----------------------------------------------------------------

    fun triggerApprovalActionSheet() {
        // With no mission selected, the sheet stays hidden and an error event is sent instead.
        // Otherwise the notes and chosen action are cleared first, so the sheet never opens with
        // input from an earlier mission.
        if (_currentMissionHash.value == null) {
            Log.e("MissionViewModel", "triggerApprovalActionSheet called with no currentMissionHash")
            viewModelScope.launch {
                _eventFlow.emit(UiEvent.OnError("No mission selected."))
            }
            return
        }

        approvalNotes.value = ""
        _currentApprovalActionType.value = null
        _showApprovalBottomSheet.value = true
    }

    fun dismissApprovalActionSheet() {
        _showApprovalBottomSheet.value = false
    }

    /**
     * Accepts any string; submitApprovalDecision only checks that one was chosen and whether it
     * needs notes.
     */
    fun selectApprovalActionType(actionType: String) {
        _currentApprovalActionType.value = actionType
    }
    // -----------------------------------------------------------------
    // APPROVAL: SUBMIT
    // -----------------------------------------------------------------

    fun submitApprovalDecision() {
        // Offline it returns without any event. Validation runs in order: missing hash, missing
        // action, then blank notes for a rejection or a more-info request; each failure emits one
        // error and stops.
        if (!isOnline) return  // approve/reject require server confirmation

        val missionHash = _currentMissionHash.value
        val actionType = _currentApprovalActionType.value
        val notes = approvalNotes.value

        // Validate missionHash
        if (missionHash == null) {
            viewModelScope.launch {
                _eventFlow.emit(UiEvent.OnError("Mission hash is missing."))
            }
            return
        }

        // Validate action selection
        if (actionType == null) {
            viewModelScope.launch {
                _eventFlow.emit(UiEvent.OnError("Please select an action."))
            }
            return
        }

        // Notes required for REJECT (3) and MORE INFO (4)
        if ((actionType == MissionApprovalActionType.REJECT || actionType == MissionApprovalActionType.REQUEST_MORE_INFO) && notes.isBlank()) {
            viewModelScope.launch {
                _eventFlow.emit(UiEvent.OnError("Notes are required for this action."))
            }
            return
        }

        // Any action other than the three listed gets the generic text.
        val displayMessage = when (actionType) {
            MissionApprovalActionType.APPROVE -> "Mission approved."
            MissionApprovalActionType.REJECT -> "Mission rejected."
            MissionApprovalActionType.REQUEST_MORE_INFO -> "Requested more information."
            else -> "Approval action saved."
        }

        // Send API call
        viewModelScope.launch {
            // The hash, action and notes were read synchronously above, so edits made while the
            // request is in flight do not change what is sent.
            val result = repository.approveMission(
                missionHash = missionHash,
                payload = MissionApprovalRequest(
                    actionType = apiActionType(actionType),
                    notes = notes
                )
            )

            if (result.isSuccess) {
                _eventFlow.emit(UiEvent.OnSuccess(ShareOpType.EDIT))
                _snackbarFlow.emit(displayMessage)

                // The sheet closes only on success; on failure it stays open with the notes
                // intact. The follow-up refresh runs only when a device width has been recorded,
                // and its failure is reported apart from the submit result.
                dismissApprovalActionSheet()

                // refresh detail after update
                lastKnownDeviceWidth?.let { deviceWidth ->
                    fetchAndStoreMissionDetail(missionHash, deviceWidth)
                        .onFailure { e ->
                            if (isOnline) _eventFlow.emit(
                                UiEvent.OnError("Failed to refresh details after approval: ${e.message}")
                            )
                        }
                }
                    ?: Log.w(
                        "MissionViewModel",
                        "lastKnownDeviceWidth is null, cannot refresh mission details after approval decision."
                    )
            }

            // Submit failures are reported whether or not the device is still online, unlike
            // refresh failures.
            result.onFailure { e ->
                _eventFlow.emit(UiEvent.OnError("Failed to submit approval: ${e.message}"))
                Log.e("MissionViewModel", "submitApprovalDecision Error: ", e)
            }
        }
    }

    /**
     * Sends the notes with the PROVIDE_INFO action, and the notes must not be blank; offline it
     * returns silently.
     */
    fun provideMoreInformation() {
        if (!isOnline) return  // requires server

        val missionHash = _currentMissionHash.value
        val notes = approvalNotes.value

        if (missionHash == null) {
            viewModelScope.launch {
                _eventFlow.emit(UiEvent.OnError("Mission hash is missing."))
            }
            return
        }

        if (notes.isBlank()) {
            viewModelScope.launch {
                _eventFlow.emit(UiEvent.OnError("Notes cannot be empty."))
            }
            return
        }

        viewModelScope.launch {
            val snackbarMessage = "Information sent to approvers."

            val result = repository.approveMission(
                missionHash = missionHash,
                payload = MissionApprovalRequest(
                    actionType = apiActionType(MissionApprovalActionType.PROVIDE_INFO),
                    notes = notes
                )
            )

            // On success the notes are cleared but the sheet is not dismissed here; as in
            // submitApprovalDecision, the detail refresh needs a recorded device width.
            if (result.isSuccess) {
                _eventFlow.emit(UiEvent.OnSuccess(ShareOpType.EDIT))
                _snackbarFlow.emit(snackbarMessage)
                approvalNotes.value = ""

                // refresh state
                lastKnownDeviceWidth?.let { deviceWidth ->
                    fetchAndStoreMissionDetail(missionHash, deviceWidth)
                        .onFailure { e ->
                            if (isOnline) _eventFlow.emit(
                                UiEvent.OnError("Failed to refresh details after providing information: ${e.message}")
                            )
                        }
                }
                    ?: Log.w(
                        "MissionViewModel",
                        "lastKnownDeviceWidth is null, cannot refresh mission details after providing more information."
                    )
            }

            result.onFailure { e ->
                _eventFlow.emit(UiEvent.OnError("Failed to provide information: ${e.message}"))
                Log.e("MissionViewModel", "provideMoreInformation Error: ", e)
            }
        }
    }

    /**
     * Needs only a current mission hash; offline it returns silently.
     */
    fun requestMissionApproval() {
        if (!isOnline) return  // requires server

        val missionHash = _currentMissionHash.value

        if (missionHash == null) {
            viewModelScope.launch {
                _eventFlow.emit(UiEvent.OnError("Mission hash is missing."))
            }
            return
        }

        viewModelScope.launch {
            // The outer catch reports any exception thrown inside the block, rather than returned
            // in the Result, under the same message as a failed Result.
            try {
                val result = repository.requestMissionApproval(missionHash)

                if (result.isSuccess) {
                    _eventFlow.emit(UiEvent.OnSuccess(ShareOpType.EDIT))

                    _snackbarFlow.emit("Approval requested.")

                    // refresh state
                    _isDetailRefreshing.value = true
                    _isMissionDetailLoading.value = true
                    try {
                        // Falls back to "1080" when no width is recorded, so this refresh always
                        // runs, unlike the ones after an approval decision; the finally block
                        // lowers both loading flags.
                        val deviceWidth = lastKnownDeviceWidth ?: "1080"
                        fetchAndStoreMissionDetail(missionHash, deviceWidth).onFailure { e ->
                            if (isOnline) _eventFlow.emit(
                                UiEvent.OnError("Failed to refresh details after requesting approval: ${e.message}")
                            )
                        }
                    } finally { _isDetailRefreshing.value = false; _isMissionDetailLoading.value = false }
                }

                result.onFailure { e ->
                    _eventFlow.emit(UiEvent.OnError("Failed to request approval: ${e.message}"))
                    Log.e("MissionViewModel", "requestMissionApproval Error: ", e)
                }

            } catch (e: Throwable) {
                _eventFlow.emit(UiEvent.OnError("Failed to request approval: ${e.message}"))
                Log.e("MissionViewModel", "requestMissionApproval Exception: ", e)
            }
        }
    }

    // =====================================================================
    // CONTROL PANEL: Start / Pause / Resume / Stop
    // =====================================================================

    private fun buildControlRequestBody(): MissionControlRequestBody {
        // Captures the moment of the call: wall-clock milliseconds, the time-zone offset in
        // minutes, and the device location read from prefs.
        val location = prefs.getSavedDeviceLocation()
        return MissionControlRequestBody(
            clientTimestamp = System.currentTimeMillis(),
            datetimeOffset  = getTimeZoneOffsetInMinutes(),
            latitude        = location.latitude,
            longitude       = location.longitude
        )
    }

    /** Returns where the current mission would land after all queued pending actions for its hash are applied. */
    fun getProjectedStatus(serverStatus: MissionStatus?): MissionStatus? {
        // With no current mission, serverStatus is returned unchanged. With no queued actions, the
        // optimistic _missionStatus wins over serverStatus; with queued actions, the fold starts
        // from serverStatus and ignores _missionStatus.
        val hash = _currentMissionHash.value ?: return serverStatus
        val pending = _pendingActions.value.filter { it.missionHash == hash }
        if (pending.isEmpty()) return _missionStatus.value ?: serverStatus
        // Uses the same fold as pendingStatusOverrides: a null transition keeps the previous
        // status, and a null serverStatus stays null.
        return pending.fold(serverStatus) { status, action ->
            status?.let { MissionStatus.transition(it, action.action) ?: it }
        }
    }

    /**
     * Persists a control action to the pending-action queue and optimistically updates the UI,
     * then schedules background sync. Called when the device is offline.
     */
    private fun queueOfflineAction(
        missionHash: String,
        action: String,
        resultStatus: MissionStatus,
        snackbarMessage: String
    ) {
        // The body is built before launching, so the queued timestamp and location are those of
        // the tap. The insert runs before the optimistic status, snackbar and sync request, so the
        // row exists before sync is requested; the DAO observer from init then updates
        // _pendingActions.
        val body = buildControlRequestBody()
        viewModelScope.launch {
            pendingActionDao.insert(
                PendingMissionAction(
                    missionHash     = missionHash,
                    action          = action,
                    clientTimestamp = body.clientTimestamp,
                    datetimeOffset  = body.datetimeOffset,
                    latitude        = body.latitude,
                    longitude       = body.longitude
                )
            )
            _missionStatus.value = resultStatus
            _snackbarFlow.emit(snackbarMessage)
            MissionActionSyncHelper.enqueue(application)
        }
    }

    /**
     * Syncs the VM's status state from a server-confirmed mission status string.
     */
    fun syncMissionStatus(statusString: String, postMissionChecklistHash: String? = null) {
        // The checklist flag is set only when a checklist hash is given and the status converts to
        // COMPLETED; any other call clears it.
        val synced = statusString.toMissionStatus()
        _missionStatus.value = synced
        _showPostMissionChecklist.value =
            postMissionChecklistHash != null && synced == MissionStatus.COMPLETED
    }

    /**
     * Each control method follows the same steps: require a current mission hash, then either
     * queue offline with the expected status or call the server and apply the status only on
     * success. Both paths here lead to IN_PROGRESS.
     */
    fun startMission() {
        val missionHash = _currentMissionHash.value ?: run {
            viewModelScope.launch {
                _eventFlow.emit(UiEvent.OnError(application.getString(R.string.mission_control_error_no_mission)))
            }
            return
        }
        if (!isOnline) {
            queueOfflineAction(missionHash, "start",
                MissionStatus.IN_PROGRESS,
                application.getString(R.string.mission_control_snackbar_started))
            return
        }
        viewModelScope.launch {
            _loadingControlAction.value = ControlAction.START
            try {
                val body = buildControlRequestBody()
                val result = repository.startMission(missionHash, body)
                if (result.isSuccess) {
                    _missionStatus.value = MissionStatus.IN_PROGRESS
                    _snackbarFlow.emit(application.getString(R.string.mission_control_snackbar_started))
                    // This call is awaited before finally runs, so the START loading state stays
                    // up until the detail refresh ends.
                    refreshAfterControlAction(missionHash)
                } else {
                    // A failed Result always carries an exception, so this branch always reports,
                    // and the status is left as it was.
                    result.exceptionOrNull()?.let { e ->
                        _eventFlow.emit(UiEvent.OnError("${application.getString(R.string.mission_control_error_start)}: ${e.message}"))
                        Log.e("MissionViewModel", "startMission Error: ", e)
                    }
                }
            } finally { _loadingControlAction.value = null }
        }
    }

    /**
     * Same flow as startMission, with PAUSED as the expected status both offline and online.
     */
    fun pauseMission() {
        val missionHash = _currentMissionHash.value ?: run {
            viewModelScope.launch {
                _eventFlow.emit(UiEvent.OnError(application.getString(R.string.mission_control_error_no_mission)))
            }
            return
        }
        if (!isOnline) {
            queueOfflineAction(missionHash, "pause",
                MissionStatus.PAUSED,
                application.getString(R.string.mission_control_snackbar_paused))
            return
        }
        viewModelScope.launch {
            _loadingControlAction.value = ControlAction.PAUSE
            try {
                val body = buildControlRequestBody()
                val result = repository.pauseMission(missionHash, body)
                if (result.isSuccess) {
                    _missionStatus.value = MissionStatus.PAUSED
                    _snackbarFlow.emit(application.getString(R.string.mission_control_snackbar_paused))
                    refreshAfterControlAction(missionHash)
                } else {
                    result.exceptionOrNull()?.let { e ->
                        _eventFlow.emit(UiEvent.OnError("${application.getString(R.string.mission_control_error_pause)}: ${e.message}"))
                        Log.e("MissionViewModel", "pauseMission Error: ", e)
                    }
                }
            } finally { _loadingControlAction.value = null }
        }
    }

    /**
     * Same flow as startMission; resuming sets the status back to IN_PROGRESS both offline and
     * online.
     */
    fun resumeMission() {
        val missionHash = _currentMissionHash.value ?: run {
            viewModelScope.launch {
                _eventFlow.emit(UiEvent.OnError(application.getString(R.string.mission_control_error_no_mission)))
            }
            return
        }
        if (!isOnline) {
            queueOfflineAction(missionHash, "resume",
                MissionStatus.IN_PROGRESS,
                application.getString(R.string.mission_control_snackbar_resumed))
            return
        }
        viewModelScope.launch {
            _loadingControlAction.value = ControlAction.RESUME
            try {
                val body = buildControlRequestBody()
                val result = repository.resumeMission(missionHash, body)
                if (result.isSuccess) {
                    _missionStatus.value = MissionStatus.IN_PROGRESS
                    _snackbarFlow.emit(application.getString(R.string.mission_control_snackbar_resumed))
                    refreshAfterControlAction(missionHash)
                } else {
                    result.exceptionOrNull()?.let { e ->
                        _eventFlow.emit(UiEvent.OnError("${application.getString(R.string.mission_control_error_resume)}: ${e.message}"))
                        Log.e("MissionViewModel", "resumeMission Error: ", e)
                    }
                }
            } finally { _loadingControlAction.value = null }
        }
    }

    /**
     * A queued offline stop projects COMPLETED, while a confirmed online stop sets STOPPED; the
     * two paths also handle the checklist differently.
     */
    fun stopMission() {
        val missionHash = _currentMissionHash.value ?: run {
            viewModelScope.launch {
                _eventFlow.emit(UiEvent.OnError(application.getString(R.string.mission_control_error_no_mission)))
            }
            return
        }
        if (!isOnline) {
            queueOfflineAction(missionHash, "stop",
                MissionStatus.COMPLETED,
                application.getString(R.string.mission_control_snackbar_stopped))
            val detail = _currentlyViewedMissionDetail.value
            // Offline, a checklist hash alone raises the checklist flag; autoOpenChecklist is not
            // read and no navigation is emitted.
            if (detail?.postMissionChecklistHash != null) _showPostMissionChecklist.value = true
            return
        }
        viewModelScope.launch {
            _loadingControlAction.value = ControlAction.STOP
            try {
                val body = buildControlRequestBody()
                val result = repository.stopMission(missionHash, body)
                if (result.isSuccess) {
                    _missionStatus.value = MissionStatus.STOPPED
                    _snackbarFlow.emit(application.getString(R.string.mission_control_snackbar_stopped))
                    refreshAfterControlAction(missionHash)
                    // Open the post-mission checklist when the mission is set to auto-open it.
                    val detail = _currentlyViewedMissionDetail.value
                    // The detail is read after refreshAfterControlAction, so when that refresh
                    // stored a new detail, the checklist fields come from the server's reply after
                    // the stop. Showing the checklist and emitting navigation need both the
                    // auto-open flag and a checklist hash.
                    val checklistHash = detail?.postMissionChecklistHash
                    if (detail?.autoOpenChecklist == true && checklistHash != null) {
                        _showPostMissionChecklist.value = true
                        _navigateToPostMissionChecklist.emit(checklistHash)
                    }
                } else {
                    result.exceptionOrNull()?.let { e ->
                        _eventFlow.emit(UiEvent.OnError("${application.getString(R.string.mission_control_error_stop)}: ${e.message}"))
                        Log.e("MissionViewModel", "stopMission Error: ", e)
                    }
                }
            } finally { _loadingControlAction.value = null }
        }
    }

    /** Re-fetches mission detail after a control action so the UI reflects the latest server state. */
    private suspend fun refreshAfterControlAction(missionHash: String) {
        // Without a recorded device width it returns quietly, with no refresh and no error;
        // callers have already shown their success snackbar.
        val deviceWidth = lastKnownDeviceWidth ?: return
        fetchAndStoreMissionDetail(missionHash, deviceWidth).onFailure { e ->
            if (isOnline) _eventFlow.emit(
                UiEvent.OnError("${application.getString(R.string.mission_control_error_refresh_details)}: ${e.message}")
            )
        }
    }

    // =====================================================================
    // FILTER SHEET STATE
    // =====================================================================

    val showFilterBottomSheet = mutableStateOf(false)

    companion object {
        private const val TAG = "MissionViewModel"
    }

}
