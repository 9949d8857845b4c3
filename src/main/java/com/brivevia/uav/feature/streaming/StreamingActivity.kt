/*
 * Hosts the streaming screen: it builds the Compose UI and turns the start/stop button into a
 * chain of permission, recording-consent, Wi-Fi and capture steps that end in StreamingController
 * starting the foreground StreamService. There are two start paths. Screen capture needs a
 * MediaProjection consent result first, and a USB capture device runs selection, dependency and
 * gate checks in a coroutine. After a start the activity binds to the service, and the connection
 * installs a callback that relays service events back. The composition stores lambdas in two
 * activity fields so those callbacks can relaunch capture or notify the view model. A USB device
 * id from the launching or a new intent flows through a state flow into a one-shot preselection
 * effect.
 */
package com.brivevia.uav.feature.streaming

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.IBinder
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.addCallback
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions
import com.brivevia.uav.core.common.helpers.ConnectionUtils
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.core.common.location.LocationViewModel
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.logging.Category
import com.brivevia.uav.core.logging.Logger
import com.brivevia.uav.feature.streaming.engine.StreamEndReason
import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.transport.StreamTransport
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel
import com.brivevia.uav.feature.streaming.usb.UsbCaptureDeviceMonitor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

const val TAG = "StreamingActivity"

@AndroidEntryPoint
class StreamingActivity : Hilt_StreamingActivity() {

    companion object {
        /**
         * Intent extra holding an Int USB device id; read by usbPreselectDeviceId in both onCreate
         * and onNewIntent.
         */
        const val EXTRA_PRESELECT_USB_DEVICE_ID = "preselect_usb_device_id"
    }

    // ViewModels
    private val networkStateViewModel: NetworkStateViewModel by viewModels()

    // Pending USB device preselection from the launching intent
    private val usbPreselectRequest = MutableStateFlow<Int?>(null)

    // Bound foreground streaming service
    private var boundService: StreamService? = null
    /**
     * True only between onServiceConnected and an unbind or disconnect, so unbindStreamService
     * calls unbindService at most once per connection.
     */
    private var serviceBound = false

    @Inject
    lateinit var streamingController: StreamingController

    @Inject
    lateinit var usbCaptureDeviceMonitor: UsbCaptureDeviceMonitor

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var logger: Logger

    /** Lambda set by the Compose layer so the service callback can re-launch screen capture. */
    private var launchScreenCaptureForFallback: (() -> Unit)? = null

    /** Holds the RTMP URL while we wait for the user to approve the fallback screen-capture dialog. */
    private var pendingFallbackRtmpUrl: String? = null

    /**
     * One connection object is passed to every bindService call here, so a single unbindService
     * call releases whichever binding is active.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // Casting to LocalBinder gives a direct reference to the service object instead of
            // going through IPC.
            val localBinder = binder as StreamService.LocalBinder
            boundService = localBinder.getService()
            serviceBound = true
            
            // Installed again on every connection, so a rebind on resume replaces the previous
            // callback; several events are deliberately left empty.
            boundService?.setCallback(object : StreamServiceCallback {
                override fun onPipConfigurationChanged(
                    pipMode: PipMode,
                    pipPosition: PipPosition
                ) {

                }

                override fun onTransportChangeResult(
                    transport: StreamTransport,
                    success: Boolean,
                    errorMessage: String?
                ) {

                }

                override fun onThermalThrottleChanged(level: Int) {

                }

                // Unbinding first and then clearing the persisted streaming flag keeps the
                // activity from holding a binding to a service that has already stopped.
                override fun onServiceStopped() {
                    runOnUiThread {
                        unbindStreamService()
                        streamingController.resetService()
                    }
                }

                // The stored URL marks the next screen-capture result as a fallback restart;
                // screenCaptureLauncher's callback reads and clears it.
                override fun onScreenCaptureUnavailable() {
                    runOnUiThread {
                        Toast.makeText(
                            this@StreamingActivity,
                            getString(R.string.streaming_screen_capture_session_needed),
                            Toast.LENGTH_LONG
                        ).show()
                        // Does nothing until the Compose layer has installed the lambda.
                        // The RTMP URL to restart with comes from the session that failed.
                        pendingFallbackRtmpUrl = boundService?.rtmpFallbackUrl
                        // The resulting dialog answer arrives in screenCaptureLauncher's callback,
                        // which takes the RTMP restart branch only because pendingFallbackRtmpUrl
                        // is set.
                        launchScreenCaptureForFallback?.invoke()
                    }
                }

                override fun onStreamEnded(reason: StreamEndReason) {
                    runOnUiThread {
                        logger.debug(Category.Streaming, "StreamService reported stream ended externally: ${reason::class.simpleName}")
                        // Only the bonded-connection failure kind gets an extra toast. Every end
                        // reason, that one included, is then passed to the view model through
                        // onStreamEndedExternally, which stays null until the first composition.
                        if (reason is StreamEndReason.Error && reason.kind == StreamErrorKind.SRTLA_CONNECTION_FAILED) {
                            Toast.makeText(
                                this@StreamingActivity,
                                getString(R.string.streaming_bonded_automatic_failover),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        onStreamEndedExternally?.invoke()
                    }
                }

                override fun onServiceStarted() {}
                override fun onNetworkChanged(isOnWifi: Boolean, isOnCellular: Boolean) {}
                override fun onBonderInfo(info: String) {}
                override fun onStreamsUpdated(rtmpUrls: List<String>, isLandscape: Boolean, transport: StreamTransport?) {}
                override fun onSrtLaDebugStats(stats: LibSRTLAStats?) {}
            })
        }

        // Called when the service's process dies, not on a normal unbind; clearing serviceBound
        // means a later unbindStreamService skips unbindService.
        override fun onServiceDisconnected(name: ComponentName?) {
            logger.debug(Category.Streaming, "StreamService disconnected (before=$serviceBound)")
            boundService = null
            serviceBound = false
        }
    }

    /** Set by the Compose layer so the service callback can notify the ViewModel of external stream-end events. */
    private var onStreamEndedExternally: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.debug(Category.Streaming, "StreamingActivity onCreate")

        // Read before setContent so the first composition already sees the id, and the
        // LaunchedEffect keyed on it runs with it.
        usbPreselectRequest.value = usbPreselectDeviceId(intent)

        // Back always goes through exitToHomeOrBack, so leaving this screen as the task root opens
        // the app's launch activity instead of closing the task.
        onBackPressedDispatcher.addCallback(this) {
            exitToHomeOrBack()
        }

        // Enable edge-to-edge for proper status bar/navigation bar handling
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )

        // Additional edge-to-edge window configuration
        @Suppress("DEPRECATION")
        run {
            // Clearing the translucent flags and drawing system bar backgrounds lets the
            // transparent bar colours set next take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
            // Set decor fits system windows to false for edge-to-edge
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

        setContent {
            val context = LocalContext.current

            // Create ViewModels
            val locationViewModel: LocationViewModel = hiltViewModel()
            val streamingViewModel: StreamViewModel = hiltViewModel()

            // Collect streaming UI state
            val uiState by streamingViewModel.uiState.collectAsStateWithLifecycle()

            val usbDeviceToPreselect by usbPreselectRequest.collectAsStateWithLifecycle()
            // Keyed on the requested id: a new id from onNewIntent restarts the effect. Resetting
            // the flow to null at the end makes that rerun return at once and lets the same id be
            // requested again later.
            LaunchedEffect(usbDeviceToPreselect) {
                val deviceId = usbDeviceToPreselect ?: return@LaunchedEffect
                streamingViewModel.appendLog(LocalizationHelper.get(this@StreamingActivity, R.string.streaming_log_usb_preselect_begin, deviceId), category = StreamingLogCategory.PREFLIGHT)
                // skipPermission = true selects without prompting; false means the id did not
                // resolve, e.g. -1 from an extra of the wrong type, and only a warning and log
                // entry follow.
                val selected = streamingViewModel.selectUsbDeviceById(deviceId, skipPermission = true)
                if (selected) {
                    streamingViewModel.appendLog(LocalizationHelper.get(this@StreamingActivity, R.string.streaming_log_usb_preselect_selected, deviceId), category = StreamingLogCategory.PREFLIGHT)
                } else {
                    logger.warn(com.brivevia.uav.core.logging.Category.Streaming, "USB Devices: preselect failed since device_id=$deviceId did not resolve in VideoSource.UsbCapture")
                    streamingViewModel.appendLog(LocalizationHelper.get(this@StreamingActivity, R.string.streaming_log_usb_preselect_unresolved, deviceId), category = StreamingLogCategory.PREFLIGHT)
                }
                usbPreselectRequest.value = null
            }

            // Collect suggestions for email autocomplete
            val suggestions by streamingViewModel.emailSuggestions.collectAsStateWithLifecycle()

            // Dialog visibility states
            var showWifiDialog by remember { mutableStateOf(false) }
            // Set when permissions pass but a licensed recording control has no stored consent
            // yet; accepting the dialog continues with proceedToStartStreaming.
            var showRecordingConsentDialog by remember { mutableStateOf(false) }

            // Tracks whether we're returning from a child screen
            var isReturningFromChild by remember { mutableStateOf(false) }

            // Check provider availability
            if (!isFinishing && !prefs.settingsProvider.getIsProviderAvailable()) {
                // Finishes and relaunches the app's start activity; the isFinishing check stops
                // later recompositions from repeating this after finish().
                checkProviderOrRelaunch()
            }

            // Lifecycle observer for refreshing data
            val lifecycleOwner = LocalLifecycleOwner.current

            // Keyed on the lifecycle owner, so the observer is removed and re-added only when the
            // owner changes.
            DisposableEffect(lifecycleOwner) {
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_START) {
                        // Recording-status polling runs only between ON_START and ON_STOP.
                        streamingViewModel.resumeRecordingStatusPolling()
                    }
                    if (event == Lifecycle.Event.ON_STOP) {
                        streamingViewModel.pauseRecordingStatusPolling()
                        // Only mark foregrounded-out on a real background, not a config
                        // change (rotation).
                        if (!isChangingConfigurations) {
                            streamingViewModel.setScreenForeground(false)
                        }
                    }
                    // Foreground is reported on every resume. The streaming, sharing and UI-state
                    // refresh runs only while isReturningFromChild is false.
                    if (event == Lifecycle.Event.ON_RESUME) {
                        streamingViewModel.setScreenForeground(true)
                        if (!isReturningFromChild) {
                            isReturningFromChild = false
                            logger.debug(Category.Streaming, "Lifecycle.Event.ON_RESUME: Refreshing Streaming Info")
                            streamingViewModel.getStreamingInfo()
                            streamingViewModel.getSharingInfo()
                            streamingViewModel.refreshUiState()
                        }
                        // If streaming is active, ensure service connection is re-established
                        if (uiState.isStreaming) {
                            // An active stream outlives the activity's binding, so each resume
                            // binds again to get the callback back; BIND_AUTO_CREATE also creates
                            // the service if it is absent.
                            logger.debug(Category.Streaming, "Rebinding to StreamService on resume")
                            val bindIntent = Intent(this@StreamingActivity, StreamService::class.java)
                            bindService(bindIntent, connection, Context.BIND_AUTO_CREATE)
                        }
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose {
                    // Without removal the observer would keep firing into a composition that has
                    // left.
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }

            // ── USB Capture preflight ────────────────────────────────────────────
            // A USB capture source needs the CAMERA permission before streaming.
            val usbPreflightVideoSource = uiState.videoSource as? StreamVideoSource.UsbCapture
            // The result only reaches the view model. Starting still waits for the button, which
            // in the USB flow does nothing until CAMERA is granted.
            val cameraPermissionLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { granted ->
                logger.debug(Category.Streaming, "USB-flow CAMERA permission result: granted=$granted")
                streamingViewModel.onUsbCameraPermissionResult(granted)
            }
            // Queried fresh on every call rather than held as state, so callers see the current
            // grant right after the dialog closes.
            val isCameraGranted: () -> Boolean = {
                ContextCompat.checkSelfPermission(
                    this@StreamingActivity,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            }

            // Keyed on whether a USB source is selected, not on which one. Switching between two
            // USB devices does not rerun it, and the prompt can reappear only when the source
            // flips from non-USB to USB.
            LaunchedEffect(usbPreflightVideoSource != null) {
                if (usbPreflightVideoSource != null) {
                    val preflightAction = UsbCaptureStreamCoordinator.preflightActionFor(
                        cameraPermissionGranted = isCameraGranted(),
                    )
                    logger.debug(Category.Streaming, "USB-flow launching with source=${usbPreflightVideoSource.logLabel}, preflight=$preflightAction")
                    // Any other preflight action needs nothing here.
                    if (preflightAction == UsbCapturePreflightAction.RequestCameraPermission) {
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            }

            // Permissions to request
            val permissionsToRequest = StreamPermissions.permissionsToRequest(
                uiState.transport is StreamTransport.Whip,
                micEnabled = uiState.micEnabled,
                isAndroid11Plus = AndroidVersionExtensions.isAndroid11Plus,
                isAndroid14Plus = AndroidVersionExtensions.isAndroid14Plus,
                isUsbCaptureSource = usbPreflightVideoSource != null,
            )

            // Holds the verdict of the last multi-permission request; written only by the
            // permission callback below.
            var authorized by remember { mutableStateOf(false) }

            // Screen capture launcher for foreground service
            val screenCaptureLauncher = rememberLauncherForActivityResult(
                contract = object : ActivityResultContract<Unit, Intent?>() {
                    override fun createIntent(context: Context, input: Unit): Intent {
                        val projectionManager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                        return projectionManager.createScreenCaptureIntent()
                    }

                    // A cancelled or refused dialog becomes null, so the callback tells consent
                    // from refusal by data alone.
                    override fun parseResult(resultCode: Int, intent: Intent?): Intent? =
                        if (resultCode == Activity.RESULT_OK) intent else null
                }
            ) { data: Intent? ->
                val pendingUrl = pendingFallbackRtmpUrl
                // Cleared before branching so a fallback is one-shot. URL and data restart as
                // RTMP, URL alone stops the stream, data alone is a normal start, and neither
                // shows the refusal toast.
                pendingFallbackRtmpUrl = null
                if (pendingUrl != null && data != null) {
                    logger.debug(Category.Streaming, "Fallback screen-capture granted — restarting service as RTMP")
                    // The fallback always restarts with an RTMP transport built from the stored
                    // URL, whatever transport the UI state holds.
                    streamingController.startStreamService(
                        resultCode = Activity.RESULT_OK,
                        data = data,
                        transport = com.brivevia.uav.feature.streaming.transport.StreamTransport.Rtmp(pendingUrl),
                        micEnabled = uiState.micEnabled,
                        autoBWEnabled = uiState.autoBWEnabled
                    )
                } else if (pendingUrl != null) {
                    // User denied the capture prompt — abandon the fallback and stop cleanly.
                    logger.debug(Category.Streaming, "Fallback screen-capture denied — stopping stream")
                    // Both the service and the view model are stopped, so the persisted flag and
                    // the UI state agree that nothing streams.
                    streamingController.stopStreaming()
                    streamingViewModel.stopStreaming()
                    Toast.makeText(this@StreamingActivity, LocalizationHelper.get(this@StreamingActivity, com.brivevia.uav.core.common.R.string.streaming_error_capture_denied), Toast.LENGTH_SHORT).show()
                } else if (data != null) {
                    // The service start waits for the location callback; the location itself is
                    // not passed on in this screen-capture path.
                    locationViewModel.updateLocationIfNeeded(
                        callback = { location ->
                            streamingViewModel.toggleStreaming()
                            logger.debug(Category.Streaming, "Launching screen capture")
                            val transport = uiState.transport ?: run {
                                logger.error(Category.Streaming, "startStreamService: no transport in UI state; aborting")
                                return@updateLocationIfNeeded
                            }
                            val bindIntent = streamingController.startStreamService(
                                resultCode = Activity.RESULT_OK,
                                data = data,
                                transport = transport,
                                micEnabled = uiState.micEnabled,
                                autoBWEnabled = uiState.autoBWEnabled
                            )
                            bindService(bindIntent, connection, Context.BIND_AUTO_CREATE)
                        }
                    )
                } else {
                    logger.debug(Category.Streaming, "Screen capture denied!")
                    Toast.makeText(this@StreamingActivity, LocalizationHelper.get(this@StreamingActivity, com.brivevia.uav.core.common.R.string.streaming_error_capture_denied), Toast.LENGTH_SHORT).show()
                }
            }

            // Expose lambdas so the StreamServiceCallback can re-launch screen capture
            // and report externally ended streams to the ViewModel.
            SideEffect {
                // SideEffect runs after each successful composition, so the activity fields are
                // refreshed with lambdas over the current launcher and view model.
                launchScreenCaptureForFallback = { screenCaptureLauncher.launch(Unit) }
                onStreamEndedExternally = { streamingViewModel.onStreamEndedExternally() }
            }

            // Runs in lifecycleScope, so the steps are cancelled with the activity. The order is
            // normalize the id, log, ensure the selection, check dependencies, check the gate,
            // wait for location, then start and bind.
            val startUsbCaptureStream: (Int) -> Unit = { deviceId ->
                lifecycleScope.launch {
                    val normalized = UsbCaptureStreamCoordinator.normalizePreferredDeviceId(deviceId)
                    streamingViewModel.appendLog(
                        LocalizationHelper.get(
                            this@StreamingActivity,
                            R.string.streaming_log_usb_flow_begin,
                            normalized,
                            uiState.usbCaptureDevices.size,
                            ((uiState.videoSource as? StreamVideoSource.UsbCapture)?.deviceId ?: uiState.usbCaptureDevices.firstOrNull()?.deviceId)?.toString()
                                ?: LocalizationHelper.get(this@StreamingActivity, R.string.streaming_na),
                        ),
                        category = StreamingLogCategory.PREFLIGHT,
                    )

                    // Given the current selection and a snapshot of known device ids, the
                    // coordinator returns the id actually used; every later step and log uses it,
                    // not normalized.
                    val selectedUsbId = UsbCaptureStreamCoordinator.ensureUsbDeviceSelected(
                        deviceId = normalized,
                        currentSelectedDeviceId = (uiState.videoSource as? StreamVideoSource.UsbCapture)?.deviceId,
                        snapshotDeviceIds = uiState.usbCaptureDevices.map { device -> device.deviceId },
                        selectByDeviceId = { streamingViewModel.selectUsbDeviceById(it) },
                    )
                    streamingViewModel.appendLog(
                        LocalizationHelper.get(this@StreamingActivity, R.string.streaming_log_usb_program_selected, selectedUsbId),
                        category = StreamingLogCategory.PREFLIGHT,
                    )

                    // requestMicrophone is true only when RECORD_AUDIO is already granted. A
                    // Blocked result logs the localized reason and ends the coroutine before the
                    // gate check.
                    val usbPermissionsResult = streamingViewModel.ensureUsbFlowDependencies(
                        deviceId = selectedUsbId,
                        requestMicrophone = ContextCompat.checkSelfPermission(
                            this@StreamingActivity,
                            Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_GRANTED,
                    )
                    if (usbPermissionsResult is UsbCaptureStreamCoordinator.UsbFlowGateResult.Blocked) {
                        val reason = usbPermissionsResult.reason
                        streamingViewModel.appendLog(
                            LocalizationHelper.get(
                                this@StreamingActivity,
                                R.string.streaming_log_usb_flow_skipped,
                                selectedUsbId,
                                LocalizationHelper.get(
                                    this@StreamingActivity,
                                    LocalizationHelper.usbFlowGateBlockedReasonLabelResId(reason),
                                ),
                            ),
                            category = StreamingLogCategory.PREFLIGHT,
                        )
                        return@launch
                    }

                    // The second gate runs only after dependencies pass, and its Blocked reason
                    // uses a different log string, which tells the two stop points apart in the
                    // log.
                    val usbGateResult = streamingViewModel.checkUsbFlowGate(selectedUsbId)
                    if (usbGateResult is UsbCaptureStreamCoordinator.UsbFlowGateResult.Blocked) {
                        val reason = usbGateResult.reason
                        streamingViewModel.appendLog(
                            LocalizationHelper.get(
                                this@StreamingActivity,
                                R.string.streaming_log_usb_flow_blocked,
                                selectedUsbId,
                                LocalizationHelper.get(
                                    this@StreamingActivity,
                                    LocalizationHelper.usbFlowGateBlockedReasonLabelResId(reason),
                                ),
                            ),
                            category = StreamingLogCategory.PREFLIGHT,
                        )
                        return@launch
                    }

                    // Here the location is forwarded to startUsbCaptureService. Audio needs both
                    // the preference and a current RECORD_AUDIO grant, e.g. preference on with
                    // permission denied gives micEnabled = false.
                    locationViewModel.updateLocationIfNeeded(
                        callback = { location ->
                            streamingViewModel.toggleStreaming()
                            streamingViewModel.appendLog(
                                LocalizationHelper.get(this@StreamingActivity, R.string.streaming_log_usb_flow_starting, selectedUsbId),
                                category = StreamingLogCategory.PREFLIGHT,
                            )
                            val transport = uiState.transport ?: run {
                                logger.error(Category.Streaming, "USB start: no transport in UI state; aborting")
                                return@updateLocationIfNeeded
                            }
                            val bindIntent = streamingController.startUsbCaptureService(
                                transport = transport,
                                lastLocation = location,
                                micEnabled = uiState.micEnabled && ContextCompat.checkSelfPermission(
                                    this@StreamingActivity,
                                    Manifest.permission.RECORD_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED,
                                autoBitrateEnabled = uiState.autoBWEnabled,
                                deviceId = selectedUsbId,
                            )
                            bindService(bindIntent, connection, Context.BIND_AUTO_CREATE)
                            streamingViewModel.appendLog(
                                LocalizationHelper.get(this@StreamingActivity, R.string.streaming_log_usb_flow_started, selectedUsbId),
                                category = StreamingLogCategory.PREFLIGHT,
                            )
                        }
                    )
                }
            }

            // Shared final step for the button, the permission callback and the consent dialog.
            // USB sources go to startUsbCaptureStream; other sources may first get the Wi-Fi
            // alert, otherwise the screen-capture dialog.
            val proceedToStartStreaming: () -> Unit = {
                if (usbPreflightVideoSource != null) {
                    startUsbCaptureStream(usbPreflightVideoSource.deviceId)
                } else {
                    // Check if stream wifi alert should be shown
                    val showWifiAlert = prefs.getStreamingPrefs().shouldShowStreamWifiAlert()
                    // The alert needs both the preference and a Wi-Fi connection; in every other
                    // case capture launches directly.
                    if (showWifiAlert && ConnectionUtils.isConnectedWifi(context)) {
                        showWifiDialog = true
                    } else {
                        logger.debug(Category.Streaming, "Launching screen capture")
                        screenCaptureLauncher.launch(Unit)
                    }
                }
            }

            // Permissions launcher
            val launcher = rememberLauncherForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                if (StreamPermissions.isAudioDenied(permissions)) {
                    logger.debug(Category.Streaming, "RECORD_AUDIO denied — starting stream without microphone")
                    // A denied microphone turns audio off instead of blocking; canStartStreaming
                    // still passes because RECORD_AUDIO is the one permission allowed to be false.
                    streamingViewModel.setMicEnabled(false)
                }
                // An empty result map counts as authorized; RequestMultiplePermissions returns one
                // when the request is cancelled.
                authorized = StreamPermissions.canStartStreaming(permissions)
                logger.debug(Category.Streaming, "Permission result: authorized = $authorized")

                if (authorized) {
                    // Consent-before-start: show the disclaimer until the user has accepted it.
                    if (uiState.recordingControl.licensed &&
                        !prefs.getStreamingPrefs().hasAcceptedRecordingConsent()) {
                        showRecordingConsentDialog = true
                    } else {
                        proceedToStartStreaming()
                    }
                } else {
                    isReturningFromChild = false // Reset flag on permission denial
                }
            }

            // Apply the app theme
            AirDataTheme (
                darkTheme = false
            ) {
                // StreamingContent gets only state and callbacks. Dialog flags live in this
                // composition, and accepting consent records it through the view model before
                // starting.
                StreamingContent(
                    onBack = { exitToHomeOrBack() },
                    showWifiDialog = showWifiDialog,
                    onWifiDialogDismiss = { showWifiDialog = false },
                    showRecordingConsentDialog = showRecordingConsentDialog,
                    onRecordingConsentDismiss = {
                        showRecordingConsentDialog = false
                        streamingViewModel.onRecordingConsentDismissed()
                    },
                    onAcceptAndStartStreaming = {
                        showRecordingConsentDialog = false
                        streamingViewModel.acceptRecordingConsent()
                        proceedToStartStreaming()
                    },
                    viewModel = streamingViewModel,
                    isReturningFromChild = isReturningFromChild,
                    setReturningFromChild = { isReturningFromChild = it },
                    uiState = uiState,
                    emailSuggestions = suggestions,
                    usbPreflightVideoSource = usbPreflightVideoSource,
                    onRequestCameraPermission = { cameraPermissionLauncher.launch(Manifest.permission.CAMERA) },
                    isCameraGranted = isCameraGranted,
                    permissionsToRequest = permissionsToRequest,
                    onStartOrStopClick = {
                        if (usbPreflightVideoSource != null) {
                            // USB flow — only once the camera permission is granted: stops, or starts through the USB start path.
                            if (isCameraGranted()) {
                                // Reads the view model's current value instead of the collected
                                // uiState, so a click sees the latest streaming flag even before
                                // recomposition.
                                if (streamingViewModel.uiState.value.isStreaming) {
                                    // The controller stops the service first, then the view
                                    // model's state is toggled off.
                                    streamingController.stopStreaming()
                                    streamingViewModel.toggleStreaming()
                                } else proceedToStartStreaming()
                            }
                        } else if (permissionsToRequest.isNotEmpty()) {
                            // The callback decides whether to continue. The list is never empty on
                            // Android 14+, where FOREGROUND_SERVICE_MEDIA_PROJECTION is always
                            // included.
                            launcher.launch(permissionsToRequest.toTypedArray())
                        } else {
                            // Consent-before-start: show the disclaimer until the
                            // user has accepted it.
                            if (uiState.recordingControl.licensed &&
                                !prefs.getStreamingPrefs().hasAcceptedRecordingConsent()) {
                                showRecordingConsentDialog = true
                            } else {
                                proceedToStartStreaming()
                            }
                        }
                    },
                    onPlaybackClick = {
                        val playUrl = uiState.playUrl

                        logger.debug(Category.Streaming, "Playback URL: $playUrl")

                        // Validate playUrl before launching Intent
                        if (!playUrl.isNullOrBlank()) {
                            logger.debug(Category.Streaming, "Launch YouTube player")
                            // Any non-blank URL goes to whichever app handles ACTION_VIEW for it.
                            val youtubeIntent = Intent(Intent.ACTION_VIEW, playUrl.toUri())
                            startActivity(youtubeIntent)
                        } else {
                            logger.debug(Category.Streaming, "Play URL is null or empty")
                        }
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        // Only the binding is released here; the service was started as a foreground service, so
        // it keeps running until a stop intent reaches it.
        unbindStreamService()
        super.onDestroy()
    }

    private fun exitToHomeOrBack() {
        // Only a task-root activity opens the app's launch activity before finishing; otherwise
        // finish returns to the previous activity.
        if (isTaskRoot) {
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            if (launchIntent != null) {
                startActivity(launchIntent)
            }
        }
        finish()
    }

    private fun checkProviderOrRelaunch() {
        logger.debug(Category.Streaming, "Provider is NOT available, calling finish()")
        // finish() only schedules the close, so the rest of this method still runs. The home
        // intent carries CLEAR_TOP and CLEAR_TASK, and any exception from starting it is logged
        // and swallowed.
        finish()

        logger.debug(Category.Streaming, "Launching main activity intent")
        try {
            val packageName = baseContext.packageName
            val homeIntent = baseContext.packageManager.getLaunchIntentForPackage(packageName)
            homeIntent?.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            startActivity(homeIntent)
        } catch (e: Exception) {
            logger.debug(Category.Streaming, "Exception sending intent: ${e.message}")
        }
    }

    private fun unbindStreamService() {
        if (serviceBound) {
            // unbindService throws for a connection that is not registered, so the flag guards the
            // repeated calls from onServiceStopped and onDestroy.
            unbindService(connection)
            serviceBound = false
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent; an id is pushed only when present,
        // so an intent without the extra leaves a pending request untouched.
        setIntent(intent)
        usbPreselectDeviceId(intent)?.let { usbPreselectRequest.value = it }
    }

    private fun usbPreselectDeviceId(intent: Intent?): Int? {
        // Null when the extra is absent, the stored Int otherwise; an extra of another type reads
        // as -1.
        return if (intent?.hasExtra(EXTRA_PRESELECT_USB_DEVICE_ID) == true) {
            intent.getIntExtra(EXTRA_PRESELECT_USB_DEVICE_ID, -1)
        } else {
            null
        }
    }
}
