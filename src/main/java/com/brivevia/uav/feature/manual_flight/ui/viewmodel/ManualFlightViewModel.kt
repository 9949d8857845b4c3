/*
 * Drives the manual flight logging screen: it holds the flight log being built, the drone and
 * battery lists and a stopwatch timer, and exposes them as flows and Compose states. Form edits go
 * through updateManualFlightLogState, which also looks up a readable address when none is set.
 * Choosing equipment and stopping the lifecycle write the in-progress log to the repository, and
 * init and onResume read it back. The timer adds measured wall-clock time in a coroutine loop. Its
 * elapsed time, running flag and save timestamp go to Prefs, so a restore can add the time that
 * passed while the screen was away.
 */
package com.brivevia.uav.feature.manual_flight.ui.viewmodel

import android.app.Application
import android.os.CountDownTimer
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.api.RequestInterceptor
import com.brivevia.uav.core.common.components.TimerActions
import com.brivevia.uav.core.common.components.TimerState
import com.brivevia.uav.core.common.extensions.asDurationWithSeconds
import com.brivevia.uav.core.common.extensions.asTotalMillis
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.extensions.prettyPrint
import com.brivevia.uav.core.common.extensions.toPoint
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.location.SearchViewModel
import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.core.common.models.Duration
import com.brivevia.uav.core.common.models.FlightStatus
import com.brivevia.uav.core.common.models.ManualFlightMode
import com.brivevia.uav.core.common.models.Participant
import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.core.common.states.hasUserContent
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.feature.equipment.repository.EquipmentRepository
import com.brivevia.uav.feature.manual_flight.repository.ManualFlightRepository
import com.mapbox.search.SearchOptions
import com.mapbox.search.result.SearchResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * As a DefaultLifecycleObserver, onResume and onStop only run if the screen registers this object
 * with a lifecycle; the address lookup uses the search function inherited from SearchViewModel.
 */
@HiltViewModel
class ManualFlightViewModel @Inject constructor(
    val prefs: Prefs,
    val application: Application,
    private val sessionProvider: SessionProvider,
    private val repository: ManualFlightRepository,
    private val equipmentRepository: EquipmentRepository,
    private val requestInterceptor: RequestInterceptor,
) : SearchViewModel(application),
    DefaultLifecycleObserver {

    companion object {
        const val TAG = "ManualFlightViewModel"
    }

    /**
     * Compose flags read by the UI: isLoading and isRestoring are toggled by the restore and reset
     * coroutines, and the three show flags drive the timer sheet and the confirmation dialogs.
     */
    val isLoading = mutableStateOf(false)
    val isRestoring = mutableStateOf(false)
    val showTimerBottomSheet = mutableStateOf(false)
    val showConfirmResetTimer = mutableStateOf(false)
    val showResetManualFlight = mutableStateOf(false)

    private val _drones = MutableStateFlow<List<Drone>>(emptyList())
    val drones = _drones.asStateFlow()
    private val _batteries = MutableStateFlow<List<Battery>>(emptyList())
    val batteries = _batteries.asStateFlow()

    /**
     * Starts with a blank participant and the last saved device location as both the flight
     * location and the device location; userId becomes an empty string when the session has none.
     */
    private val _manualFlightLogState = MutableStateFlow(
        ManualFlightLogState(
            userId = sessionProvider.sharedUserUniqueId.orEmpty(),
            participant = Participant("", "", "", ""),
            location = prefs.savedDeviceLocation,
            deviceLocation = prefs.savedDeviceLocation
        )
    )
    val manualFlightLogState = _manualFlightLogState.asStateFlow()

    val isFreePlan: Boolean
        get() = sessionProvider.sharedIsFree

    /**
     * Returns true only when a stored in-progress log has user content; a stored log without
     * content is deleted so it is not offered again, while a null from the repository just gives
     * false.
     */
    suspend fun hasInProcessFlight(): Boolean {
        val state = repository.getInProcessFlightLogForUser() ?: return false
        return if (state.hasUserContent()) {
            true
        } else {
            repository.deleteInProgressManualFlightForUser()
            false
        }
    }

    // State
    private var _timerState = MutableStateFlow(TimerState(0L, false, false))
    /**
     * verifyManualFlightLogState reads isRunning and isActive from this state, and the timer
     * actions copy elapsedTime into the log's duration.
     */
    val timerState: StateFlow<TimerState> = _timerState.asStateFlow()

    internal var timer: CountDownTimer? = null
    private var timerJob: Job? = null
    /**
     * Built once on first use; start, pause and reset each mirror the timer's elapsed time into
     * the log's duration, so the form shows the same value as the timer.
     */
    val timerActions: TimerActions by lazy {
        object : TimerActions {
            override fun startTimer() {
                // The guard stops a second start from launching a second tick loop; isRunning must
                // be set before startTimerInternal, because its loop ends as soon as the flag is
                // false.
                if (!timerState.value.isRunning) {
                    updateTimerState(timerState.value.copy(isRunning = true))
                    startTimerInternal()
                    updateManualFlightLogState(
                        manualFlightLogState.value.copy(
                            duration = timerState.value.elapsedTime.asDurationWithSeconds()
                        )
                    )
                }
            }

            override fun pauseTimer() {
                timer?.cancel()
                // Clearing isRunning ends the tick loop at its next check, within about 100 ms;
                // saving afterwards stores the flag as false, so a restore adds no away time.
                updateTimerState(timerState.value.copy(isRunning = false))
                saveTimerState()
                updateManualFlightLogState(
                    manualFlightLogState.value.copy(
                        duration = timerState.value.elapsedTime.asDurationWithSeconds()
                    )
                )
            }

            override fun resetTimer() {
                // Only opens the confirmation dialog; the zeroing itself is done by the outer
                // resetTimer once the user confirms.
                showConfirmResetTimer.value = true
            }

            override fun doneTimer() {
                // Pausing first also persists the timer, so closing the sheet never leaves unsaved
                // elapsed time.
                pauseTimer()
                showTimerBottomSheet.value = false
            }
        }
    }

    /**
     * Both restores only launch coroutines, so they have not finished when isLoading is set back
     * to false; restoreManualFlightLogState sets and clears the loading flags itself.
     */
    init {
        isLoading.value = true
        restoreManualFlightLogState()
        restoreTimerState()
        isLoading.value = false
    }

    override fun onCleared() {
        super.onCleared()
        timerJob?.cancel()
    }

    /**
     * Reads the stored log again on every resume; when one exists, it replaces the in-memory log.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        restoreManualFlightLogState()

    }

    override fun onStop(owner: LifecycleOwner) {
        // save in-progress snapshot to DB & prefs
        saveTimerState()
        saveManualFlightLogState()
    }

    /**
     * Sets the user hash on the interceptor before starting the fetches, so the drone and battery
     * requests that follow carry it; the two fetches run as separate coroutines.
     */
    fun updateAuth(auth: String, participant: Participant) {
        requestInterceptor.setUserHash(auth)
        updateManualFlightLogState(
            manualFlightLogState.value.copy(
                participant = participant,
            )
        )
        fetchDrones()
        fetchBatteries()
    }

    /**
     * Stores a copy, then, if address is null, searches for the location text from prettyPrint,
     * biased toward the saved device location. The callback calls this method again with a
     * non-null address (name, full address or ""), so each log triggers at most one lookup.
     */
    fun updateManualFlightLogState(manualFlightLogState: ManualFlightLogState) {
        _manualFlightLogState.value = manualFlightLogState.copy()
        if (manualFlightLogState.address == null) {
            search(
                query = manualFlightLogState.location.prettyPrint(),
                options = SearchOptions(proximity = prefs.savedDeviceLocation.toPoint()),
                valueCallback = object : ValueCallback<SearchResult> {
                    override fun callback(value: SearchResult) {
                        if (value == null) return

                        // Example: name "Central Park" with fullAddress "Central Park, New York"
                        // gives the full address; fullAddress "New York" gives "Central Park - New
                        // York"; no fullAddress gives just the name.
                        val address =
                            if (value.fullAddress == null) value.name
                            else if (value.fullAddress?.contains(value.name) == true) value.fullAddress
                            else "${value.name} - ${value.fullAddress}"

                        // Copies from the current state, not the captured argument, so edits made
                        // while the search was running are kept.
                        updateManualFlightLogState(_manualFlightLogState.value.copy(address = address ?: ""))


                    }

                }
            )
        }

        Log.d(TAG, "[updateManualFlightLogState] - manualFlightLogState: [$manualFlightLogState]")
    }

    /**
     * onResult gets null on success or an error message on failure; isLoading is cleared on every
     * path. A Result is either success or failure, so at most one of the two branches fires.
     */
    fun addManualFlight(
        manualFlightLogState: ManualFlightLogState,
        onResult: (error: String?) -> Unit
    ) {
        isLoading.value = true
        viewModelScope.launch {
            try {
                val res = repository.addManualFlightForUser(manualFlightLogState)
                if (res.isSuccess) {
                    isLoading.value = false
                    onResult(null)
                    Log.d(
                        TAG,
                        "Successfully added manual flight to sync queue: $manualFlightLogState"
                    )
                }
                res.exceptionOrNull()?.let { error ->
                    isLoading.value = false
                    onResult(error.message)
                    Log.e(TAG, "Error adding manual flight: ${error.message}", error)
                }
            } catch (e: Exception) {
                isLoading.value = false
                onResult(e.localizedMessage)
                Log.e(TAG, "Unexpected error adding manual flight: ${e.message}", e)
            }
        }
    }

    fun setDroneId(droneId: String) {
        commitEquipment(droneId = droneId)
    }

    fun setBatteryId(batteryId: String) {
        commitEquipment(batteryId = batteryId)
    }

    /**
     * A null argument keeps the current value, so setDroneId leaves the battery alone and
     * setBatteryId leaves the drone alone; any equipment choice marks the flight IN_PROCESS.
     */
    private fun commitEquipment(droneId: String? = null, batteryId: String? = null) {
        val logState = _manualFlightLogState.value
        val newDroneId = droneId ?: logState.droneId
        val newBatteryId = batteryId ?: logState.batteryId

        val state = logState.copy(
            status = FlightStatus.IN_PROCESS,
            droneId = newDroneId,
            batteryId = newBatteryId
        )

        _manualFlightLogState.value = state
        // Replaces the stored in-progress log: the old one is deleted, then the state is inserted
        // with id 0 so the repository assigns the id. Only a positive id is written back, through
        // update, so other fields changed in the meantime survive.
        viewModelScope.launch {
            repository.deleteInProgressManualFlightForUser()
            val id = repository.saveInProcessManualFlightForUser(state.copy(id = 0))
            if (id > 0) {
                _manualFlightLogState.update { it.copy(id = id) }
            }
        }
    }

    /**
     * Failures are only logged, and the list keeps its previous value.
     */
    fun fetchDrones() {
        viewModelScope.launch {
            try {
                val result = equipmentRepository.getDronesForUser()
                if (result.isSuccess) {
                    _drones.value = result.getOrThrow()
                }
                result.exceptionOrNull()?.let { error ->
                    Log.e(TAG, "Error fetching drones: ${error.message}", error)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Unexpected error fetching drones: ${e.message}", e)
            }
        }
    }

    /**
     * Same pattern as fetchDrones: batteries change only on success, and errors are logged.
     */
    fun fetchBatteries() {
        viewModelScope.launch {
            try {
                val result = equipmentRepository.getBatteriesForUser()
                if (result.isSuccess) {
                    _batteries.value = result.getOrThrow()
                }
                result.exceptionOrNull()?.let { error ->
                    Log.e(TAG, "Error fetching batteries: ${error.message}", error)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Unexpected error fetching batteries: ${e.message}", e)
            }
        }
    }

    /**
     * Cancels any earlier loop first. Each pass adds the real time since the previous pass instead
     * of a fixed 100 ms, so delay drift does not build up; passes 103 ms and 98 ms apart add 201
     * ms.
     */
    internal fun startTimerInternal() {
        timerJob?.cancel()

        // Starts at call time, so the first pass adds close to 0 ms.
        var lastTickTime = System.currentTimeMillis()

        timerJob = viewModelScope.launch {
            while (_timerState.value.isRunning) {
                val now = System.currentTimeMillis()
                val elapsedSinceLastTick = now - lastTickTime
                lastTickTime = now

                _timerState.value = _timerState.value.copy(
                    elapsedTime = _timerState.value.elapsedTime + elapsedSinceLastTick
                )

                delay(100)
            }
        }

        // Marks the log as timer mode; this runs right after the launch, before the loop has
        // ticked.
        updateManualFlightLogState(
            _manualFlightLogState.value.copy(manualFlightMode = ManualFlightMode.TIMER)
        )
    }

    /**
     * Writes to Prefs on the IO dispatcher. The timestamp is taken at call time, while elapsed
     * time and the running flag are read when the coroutine runs.
     */
    internal fun saveTimerState() {
        // timestamp of this save, used on restore to add the time passed while the timer kept running
        val time = System.currentTimeMillis()
        viewModelScope.launch(Dispatchers.IO) {
            prefs.saveTimerState(
                timerState.value.elapsedTime,
                timerState.value.isRunning,
                time,
            )
        }
    }

    private fun restoreTimerState() {
        viewModelScope.launch {
            val (wasTime, wasRunning, lastSave) = withContext(Dispatchers.IO) {
                Triple(prefs.getElapsedTime(), prefs.isTimerRunning(), prefs.getTimerLastTimestamp())
            }
            // Example: 60,000 ms saved while running, last saved 5,000 ms ago, gives 65,000 ms and
            // restarts the loop; if it was paused, the 60,000 ms stay as they are.
            val time = if (wasRunning) wasTime + (System.currentTimeMillis() - lastSave) else wasTime
            updateTimerState(
                timerState.value.copy(elapsedTime = time, isRunning = wasRunning)
            )
            updateManualFlightLogState(
                manualFlightLogState.value.copy(
                    duration = time.asDurationWithSeconds()
                )
            )
            if (wasRunning) startTimerInternal()
        }
    }

    /**
     * Zeroes the timer, deletes the stored log and resets the form fields in memory, with
     * startTimeEpoch set to now. The location is kept, and setting address to null starts a new
     * lookup for it. Returns the Job so the caller can wait for it.
     */
    fun resetManualFlight(): Job = viewModelScope.launch {
        isLoading.value = true
        isRestoring.value = true
        resetTimer()
        val deleteResult = repository.deleteInProgressManualFlightForUser()
        Log.d(
            TAG,
            "Successfully deleted: $deleteResult total"
        )
        updateManualFlightLogState(
            manualFlightLogState.value.copy(
                status = FlightStatus.NONE,
                notes = null,
                manualFlightMode = ManualFlightMode.MANUAL,
                batteryId = "",
                batteryStart = "",
                batteryEnd = "",
                droneId = "",
                address = null,
                startTimeEpoch = System.currentTimeMillis(),
                duration = Duration(),
                error = null
            )
        )
        isRestoring.value = false
        isLoading.value = false
    }

    /**
     * Clears the equipment ids only in the stored log, not in the in-memory state; does nothing
     * when no log is stored.
     */
    fun resetUserEquipmentForLogout(): Job = viewModelScope.launch {
        val state = repository.getInProcessFlightLogForUser()

        state?.let {
            val s = state.copy(
                batteryId = "",
                droneId = ""
            )
            repository.saveInProcessManualFlightForUser(s)
        }

    }

    /**
     * Clearing isRunning stops any tick loop; zero is saved to Prefs together with the current
     * time.
     */
    fun resetTimer() {
        timer?.cancel()
        updateTimerState(timerState.value.copy(elapsedTime = 0, isRunning = false))
        // persist the reset timer values
        saveTimerState()
        updateManualFlightLogState(
            manualFlightLogState.value.copy(
                duration = timerState.value.elapsedTime.asDurationWithSeconds()
            )
        )
    }

    /**
     * Saves whatever is in memory, even a log with no user content; hasInProcessFlight later
     * deletes such a log.
     */
    private fun saveManualFlightLogState() = viewModelScope.launch {
        val currentState = _manualFlightLogState.value
        repository.saveInProcessManualFlightForUser(currentState)
    }

    /**
     * Sends the stored log through updateManualFlightLogState, so a null address starts a lookup.
     * The duration is rebuilt from total milliseconds with the same conversion the timer uses.
     * Nothing changes when no log is stored.
     */
    private fun restoreManualFlightLogState() = viewModelScope.launch {
        isLoading.value = true
        isRestoring.value = true
        val state = repository.getInProcessFlightLogForUser()
        Log.d(TAG, "Restoring in-progress flight log state: $state")
        state?.let {

            updateManualFlightLogState(
                state.copy(
                    duration = state.duration.asTotalMillis().asDurationWithSeconds()
                )
            )
        }
        // short pause before clearing the restoring flags
        delay(500)
        isRestoring.value = false
        isLoading.value = false
    }

    /**
     * Every timer change outside the tick loop goes through here, which stores a copy.
     */
    fun updateTimerState(timerState: TimerState) {
        _timerState.value = timerState.copy()
        Log.d(TAG, "[updateTimerState] - timeState: [$timerState]")
    }

    private fun isTimerNotRunningAndActive(): Boolean =
        !timerState.value.isRunning && timerState.value.isActive

    /**
     * Empty strings count as not set; resetManualFlight writes exactly these.
     */
    private fun isEquipmentSet(): Boolean =
        manualFlightLogState.value.droneId.isNotEmpty() && manualFlightLogState.value.batteryId.isNotEmpty()

    private fun isBatterySet(): Boolean =
        manualFlightLogState.value.batteryStart.isNotEmpty() && manualFlightLogState.value.batteryEnd.isNotEmpty()

    private fun isLocationSet(): Boolean = manualFlightLogState.value.location.isValid()

    /**
     * Submitting is allowed only when the timer is paused but active, a drone and a battery are
     * chosen, battery start and end are filled in, and the location is valid.
     */
    fun verifyManualFlightLogState(): Boolean {
        val isTimerNotRunningAndActive = isTimerNotRunningAndActive()
        val isEquipmentSet = isEquipmentSet()
        val isBatterySet = isBatterySet()
        val isLocationSet = isLocationSet()
        return isTimerNotRunningAndActive && isEquipmentSet && isBatterySet && isLocationSet
    }

    /**
     * Blocks the calling thread until the repository has exported its database as JSON; on the
     * main thread, the UI waits that long.
     */
    @Throws(InterruptedException::class)
    fun exportDbForDebugBlocking(): String =
        runBlocking { repository.exportDatabaseToJson() }
}
