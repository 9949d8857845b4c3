/*
 * Builds the main screen and owns most of its shared state. The menu, drag and dialog flags, the
 * measured bar sizes and the per-tab toggle callbacks are created here and passed down to both the
 * bottom bar and the body, which read and write them. Side effects refresh the alert count on each
 * resume, turn startup sync results and held flight logs into snackbars, run a pending shortcut,
 * and start the onboarding tour when the stored version is behind. handleAction is the common path
 * that clears the menu state and then starts the matching activity or URL.
 */
package com.brivevia.uav.app.activity.navigation

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.AvailableStreamsComposeActivity
import com.brivevia.uav.app.activity.MainComposeActivity
import com.brivevia.uav.app.activity.UsbAttachDispatcherActivity
import com.brivevia.uav.app.activity.components.LocalOnboardingTargetRegistry
import com.brivevia.uav.app.activity.components.OnboardingOverlay
import com.brivevia.uav.app.activity.components.OnboardingStep
import com.brivevia.uav.app.activity.components.OnboardingTargetRegistry
import com.brivevia.uav.app.activity.components.TooltipPosition
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel
import com.brivevia.uav.app.activity.screens.components.ProfileHeaderData
import com.brivevia.uav.app.activity.viewmodel.AlertCountViewModel
import com.brivevia.uav.app.hdsync.FinalizingFlightLogs
import com.brivevia.uav.app.hdsync.jobs.FileMonitor
import com.brivevia.uav.app.hdsync.StartupSyncFeedback
import com.brivevia.uav.app.helper.FileSyncManager
import com.brivevia.uav.app.repository.ActionMenuItem
import com.brivevia.uav.app.repository.ActionRepository
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.ui.WebViewComposeActivity
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.common.storage.UserPrefs
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentViewModel
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel
import com.brivevia.uav.feature.mission.ui.viewmodel.MissionViewModel
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanComposeActivity
import com.brivevia.uav.feature.mission_planning.ui.checklistflow.ChecklistFlowActivity
import com.brivevia.uav.feature.qrcodes.ui.ScanQrActivity
import com.brivevia.uav.feature.streaming.StreamingActivity
import com.brivevia.uav.shizuku.ui.ShizukuViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Bumped when the onboarding tour changes, so every user sees the new one once. */
private const val ONBOARDING_VERSION = 1

/**
 * The main screen: the four tabs (OK to fly, data, missions, equipment) kept composed side by
 * side, the bottom bar (portrait) or rail (landscape) with the centre action menu, the profile
 * menu, the first-run onboarding tour, the startup sync snackbars and the shortcut actions handed
 * in by MainComposeActivity.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun MainNavigation(
    canIflyViewModel: CanIflyViewModel,
    shizukuViewModel: ShizukuViewModel,
    airspaceViewModel: AirspaceViewModel,
    manualFlightViewModel: ManualFlightViewModel,
    missionViewModel: MissionViewModel,
    equipmentViewModel: EquipmentViewModel,
    networkStateViewModel: NetworkStateViewModel,
    alertCountViewModel: AlertCountViewModel,
    imageLoader: ImageLoader,
    prefs: Prefs,
    onResumeFlight: () -> Unit,
    pendingShortcutAction: StateFlow<String?>,
    onShortcutActionHandled: () -> Unit,
    motdActive: Boolean,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val hapticFeedback: HapticFeedback = LocalHapticFeedback.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Read from the configuration on each composition, so a rotation recomputes it and, with it,
    // railContentWidthDp.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Until the nav host has put an entry on the back stack the entry is null, and the OK to fly
    // route is assumed.
    val currentRoute = backStackEntry?.destination?.route ?: MainNavRoutes.OK_TO_FLY
    val snackbarHostState = remember { SnackbarHostState() }
    // Tied to this composition: snackbar coroutines launched in it are cancelled when
    // MainNavigation leaves the screen.
    val syncScope = rememberCoroutineScope()

    // Callbacks a tab hands back for a second tap on its own tab.
    val okToFlyTabToggleCallback = remember { mutableStateOf<(() -> Unit)?>(null) }
    val dataTabToggleCallback = remember { mutableStateOf<(() -> Unit)?>(null) }
    val missionsTabToggleCallback = remember { mutableStateOf<(() -> Unit)?>(null) }
    val equipmentTabToggleCallback = remember { mutableStateOf<(() -> Unit)?>(null) }

    val showProfileScrim = remember { mutableStateOf(false) }
    val showLogoutDialog = remember { mutableStateOf(false) }
    val showActionBottomSheet = remember { mutableStateOf(false) }
    val isDragging = remember { mutableStateOf(false) }
    val dragPosition = remember { mutableStateOf<Offset?>(null) }
    val selectedItemId = remember { mutableStateOf("") }
    // The only one of these flags kept with rememberSaveable. An open equipment detail survives
    // recreation, while the menu, drag and dialog flags reset.
    val showEquipmentDetail = rememberSaveable { mutableStateOf(false) }
    val showEquipmentUpgradeDialog = remember { mutableStateOf(false) }

    // Pixel sizes that the bar and rail write once they are laid out; they stay 0 until then, so
    // the derived dp paddings start at 0.
    val bottomBarWidthPx = remember { mutableIntStateOf(0) }
    val bottomBarHeightPx = remember { mutableIntStateOf(0) }
    val railContentWidthPx = remember { mutableIntStateOf(0) }
    // Converted with the current density on each composition; for example, 168 px at density 2.0
    // gives 84 dp.
    val bottomBarHeightDp = with(density) { bottomBarHeightPx.intValue.toDp() }
    // Zero in portrait whatever width was last measured, since there is no rail to pad for.
    val railContentWidthDp = if (isLandscape) with(density) { railContentWidthPx.intValue.toDp() } else 0.dp

    val networkStatus = networkStateViewModel.networkStatus.collectAsStateWithLifecycle()
    val alertCountState = alertCountViewModel.newAlertCount.collectAsStateWithLifecycle()
    // One repository per composition, built with the application context so that it does not hold
    // the activity.
    val actionRepository = remember { ActionRepository(context.applicationContext) }
    val actionItems = actionRepository.actions.collectAsStateWithLifecycle()
    // Read once and remembered, so a plan change during this composition shows only when the
    // screen is composed again from scratch.
    val isEnterprise = remember { AppSession.isEnterprise() }
    val onNavigateToManualFlight: () -> Unit = onResumeFlight

    // The alert count is refreshed whenever the screen comes back to the front.
    DisposableEffect(lifecycleOwner) {
        // Only ON_RESUME triggers a fetch; every other event is ignored.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) alertCountViewModel.fetchAlertCount()
        }
        // A lifecycle brings a newly added observer up to its current state, so adding this while
        // already resumed delivers ON_RESUME and fetches at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        // The effect's dispose result comes from this call; it runs when the lifecycle owner
        // changes or the screen leaves composition.
        LifecycleDisposableEffect(lifecycleOwner, observer)
    }

    // The outcome of the sync started at log-in or launch.
    val lastHeldAnnouncementAt = remember { longArrayOf(0L) }
    // Keyed on Unit, so the collector starts once per entry into composition and is cancelled when
    // the screen leaves it.
    LaunchedEffect(Unit) {
        StartupSyncFeedback.result.collect(
            StartupSyncFeedbackCollector(lastHeldAnnouncementAt, syncScope, snackbarHostState, context)
        )
    }
    // Flight logs held back while they finalize are announced once.
    LaunchedEffect(Unit) {
        // load runs to completion before the first held set is collected.
        FinalizingFlightLogs.load(context)
        FinalizingFlightLogs.heldPaths.collect { held ->
            val fresh = FinalizingFlightLogs.notYetAnnounced(held, FinalizingFlightLogs.announcedPaths.value)
            // Only paths not yet announced count; an emission with nothing new shows nothing.
            if (fresh.isNotEmpty()) {
                // Monotonic time since boot, unaffected by wall-clock changes, recorded for the
                // sync result collector that shares this array.
                lastHeldAnnouncementAt[0] = SystemClock.elapsedRealtime()
                FinalizingFlightLogs.markAnnounced(context, fresh)
                // Launched on its own so the collector can take the next held set while this
                // snackbar is still showing.
                syncScope.launch { showSyncResult(snackbarHostState, context, FileMonitor.RESULT_FINALIZING) }
            }
        }
    }

    // Remembered on context, so the same lambda is passed down until the context changes.
    val handleSyncNow: () -> Unit = remember(context) {
        {
            // A tap during a running sync only reports that one is in progress; no second sync
            // starts.
            if (FileSyncManager.isSyncing()) {
                syncScope.launch { showSyncAlreadyInProgress(snackbarHostState, context) }
            } else {
                syncScope.launch { showSyncStarted(snackbarHostState, context) }
                // The result callback launches its snackbar in syncScope, so the snackbar belongs
                // to this composition's scope whatever thread the callback runs on.
                FileSyncManager.doManualSyncQuiet(context) { result ->
                    syncScope.launch { showSyncResult(snackbarHostState, context, result) }
                }
            }
        }
    }

    // Read once when the screen is first composed; the header below is rebuilt only if this object
    // changes.
    val user = remember { AppSession.getLoggedInUser() }
    val profileHeaderData = remember(user) { profileHeaderOf(user) }
    val profileImageUrl = user?.user?.personalInfo?.photoURL.orEmpty()
    // A composable lambda handed to the body, so each tab can place the same profile actions,
    // driven by the same state, in its own layout.
    val profileActions: @Composable () -> Unit = {
        ProfileActions(
            profileImageUrl,
            profileHeaderData,
            handleSyncNow,
            alertCountState,
            networkStatus,
            context,
            showLogoutDialog,
            showProfileScrim,
        ).Content()
    }

    // A shortcut action (launcher shortcut, USB attach before log-in) runs once the screen is up.
    val shortcutAction by pendingShortcutAction.collectAsStateWithLifecycle()
    // Runs again whenever the pending id or the action list changes.
    LaunchedEffect(shortcutAction, actionItems.value) {
        // No pending shortcut means there is nothing to do.
        val id = shortcutAction ?: return@LaunchedEffect
        // An id missing from the list still runs, through a fallback item that uses the id as its
        // label. handleAction dispatches on the id, so "scan_qr" opens the QR scanner either way.
        val item = actionItems.value.firstOrNull { it.id == id }
            ?: ActionMenuItem(id = id, label = id, iconRes = ActionRepository.iconForId(id))
        handleAction(
            context = context,
            onNavigateToManualFlight = onNavigateToManualFlight,
            showActionBottomSheet = showActionBottomSheet,
            isDragging = isDragging,
            dragPosition = dragPosition,
            selectedItemId = selectedItemId,
            action = item,
        )
        // Called after handleAction, including when the id matched no list entry.
        onShortcutActionHandled()
    }

    val onboardingRegistry = remember { OnboardingTargetRegistry() }
    // Null when there is no user or no unique id; in that case the tour never starts and no
    // version is stored.
    val userPrefs = remember(user) {
        user?.user?.uniqueId?.let { UserPrefs(context.applicationContext as Application, it) }
    }
    // Plain remember: after the activity is recreated this starts as false, and the effect below
    // decides again from the stored version.
    var showOnboarding by remember { mutableStateOf(false) }
    // The tour waits for the message of the day to be dismissed.
    LaunchedEffect(motdActive) {
        // With a stored version of 0 and ONBOARDING_VERSION of 1, the tour shows. Once dismissal
        // stores 1, the test 1 < 1 is false and the tour stays hidden.
        if (!motdActive && userPrefs != null && userPrefs.getOnboardingLastShownVersion() < ONBOARDING_VERSION) {
            showOnboarding = true
        }
    }

    // Provided around the whole scaffold and the overlays, so targets registered from the bar or
    // the body end up in the registry the overlay reads.
    CompositionLocalProvider(LocalOnboardingTargetRegistry provides onboardingRegistry) {
        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) },
            bottomBar = {
                MainNavigationBottomBar(
                    currentRoute = currentRoute,
                    isLandscape = isLandscape,
                    showEquipmentDetail = showEquipmentDetail,
                    bottomBarHeightPx = bottomBarHeightPx,
                    navController = navController,
                    showActionBottomSheet = showActionBottomSheet,
                    okToFlyTabToggleCallback = okToFlyTabToggleCallback,
                    missionsTabToggleCallback = missionsTabToggleCallback,
                    equipmentTabToggleCallback = equipmentTabToggleCallback,
                    dataTabToggleCallback = dataTabToggleCallback,
                    isDragging = isDragging,
                    dragPosition = dragPosition,
                    selectedItemId = selectedItemId,
                    hapticFeedback = hapticFeedback,
                    actionItems = actionItems,
                    context = context,
                    onNavigateToManualFlight = onNavigateToManualFlight,
                ).Content()
            },
        ) { paddingValues ->
            MainNavigationBodyContent(
                paddingValues = paddingValues,
                navController = navController,
                currentRoute = currentRoute,
                isLandscape = isLandscape,
                canIflyViewModel = canIflyViewModel,
                airspaceViewModel = airspaceViewModel,
                networkStateViewModel = networkStateViewModel,
                bottomBarHeightDp = bottomBarHeightDp,
                railContentWidthDp = railContentWidthDp,
                snackbarHostState = snackbarHostState,
                handleSyncNow = handleSyncNow,
                alertCountState = alertCountState,
                okToFlyTabToggleCallback = okToFlyTabToggleCallback,
                showProfileScrim = showProfileScrim,
                profileActions = profileActions,
                dataTabToggleCallback = dataTabToggleCallback,
                isEnterprise = isEnterprise,
                missionViewModel = missionViewModel,
                imageLoader = imageLoader,
                prefs = prefs,
                missionsTabToggleCallback = missionsTabToggleCallback,
                equipmentViewModel = equipmentViewModel,
                equipmentTabToggleCallback = equipmentTabToggleCallback,
                showEquipmentDetail = showEquipmentDetail,
                showEquipmentUpgradeDialog = showEquipmentUpgradeDialog,
                networkStatus = networkStatus,
                showActionBottomSheet = showActionBottomSheet,
                actionItems = actionItems,
                isDragging = isDragging,
                dragPosition = dragPosition,
                selectedItemId = selectedItemId,
                context = context,
                onNavigateToManualFlight = onNavigateToManualFlight,
                bottomBarWidthPx = bottomBarWidthPx,
                bottomBarHeightPx = bottomBarHeightPx,
                hapticFeedback = hapticFeedback,
                railContentWidthPx = railContentWidthPx,
            )
            // Dims the screen behind the open profile menu.
            if (showProfileScrim.value) {
                // A zIndex of 0.5 draws this 32% black layer above siblings left at the default 0
                // in the same parent.
                Box(
                    Modifier
                        .fillMaxSize()
                        .zIndex(0.5f)
                        .background(Color.Black.copy(alpha = 0.32f))
                )
            }
        }

        // Confirm closes the dialog before starting the log-out; dismissing or cancelling only
        // closes it.
        if (showLogoutDialog.value) {
            AlertDialog(
                onDismissRequest = { showLogoutDialog.value = false },
                title = { Text(T(R.string.app_nav_logout)) },
                text = { Text(T(R.string.logout_dialog_message)) },
                confirmButton = {
                    TextButton(onClick = {
                        showLogoutDialog.value = false
                        logout(context)
                    }) { ComposableSingletonsMainNavigation1(this) }
                },
                dismissButton = {
                    TextButton(onClick = { showLogoutDialog.value = false }) {
                        ComposableSingletonsMainNavigation2(this)
                    }
                },
            )
        }

        // The dialog only informs: its single button just closes it.
        if (showEquipmentUpgradeDialog.value) {
            AlertDialog(
                onDismissRequest = { showEquipmentUpgradeDialog.value = false },
                title = { Text(T(R.string.equipment_upgrade_title)) },
                text = { Text(T(R.string.equipment_upgrade_message)) },
                confirmButton = {
                    TextButton(onClick = { showEquipmentUpgradeDialog.value = false }) {
                        ComposableSingletonsMainNavigation3(this)
                    }
                },
            )
        }

        // onDismiss stores ONBOARDING_VERSION only when userPrefs exists; onStepChanged does
        // nothing.
        if (showOnboarding) {
            OnboardingOverlay(
                steps = onboardingSteps(isEnterprise),
                registry = onboardingRegistry,
                onStepChanged = { },
                onDismiss = {
                    showOnboarding = false
                    userPrefs?.setOnboardingLastShownVersion(ONBOARDING_VERSION)
                },
            )
        }
    }
}

/** The tour: quick actions, missions (enterprise accounts), equipment, then the profile menu. */
private fun onboardingSteps(isEnterprise: Boolean): List<OnboardingStep> = listOfNotNull(
    OnboardingStep("cta_button", R.string.onboarding_quick_actions_title, R.string.onboarding_quick_actions_description, TooltipPosition.ABOVE),
    if (isEnterprise) {
        // Non-enterprise accounts get null here, which listOfNotNull drops, leaving a three-step
        // tour.
        OnboardingStep("nav_missions", R.string.onboarding_missions_title, R.string.onboarding_missions_description, TooltipPosition.ABOVE)
    } else {
        null
    },
    OnboardingStep("nav_equipment", R.string.app_nav_equipment, R.string.onboarding_equipment_description, TooltipPosition.ABOVE),
    OnboardingStep("profile_avatar", R.string.onboarding_profile_title, R.string.onboarding_profile_description, TooltipPosition.BELOW),
)

/** Name, e-mail, organisation and plan badge of the signed-in user for the profile menu. */
private fun profileHeaderOf(user: com.brivevia.uav.app.user.User?): ProfileHeaderData? {
    // No user, or a user without inner data, gives no header at all.
    val data = user?.user ?: return null
    // The e-mail from personal info wins, falling back to the account e-mail; a missing name
    // becomes empty text.
    return ProfileHeaderData(
        name = data.personalInfo?.fullName.orEmpty(),
        email = data.personalInfo?.email ?: user.email.orEmpty(),
        organizationName = data.businessInfo?.name,
        planDisplay = data.planDisplay,
        planForegroundColor = parseColor(data.planForegroundColor),
        planBackgroundColor = parseColor(data.planBackgroundColor),
    )
}

/**
 * Null input, or a string that parseColor rejects by throwing, yields null instead of a crash. For
 * example, "#1E88E5" gives a Color and "blue-ish" gives null.
 */
private fun parseColor(value: String?): Color? =
    value?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }

/** Log-out runs in MainComposeActivity (it holds the view models to clear). */
private fun logout(context: Context) {
    // NEW_TASK together with CLEAR_TASK ends every activity in the task, this screen included, and
    // starts MainComposeActivity fresh with the log-out extra.
    context.startActivity(
        Intent(context, MainComposeActivity::class.java)
            .putExtra("perform_logout", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
}

/**
 * Runs one entry of the action menu (tap, drag-release or shortcut): the menu closes first, then
 * the action opens its screen. An entry with a URL opens it, in the app's web view when it is one
 * of the server's own pages (internal), else in the browser.
 */
internal fun handleAction(
    context: Context,
    onNavigateToManualFlight: () -> Unit,
    showActionBottomSheet: MutableState<Boolean>,
    isDragging: MutableState<Boolean>,
    dragPosition: MutableState<Offset?>,
    selectedItemId: MutableState<String>,
    action: ActionMenuItem,
) {
    // Menu, drag and selection state are cleared first, even when the action ends up doing
    // nothing.
    showActionBottomSheet.value = false
    isDragging.value = false
    dragPosition.value = null
    selectedItemId.value = ""
    // Fixed ids go to their own screens; any other id is treated as a link entry.
    when (action.id) {
        "manual_flight" -> onNavigateToManualFlight()
        "checklist" -> ChecklistFlowActivity.startHub(context)
        "streaming_start" -> context.startActivity(Intent(context, StreamingActivity::class.java))
        UsbAttachDispatcherActivity.ACTION_STREAMING_START_USB ->
            context.startActivity(Intent(context, StreamingActivity::class.java).putExtra("preselect_usb_device_id", -1))
        "streaming_watch" -> context.startActivity(Intent(context, AvailableStreamsComposeActivity::class.java))
        "scan_qr" -> context.startActivity(Intent(context, ScanQrActivity::class.java))
        "plan_mission" -> context.startActivity(Intent(context, MissionPlanComposeActivity::class.java))
        else -> {
            // An unknown id without a URL does nothing beyond closing the menu.
            val url = action.url ?: return
            if (action.internal) {
                context.startActivity(
                    Intent(context, WebViewComposeActivity::class.java)
                        .putExtra("extra_title", action.label)
                        .putExtra("extra_html_content_or_url", url)
                        .putExtra("extra_user_hash", AppSession.getUserHash())
                )
            } else {
                // External links go to whichever app handles the URL; the user hash is passed only
                // to the in-app web view.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
