/*
 * Holds the live streaming screen's state in one StateFlow, seeded from the persisted streaming
 * prefs and changed only by copy updates, with one-shot share results sent on a separate event
 * flow. Starting a stream flips isStreaming, persists the settings and launches a load with manual
 * "start", then the location self-heal and a 5 s recording status poll that runs while isStreaming
 * stays true. A mid-stream recording toggle sets recordingActionInFlight, which pauses that poll
 * until settleRecordingAfterAction has finished its own settle polls. The USB device list is
 * collected from the monitor from init onwards. After each change to the source, permission,
 * foreground or streaming state, reevaluateUsbPreview decides again whether the standalone preview
 * runs. checkUsbFlowGate closes that preview before a USB stream takes the device.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel

import android.app.Application
import android.location.Location
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevia.uav.core.common.api.RequestInterceptor
import com.brivevia.uav.core.common.api.handleApiResponse
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.location.legacy.MyLocation
import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.common.models.ShareOpType
import com.brivevia.uav.core.common.models.UiEvent
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.feature.streaming.StreamingController
import com.brivevia.uav.feature.streaming.StreamingLogCategory
import com.brivevia.uav.feature.streaming.UsbCaptureStreamCoordinator
import com.brivevia.uav.feature.streaming.UsbCaptureStreamCoordinator.BlockReason
import com.brivevia.uav.feature.streaming.UsbCaptureStreamCoordinator.UsbFlowGateResult
import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.model.EmailShareRequest
import com.brivevia.uav.feature.streaming.model.PinResetInfo
import com.brivevia.uav.feature.streaming.model.RoomShareRequest
import com.brivevia.uav.feature.streaming.model.StreamUiState
import com.brivevia.uav.feature.streaming.recording.MidStreamRecordingState
import com.brivevia.uav.feature.streaming.recording.foldRecordingStatus
import com.brivevia.uav.feature.streaming.recording.resolveMidStreamRecording
import com.brivevia.uav.feature.streaming.usb.UsbCaptureDevice
import com.brivevia.uav.feature.streaming.usb.UsbCaptureDeviceMonitor
import com.brivevia.uav.feature.streaming.usb.UsbPreviewMode
import com.brivevia.uav.feature.streaming.usb.UsbPreviewPolicy
import com.brivevia.uav.feature.streaming.usb.UsbSourcePreselect
import com.brivevia.uav.feature.streaming.usb.UvcPreviewController
import com.brivevia.uav.feature.streaming.usb.UvcPreviewFrame
import com.brivevia.uav.feature.streaming.usb.UvcPreviewFrames
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Runs the optional start/stop action and then the settle polls in the same coroutine, so the
 * periodic poll stays skipped until the recorder has settled or the 15 settle polls are used up.
 */
private suspend fun StreamViewModel.settleRecordingAfterAction(action: (suspend () -> Unit)?) {
    try {
        action?.invoke()
        pollUntilRecordingSettled()
    } finally {
        // Cleared in finally so that a throwing action or a cancelled coroutine still releases the
        // flag; left true, onRecordingToggle would ignore every later toggle and the periodic poll
        // would skip every round.
        recordingActionInFlight = false
    }
}

/**
 * State and actions of the live streaming screen: streaming info from the server (rooms, URLs,
 * transport, trial and licence state, recording control), the start/stop flag that the server is
 * told about, the stream settings, recording, room shares and the USB capture source.
 *
 * The foreground service itself is started by [com.brivevia.uav.feature.streaming.StreamingActivity]
 * through [StreamingController].
 */
@HiltViewModel
class StreamViewModel @Inject constructor(
    private val application: Application,
    internal val prefs: Prefs,
    private val sessionProvider: SessionProvider,
    internal val streamingRepository: com.brivevia.uav.feature.streaming.repository.StreamingRepository,
    internal val streamTransportResolver: com.brivevia.uav.feature.streaming.transport.StreamTransportResolver,
    private val usbCaptureDeviceMonitor: UsbCaptureDeviceMonitor,
    private val uvcPreviewController: UvcPreviewController,
    private val uvcPreviewFrames: UvcPreviewFrames,
    private val requestInterceptor: RequestInterceptor,
) : ViewModel() {

    /**
     * The single source of truth for the screen; internal so that the collectors and helpers in
     * this package can update it too.
     */
    internal val _uiState = MutableStateFlow(initialState())
    val uiState: StateFlow<StreamUiState> = _uiState.asStateFlow()

    internal val _emailSuggestions = MutableStateFlow<List<String>>(emptyList())
    val emailSuggestions: StateFlow<List<String>> = _emailSuggestions.asStateFlow()

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is dropped,
     * and emit suspends until every active collector has taken the event.
     */
    internal val _eventFlow = MutableSharedFlow<UiEvent>()
    val eventFlow: SharedFlow<UiEvent> = _eventFlow.asSharedFlow()

    /** Latest USB preview frame, published while a USB source is selected. */
    val usbPreviewFrames: StateFlow<UvcPreviewFrame?> = uvcPreviewFrames.frame

    /** Hash of the signed-in user, for the speed test and the QR web pages. */
    val userHash: String get() = sessionProvider.sharedUserHash.ifEmpty { requestInterceptor.userHash }

    /** Id of the signed-in user, for the QR web pages. */
    val userId: String get() = sessionProvider.sharedUserUniqueId.orEmpty()

    /** True from a mid-stream recording start/stop until the status poll has settled. */
    internal var recordingActionInFlight = false

    // ── USB source bookkeeping (see the collectors in this package) ──
    internal val usbPermissionDeniedDeviceIds = mutableSetOf<Int>()
    /**
     * Cleared whenever the user picks the screen as the source.
     */
    internal var reselectUsbOnAttach = false
    /**
     * While false, requestUsbPermission shows no prompt; selectUsbDeviceById and
     * requestUsbPermissionForSelected set it back to true.
     */
    internal var usbPermissionPromptAllowed = true
    /**
     * Set when a USB stream starts (toggleStreaming, checkUsbFlowGate); while true,
     * UsbPreviewPolicy keeps the standalone preview off.
     */
    internal var usbStreamHandoffInProgress = false
    /**
     * A requested device id that was not in the list yet; applyPendingUsbPreselect resolves it
     * against a later device list.
     */
    private var pendingUsbPreselectId: Int? = null
    /** The USB device the user chose last; restored after a stream on it ends. */
    private var intendedUsbDeviceId: Int? = null
    /**
     * One of the inputs to the preview policy; the preview only runs while the screen is marked
     * foreground.
     */
    private var screenForeground = false

    /**
     * The one periodic poll loop; resumeRecordingStatusPolling checks it so that a second loop is
     * never started next to a live one.
     */
    private var recordingPollJob: Job? = null

    /**
     * The monitor's start returns early once its receiver is registered, so each new ViewModel can
     * call it again. Both collections run for as long as viewModelScope does, and the fresh
     * BooleanRef gives the collector a mutable flag that lasts across emissions.
     */
    init {
        usbCaptureDeviceMonitor.start()
        viewModelScope.launch { usbCaptureDeviceMonitor.devices.collect(UsbDevicesCollector(this@StreamViewModel)) }
        viewModelScope.launch { StreamTripleFlow(_uiState).collect(WasStreamingCollector(this@StreamViewModel, Ref.BooleanRef())) }
    }

    /**
     * Read once when the ViewModel is built. If the prefs still record a running stream, the
     * screen starts with isStreaming true. Rooms and shares start empty until the info loads.
     */
    private fun initialState(): StreamUiState {
        val streamingPrefs = prefs.getStreamingPrefs()
        return StreamUiState(
            availableRooms = emptyList(),
            savedSharedRooms = emptyList(),
            selectedSharedRoom = null,
            selectedSharedRoomShares = emptyList(),
            isStreaming = streamingPrefs.isStreaming,
            micEnabled = streamingPrefs.streamingMicEnabled,
            autoBWEnabled = streamingPrefs.streamingAutoBWEnabled,
            resolutionIndex = streamingPrefs.streamingResolutionIndex,
            broadcastingExpanded = streamingPrefs.getBroadcastingExpanded(),
            recordingDisclosureExpanded = streamingPrefs.getRecordingDisclosureExpanded(),
        )
    }

    /**
     * Writes only to logcat at info level, with the category in brackets before the message.
     */
    fun appendLog(message: String, category: StreamingLogCategory) {
        Log.i(TAG, "[$category] $message")
    }

    // ── Streaming info ──────────────────────────────────────────────

    fun getStreamingInfo() {
        // The only caller here that passes useLoader = true.
        viewModelScope.launch { streamingInfoLoad(useLoader = true) }
    }

    fun getSharingInfo() {
        viewModelScope.launch {
            // A failed response is ignored; only a success fills the share id, URL and pin.
            handleApiResponse(streamingRepository.getSharingInfo()).onSuccess { info ->
                _uiState.update { it.copy(shareId = info.shareId, shareUrl = info.shareUrl, pin = info.pin) }
            }
        }
    }

    /** Re-reads the persisted stream settings and streaming flag. */
    fun refreshUiState() {
        // Touches only the four persisted fields; rooms, recording and USB state are left as they
        // are.
        val streamingPrefs = prefs.getStreamingPrefs()
        _uiState.update {
            it.copy(
                isStreaming = streamingPrefs.isStreaming,
                micEnabled = streamingPrefs.streamingMicEnabled,
                autoBWEnabled = streamingPrefs.streamingAutoBWEnabled,
                resolutionIndex = streamingPrefs.streamingResolutionIndex,
            )
        }
    }

    // ── Start / stop ────────────────────────────────────────────────

    /**
     * Flips the streaming flag and tells the server (`manual=start|stop`). Stopping also ends the
     * service when it is still marked as running.
     */
    fun toggleStreaming() {
        // Stop branch. The in-memory flag decides the branch, and the persisted flag decides
        // whether the controller is also asked to stop.
        if (_uiState.value.isStreaming) {
            if (prefs.getStreamingPrefs().isStreaming) {
                // A new controller is built from the prefs and the application context on each
                // call.
                StreamingController(prefs, application).stopStreaming()
            }
            stopStreaming()
            return
        }
        val state = _uiState.value
        // Set before isStreaming flips, so any preview reevaluation during the start already sees
        // the handoff and keeps the standalone preview closed.
        if (state.videoSource is StreamVideoSource.UsbCapture) usbStreamHandoffInProgress = true
        // Persists the settings the stream starts with, even if the user never touched a control.
        prefs.getStreamingPrefs().saveStreamingSettings(state.resolutionIndex, state.micEnabled, state.autoBWEnabled)
        // Resets any leftover recording state and elapsed time from a previous stream.
        _uiState.update { it.copy(isStreaming = true, midStreamRecording = MidStreamRecordingState(), recordingElapsedSeconds = 0) }
        viewModelScope.launch {
            // The location self-heal is armed only after this load returns, because both run in
            // the same coroutine.
            streamingInfoLoad(manual = "start")
            armBroadcastLocationSelfHeal(prefs.getSavedDeviceLocation().isValid())
        }
        // Must come after isStreaming is set to true, because resumeRecordingStatusPolling returns
        // at once while the stream is not marked running.
        resumeRecordingStatusPolling()
    }

    fun stopStreaming() {
        // The poll job is not cancelled here; its loop ends at its next isStreaming check, at most
        // one 5 s delay later.
        _uiState.update { it.copy(isStreaming = false, midStreamRecording = MidStreamRecordingState(), recordingElapsedSeconds = 0) }
        viewModelScope.launch { streamingInfoLoad(manual = "stop") }
    }

    /** The service ended the stream by itself (failure, projection revoked). */
    fun onStreamEndedExternally() {
        // Returns when already stopped, so a second end notice does not send another stop.
        if (!_uiState.value.isStreaming) return
        // Cleared before stopStreaming so that the persisted flag, read by initialState and
        // refreshUiState, agrees with the UI.
        prefs.getStreamingPrefs().isStreaming = false
        stopStreaming()
    }

    // ── Settings ────────────────────────────────────────────────────

    fun setMicEnabled(enabled: Boolean) {
        // Each setter updates the state first; saveSettings then writes all three values from that
        // state, so the persisted trio always matches it.
        _uiState.update { it.copy(micEnabled = enabled) }
        saveSettings()
    }

    fun setAutoBWEnabled(enabled: Boolean) {
        _uiState.update { it.copy(autoBWEnabled = enabled) }
        saveSettings()
    }

    fun setResolutionIndex(index: Int) {
        _uiState.update { it.copy(resolutionIndex = index) }
        saveSettings()
    }

    private fun saveSettings() {
        val state = _uiState.value
        prefs.getStreamingPrefs().saveStreamingSettings(state.resolutionIndex, state.micEnabled, state.autoBWEnabled)
    }

    fun setBroadcastingExpanded(expanded: Boolean) {
        // Written to prefs first so that initialState on the next screen reads the same value.
        prefs.getStreamingPrefs().setBroadcastingExpanded(expanded)
        _uiState.update { it.copy(broadcastingExpanded = expanded) }
    }

    fun setRecordingDisclosureExpanded(expanded: Boolean) {
        prefs.getStreamingPrefs().setRecordingDisclosureExpanded(expanded)
        _uiState.update { it.copy(recordingDisclosureExpanded = expanded) }
    }

    fun setTabIndex(index: Int) {
        _uiState.update { it.copy(tabIndex = index) }
    }

    // ── Recording ───────────────────────────────────────────────────

    fun acceptRecordingConsent() {
        prefs.getStreamingPrefs().setRecordingConsentAccepted(true)
    }

    /** Dismissing the consent leaves it unaccepted; the stream is not started. */
    fun onRecordingConsentDismissed() {
        appendLog("recording consent dismissed", StreamingLogCategory.PREFLIGHT)
    }

    /**
     * Before the stream this only sets the `record` directive sent with the start; during the
     * stream it starts or stops the cloud recording at once.
     */
    fun onRecordingToggle(on: Boolean) {
        val state = _uiState.value
        if (!state.isStreaming) {
            _uiState.update { it.copy(recordingOn = on) }
            return
        }
        // Ignored while an earlier action is still settling or while the control is not
        // interactive. Otherwise the flag is set here, synchronously, so a quick double tap
        // launches only one action.
        if (recordingActionInFlight || !state.recordingControl.interactive) return
        recordingActionInFlight = true
        _uiState.update {
            // Shows the transition at once, for example on=true gives starting=true and
            // stopping=false, before the server answers.
            it.copy(midStreamRecording = it.midStreamRecording.copy(starting = on, stopping = !on))
        }
        viewModelScope.launch { settleRecordingAfterAction { toggleMidStreamRecording(on) } }
    }

    fun resumeRecordingStatusPolling() {
        // A no-op while a loop is active or the stream is not running, so repeated calls keep
        // exactly one loop.
        if (recordingPollJob?.isActive == true || !_uiState.value.isStreaming) return
        recordingPollJob = viewModelScope.launch {
            while (isActive && _uiState.value.isStreaming) {
                // Skips the round while a start/stop is settling, so the fold here and the settle
                // polls do not both write midStreamRecording.
                if (!recordingActionInFlight) pollRecordingStatusOnce()
                delay(RECORDING_POLL_MS)
            }
        }
    }

    fun pauseRecordingStatusPolling() {
        // Cancels the loop; the next resume starts a fresh one if still streaming.
        recordingPollJob?.cancel()
        recordingPollJob = null
    }

    private suspend fun pollRecordingStatusOnce() {
        // A failed poll leaves the state unchanged. A success is merged into the current state
        // with foldRecordingStatus, unlike the settle polls, which replace it.
        handleApiResponse(streamingRepository.getRecordingStatus()).onSuccess { response ->
            val polled = resolveMidStreamRecording(response)
            _uiState.update {
                val folded = foldRecordingStatus(it.midStreamRecording, polled)
                // A null elapsed time shows as 0 seconds.
                it.copy(midStreamRecording = folded, recordingElapsedSeconds = folded.elapsedSeconds ?: 0)
            }
        }
    }

    /** Polls the recorder after a start/stop until it leaves the starting/stopping state. */
    internal suspend fun pollUntilRecordingSettled() {
        // At most 15 polls, 2 s apart, so about 30 s in all. Failed polls count against the 15 as
        // well.
        repeat(SETTLE_POLLS) {
            delay(SETTLE_POLL_MS)
            handleApiResponse(streamingRepository.getRecordingStatus()).onSuccess { response ->
                val polled = resolveMidStreamRecording(response)
                // Replaces the recording state outright with the polled value instead of folding
                // it in.
                _uiState.update { it.copy(midStreamRecording = polled, recordingElapsedSeconds = polled.elapsedSeconds ?: 0) }
                // Returns from pollUntilRecordingSettled itself and ends the repeat as soon as one
                // successful poll is no longer transitioning.
                if (!polled.transitioning) return
            }
        }
    }

    // ── Legacy sharing PIN ──────────────────────────────────────────

    fun saveSharingPin(pin: String) {
        viewModelScope.launch { postSharingPin(PinResetInfo(pinCode = pin)) }
    }

    internal fun savePin(pin: String) {
        // Also raises the saved-message flag; nothing in this class lowers it.
        _uiState.update { it.copy(pin = pin, pinSavedMessageVisible = true) }
    }

    // ── Rooms and shares ────────────────────────────────────────────

    internal fun getRoomShares(room: AvailableRoom?) {
        viewModelScope.launch { fetchRoomShares(room) }
    }

    fun selectSharedRoom(room: AvailableRoom?) {
        if (room == null) return
        // Clears the previous room's shares and sets loading before the fetch, so the old list is
        // not shown for the new room. A null room changes nothing.
        _uiState.update { it.copy(selectedSharedRoom = room, selectedSharedRoomShares = emptyList(), loading = true) }
        getRoomShares(room)
    }

    fun createOrEditShare(request: RoomShareRequest) {
        // Without a selected room, nothing is sent.
        val roomId = _uiState.value.selectedSharedRoom?.roomId ?: return
        // A request that carries a share hash edits that share; one without creates a new share.
        val type = if (request.shareHash != null) ShareOpType.EDIT else ShareOpType.CREATE
        viewModelScope.launch {
            handleApiResponse(streamingRepository.postCreateOrEditShare(roomId, request))
                .onSuccess {
                    _eventFlow.emit(UiEvent.OnSuccess(type))
                    // Refetches for the room selected when the call succeeds, which can differ
                    // from the room id sent if the selection changed meanwhile.
                    fetchRoomShares(_uiState.value.selectedSharedRoom)
                }.onFailure { _eventFlow.emit(UiEvent.OnError(it.message ?: "Failed to save the share.")) }
        }
    }

    fun deleteShare(shareHash: String) {
        val roomId = _uiState.value.selectedSharedRoom?.roomId ?: return
        viewModelScope.launch {
            handleApiResponse(streamingRepository.deleteShare(roomId, shareHash))
                .onSuccess {
                    _eventFlow.emit(UiEvent.OnSuccess(ShareOpType.DELETE))
                    fetchRoomShares(_uiState.value.selectedSharedRoom)
                }.onFailure { _eventFlow.emit(UiEvent.OnError(it.message ?: "Failed to delete the share.")) }
        }
    }

    fun sendEmailShare(shareHash: String, request: EmailShareRequest) {
        // Needs no selected room; the share hash alone identifies the target.
        viewModelScope.launch {
            handleApiResponse(streamingRepository.postEmailShare(shareHash, request))
                .onSuccess { _eventFlow.emit(UiEvent.OnSuccess(ShareOpType.EMAIL)) }
                .onFailure { _eventFlow.emit(UiEvent.OnError(it.message ?: "Failed to send the email.")) }
        }
    }

    fun onEmailQueryChanged(query: String) {
        // Each change launches its own lookup coroutine.
        viewModelScope.launch { getEmailAutoComplete(query) }
    }

    fun clearEmailSuggestions() {
        _emailSuggestions.value = emptyList()
    }

    /** Adds the stream to a saved shared room (from the QR web page); null error means success. */
    fun addStreamToRoom(room: SavedSharedRoom, onResult: (String?) -> Unit) {
        // A new StreamRoomAdder is built for each call.
        viewModelScope.launch { StreamRoomAdder(room, this@StreamViewModel, onResult).addStreamToRoom() }
    }

    fun removeSavedSharedRoom(room: SavedSharedRoom) {
        viewModelScope.launch {
            streamingRepository.removeSavedSharedRoom(room)
            // Reloads the info after the removal, with no loader and no manual directive.
            streamingInfoLoad()
        }
    }

    /** Turns streaming to one of the user's rooms on or off (the switch hands the room with its new state); stamped and persisted. */
    fun toggleAvailableRoom(room: AvailableRoom) {
        // Stamps the room with the current time in ms and persists it through updateAvailableRoom,
        // the same path selectAvailableRoom takes.
        updateAvailableRoom(room.copy(selected = System.currentTimeMillis()))
    }

    /** Picks which of the user's rooms the stream goes to. */
    fun selectAvailableRoom(room: AvailableRoom) {
        updateAvailableRoom(room.copy(selected = System.currentTimeMillis()))
    }

    private fun updateAvailableRoom(room: AvailableRoom) {
        // Persisted even when no room in the list has a matching roomId; in that case the list
        // shown stays unchanged.
        prefs.getStreamingPrefs().setSelectedAvailableRoom(room)
        _uiState.update { state ->
            state.copy(availableRooms = state.availableRooms.map { if (it.roomId == room.roomId) room else it })
        }
    }

    // ── Location self-heal ──────────────────────────────────────────

    internal fun persistDeviceLocation(lat: Double, lng: Double) {
        // Builds a Location with only latitude and longitude set, and saves it.
        prefs.setSavedDeviceLocation(Location("airdata").apply {
            latitude = lat
            longitude = lng
        })
    }

    internal suspend fun resendBroadcastLocation(lat: Double, lng: Double) {
        sendBroadcastLocation(lat, lng)
    }

    /**
     * Suspends until the callback resumes the continuation; a null pair means no fix, which the
     * self-heal loop retries after its delay.
     */
    internal suspend fun acquireDeviceLocationOnce(): Pair<Double, Double>? =
        suspendCancellableCoroutine { cont ->
            MyLocation.getInstance(false, prefs).getMyLocation(application, AcquireLocationCallback(cont))
        }

    // ── USB capture source ──────────────────────────────────────────

    fun setScreenForeground(foreground: Boolean) {
        screenForeground = foreground
        // Rescans when the screen comes to the front, since devices may have been plugged in or
        // out while it was hidden.
        if (foreground) usbCaptureDeviceMonitor.refresh()
        reevaluateUsbPreview()
    }

    fun onVideoSourceSelected(source: StreamVideoSource) {
        when (source) {
            is StreamVideoSource.UsbCapture -> selectUsbDeviceById(source.deviceId)
            StreamVideoSource.Screen -> {
                // Choosing the screen forgets the intended USB device, so
                // restoreUsbSelectionIfIntended will not switch back to it.
                intendedUsbDeviceId = null
                reselectUsbOnAttach = false
                _uiState.update { it.copy(videoSource = StreamVideoSource.Screen, usbPermissionDenied = false) }
                reevaluateUsbPreview()
            }
        }
    }

    /**
     * Selects the attached USB device [deviceId] (-1: any). When it is not listed yet the request
     * is kept and applied once the device appears. USB permission is asked unless [skipPermission].
     */
    fun selectUsbDeviceById(deviceId: Int, skipPermission: Boolean = false): Boolean {
        val devices = _uiState.value.usbCaptureDevices
        // ANY_DEVICE matches the first listed device; any other id must match exactly.
        val device = devices.firstOrNull { deviceId == StreamVideoSource.UsbCapture.ANY_DEVICE || it.deviceId == deviceId }
        if (device == null) {
            // Remembers the request and returns false; the source itself stays unchanged.
            pendingUsbPreselectId = deviceId
            return false
        }
        pendingUsbPreselectId = null
        intendedUsbDeviceId = device.deviceId
        // An explicit selection allows the permission prompt again. It does not clear an earlier
        // denial kept in usbPermissionDeniedDeviceIds.
        usbPermissionPromptAllowed = true
        _uiState.update { it.copy(videoSource = StreamVideoSource.UsbCapture(device.deviceId), usbPermissionDenied = false) }
        // applyPendingUsbPreselect passes skipPermission = true, so a deferred selection shows no
        // prompt.
        if (!skipPermission) requestUsbPermission(device.deviceId)
        reevaluateUsbPreview()
        return true
    }

    /** Asks for USB permission for the selected device again (the "Allow" button). */
    fun requestUsbPermissionForSelected() {
        val source = _uiState.value.videoSource as? StreamVideoSource.UsbCapture ?: return
        // The "Allow" button removes the stored denial; without this, requestUsbPermission would
        // stay silent for that device.
        usbPermissionDeniedDeviceIds.remove(source.deviceId)
        usbPermissionPromptAllowed = true
        requestUsbPermission(source.deviceId)
    }

    private fun requestUsbPermission(deviceId: Int) {
        // No prompt once prompting is disabled or this device was denied before, so a denial is
        // not asked again on every reselect.
        if (!usbPermissionPromptAllowed || deviceId in usbPermissionDeniedDeviceIds) return
        usbCaptureDeviceMonitor.requestPermission(deviceId) { granted ->
            if (!granted) usbPermissionDeniedDeviceIds += deviceId
            _uiState.update { it.copy(usbPermissionDenied = !granted) }
            reevaluateUsbPreview()
        }
    }

    fun onUsbCameraPermissionResult(granted: Boolean) {
        // A refused camera permission marks the USB camera unavailable, which keeps the preview
        // off and makes checkUsbFlowGate block.
        _uiState.update { it.copy(usbCameraUnavailable = !granted) }
        reevaluateUsbPreview()
    }

    internal fun applyPendingUsbPreselect(list: List<UsbCaptureDevice>) {
        // Does nothing when no request is pending.
        val requested = pendingUsbPreselectId ?: return
        when (val result = UsbSourcePreselect.resolve(requested, list, _uiState.value.isStreaming)) {
            is UsbSourcePreselect.Result.Select -> selectUsbDeviceById(result.deviceId, skipPermission = true)
            UsbSourcePreselect.Result.Drop -> pendingUsbPreselectId = null
            UsbSourcePreselect.Result.Retry -> Unit
        }
    }

    /** After a stream ends, puts the USB device the user had chosen back as the source. */
    internal fun restoreUsbSelectionIfIntended() {
        // Acts only when a USB device was chosen, the source is no longer USB and that same device
        // is still listed.
        val intended = intendedUsbDeviceId ?: return
        val state = _uiState.value
        if (state.videoSource is StreamVideoSource.UsbCapture) return
        if (state.usbCaptureDevices.any { it.deviceId == intended }) {
            _uiState.update { it.copy(videoSource = StreamVideoSource.UsbCapture(intended)) }
        }
    }

    /** Runs or stops the standalone USB preview as [UsbPreviewPolicy] decides. */
    internal fun reevaluateUsbPreview() {
        val state = _uiState.value
        val usb = state.videoSource as? StreamVideoSource.UsbCapture
        // Example: the device is listed and permitted and the camera is available, so attached is
        // true; a denied permission alone makes it false.
        val attached = usb != null && state.usbCaptureDevices.any { it.deviceId == usb.deviceId } &&
            !state.usbPermissionDenied && !state.usbCameraUnavailable
        val mode = UsbPreviewPolicy.mode(
            isUsbSourceSelected = usb != null,
            isSelectedDeviceAttached = attached,
            isScreenForeground = screenForeground,
            isStreaming = state.isStreaming,
            streamStartInProgress = usbStreamHandoffInProgress,
        )
        // Publishing follows the selection, not the preview mode, so frames keep flowing while a
        // USB source is chosen even with the preview off.
        uvcPreviewFrames.publishingEnabled = usb != null
        // With USB selected and attached, the screen in front, no stream and no handoff, the
        // policy gives STANDALONE_CAMERA and the preview opens that device. A false value in any
        // one of these stops it.
        if (mode == UsbPreviewMode.STANDALONE_CAMERA && usb != null) {
            uvcPreviewController.start(usb.deviceId)
        } else {
            uvcPreviewController.stop()
        }
        // The last frame is cleared only when no USB source remains.
        if (usb == null) uvcPreviewFrames.clear()
        // Writes only when visibility actually changes.
        if (state.usbPreviewVisible != (usb != null)) {
            _uiState.update { it.copy(usbPreviewVisible = usb != null) }
        }
    }

    /** Makes sure the USB device is attached and that the app may open it. */
    suspend fun ensureUsbFlowDependencies(deviceId: Int, requestMicrophone: Boolean): UsbFlowGateResult {
        appendLog("USB dependencies for $deviceId (microphone=$requestMicrophone)", StreamingLogCategory.PREFLIGHT)
        // An unlisted device is blocked before any permission request.
        if (_uiState.value.usbCaptureDevices.none { it.deviceId == deviceId }) {
            return UsbFlowGateResult.Blocked(BlockReason.DEVICE_NOT_ATTACHED)
        }
        // A device that already has permission is ready without a prompt.
        if (usbCaptureDeviceMonitor.hasPermission(deviceId)) return UsbFlowGateResult.Ready
        // Suspends until the permission broadcast arrives. The isActive check keeps a cancelled
        // wait from being resumed. This path ignores usbPermissionPromptAllowed and the denied
        // set.
        val granted = suspendCancellableCoroutine { cont ->
            usbCaptureDeviceMonitor.requestPermission(deviceId) { if (cont.isActive) cont.resume(it) }
        }
        if (!granted) {
            // Records the denial the same way requestUsbPermission does.
            usbPermissionDeniedDeviceIds += deviceId
            _uiState.update { it.copy(usbPermissionDenied = true) }
            return UsbFlowGateResult.Blocked(BlockReason.USB_PERMISSION_DENIED)
        }
        return UsbFlowGateResult.Ready
    }

    /**
     * The last check before the USB stream starts. On success the standalone preview is closed so
     * the stream's capturer can open the device.
     */
    suspend fun checkUsbFlowGate(deviceId: Int): UsbFlowGateResult {
        val state = _uiState.value
        // Checked in this order, and the first match wins: a stream that is running with no
        // transport reports ALREADY_STREAMING.
        val reason = when {
            state.isStreaming -> BlockReason.ALREADY_STREAMING
            state.transport == null -> BlockReason.NO_TRANSPORT
            state.usbCameraUnavailable -> BlockReason.CAMERA_PERMISSION_DENIED
            state.usbCaptureDevices.none { it.deviceId == deviceId } -> BlockReason.DEVICE_NOT_ATTACHED
            !usbCaptureDeviceMonitor.hasPermission(deviceId) -> BlockReason.USB_PERMISSION_DENIED
            else -> null
        }
        if (reason != null) return UsbFlowGateResult.Blocked(reason)
        // Set before the preview is stopped, so a reevaluation in between keeps the preview closed
        // instead of reopening it.
        usbStreamHandoffInProgress = true
        // Suspends until the preview has released the device, so the stream's capturer can open
        // it.
        uvcPreviewController.stopAndWait()
        return UsbFlowGateResult.Ready
    }

    override fun onCleared() {
        // Stops the preview so it does not outlive the screen's ViewModel.
        uvcPreviewController.stop()
        super.onCleared()
    }

    /**
     * The periodic poll runs every 5 s; settle polling allows 15 × 2 s = 30 s at most.
     */
    private companion object {
        const val TAG = "StreamViewModel"
        const val RECORDING_POLL_MS = 5_000L
        const val SETTLE_POLL_MS = 2_000L
        const val SETTLE_POLLS = 15
    }
}
