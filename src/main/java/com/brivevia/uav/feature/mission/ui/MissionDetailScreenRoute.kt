package com.brivevia.uav.feature.mission.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brivevia.uav.core.common.extensions.toMissionStatus
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.feature.mission.ui.dialog.StopMissionConfirmationDialog
import com.brivevia.uav.feature.mission.ui.mission.MissionOverviewScreen

/**
 * Content of the "mission_detail/{missionHash}" destination: the mission overview with its map,
 * information, sub-page list and control bar. It loads the mission's detail when the destination
 * is entered (not when it is returned to from one of its sub-pages), keeps the view model's
 * status in step with the loaded detail, and opens the post-mission checklist when the view model
 * asks for it. A stop is confirmed in a dialog first.
 */
@Composable
internal fun missionDetailScreen(
    backStackEntry: NavBackStackEntry,
    activity: MissionComposeActivity,
    mockMissions: List<Mission>,
    navController: NavHostController,
    sharedSavedMapboxStyle: MutableState<String>,
    config: Configuration,
    initialMissionHash: String?,
    networkStatusState: State<NetworkStatus>,
    bottomBarHeight: MutableState<Dp>,
) {
    val viewModel = activity.missionViewModel
    val missionHash = backStackEntry.arguments?.getString("missionHash") ?: return

    val missions by viewModel.missions.collectAsStateWithLifecycle()
    val detail by viewModel.currentlyViewedMissionDetail.collectAsStateWithLifecycle()
    val mapState by viewModel.mapState.collectAsStateWithLifecycle()
    val isDetailLoading by viewModel.isMissionDetailLoading.collectAsStateWithLifecycle()
    val isDetailRefreshing by viewModel.isDetailRefreshing.collectAsStateWithLifecycle()
    val optimisticStatus by viewModel.missionStatus.collectAsStateWithLifecycle()
    val pendingOverrides by viewModel.pendingStatusOverrides.collectAsStateWithLifecycle()
    val loadingControlAction by viewModel.loadingControlAction.collectAsStateWithLifecycle()
    val showPostMissionChecklist by viewModel.showPostMissionChecklist.collectAsStateWithLifecycle()

    // Opened straight from the launch intent, the list has not been loaded in this activity: it is
    // refreshed once, as soon as the device is online.
    val didKickoffInitialRefresh = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(networkStatusState.value.isOnline) {
        if (missionHash == initialMissionHash) {
            kickOffInitialRefresh(didKickoffInitialRefresh, activity, networkStatusState)
        }
    }

    // A sub-page sets the flag on this entry before navigating back; the detail is then kept as it
    // is instead of being loaded again, and the flag is cleared.
    val returnedFromSubpage = backStackEntry.savedStateHandle.get<Boolean>("returned_from_subpage") == true
    LaunchedEffect(missionHash) {
        if (!returnedFromSubpage) {
            activity.setMissionDetailViewWidth(missionHash, config)
        }
        ReturnedFromSubpageReset(returnedFromSubpage, navController)()
    }

    // Set while a checklist is open, so the detail is reloaded when the user comes back from it.
    val pendingChecklistRefresh = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(missionHash) {
        MissionChecklistNavigation(activity, missionHash, pendingChecklistRefresh)()
    }
    LifecycleResumeEffect(pendingChecklistRefresh.value) {
        if (pendingChecklistRefresh.value) {
            pendingChecklistRefresh.value = false
            viewModel.refreshCurrentMissionDetail(missionHash)
        }
        MissionPauseOrDisposeEffect(this)
    }

    // The fetched detail wins; until it arrives the list entry (or a mock mission) is shown.
    val mission = detail?.takeIf { it.missionHash == missionHash }
        ?: missions.find { it.missionHash == missionHash }
        ?: mockMissions.find { it.missionHash == missionHash }

    if (mission == null) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (isDetailLoading) CircularProgressIndicator()
        }
        return
    }

    // The view model's status follows each loaded detail of this mission.
    LaunchedEffect(mission.missionHash, mission.status, mission.status_en, mission.postMissionChecklistHash) {
        MissionStatusSync(activity, mission)()
    }

    // The optimistic status after a control action, with the actions still queued offline
    // applied on top of the server's status.
    val serverStatus = (mission.status_en ?: mission.status).toMissionStatus()
    val status = remember(serverStatus, optimisticStatus, pendingOverrides) {
        viewModel.getProjectedStatus(serverStatus)
    }

    var showStopDialog by remember { mutableStateOf(false) }
    // Opened from the launch intent, this is the first destination, so leaving closes the activity.
    val onBack = {
        if (navController.previousBackStackEntry == null) activity.finish() else navController.navigateUp()
        Unit
    }

    MissionOverviewScreen(
        showLaanc = viewModel.sessionProvider.sharedIsLaancAvailable,
        units = viewModel.sessionProvider.sharedUserUnits,
        unitSystem = viewModel.settingsProvider.sharedMeasurementUnitSystem,
        navController = navController,
        savedMapboxStyle = sharedSavedMapboxStyle.value,
        onSavedMapboxStyleChanged = {
            viewModel.prefs.setSavedMapboxStyle(it)
            sharedSavedMapboxStyle.value = it
        },
        mapState = mapState,
        showMapLoading = isDetailLoading,
        missionDetails = mission,
        scrollState = viewModel.missionOverviewScrollState,
        onBackPress = onBack,
        isOnline = networkStatusState.value.isOnline,
        isRefreshing = isDetailRefreshing,
        onRefresh = { if (networkStatusState.value.isOnline) viewModel.refreshCurrentMissionDetail(missionHash) },
        status = status,
        showBottomBar = mission.allowMobileMissionControl,
        onStartClick = { viewModel.startMission() },
        onPauseClick = { viewModel.pauseMission() },
        onStopClick = { showStopDialog = true },
        onResumeClick = { viewModel.resumeMission() },
        showPostMissionChecklist = showPostMissionChecklist,
        onChecklistClick = {
            mission.postMissionChecklistHash?.let { checklistHash ->
                pendingChecklistRefresh.value = true
                activity.checklistNavigator.openChecklistByHash(activity, checklistHash, missionHash)
            }
        },
        onBottomBarHeightChanged = { bottomBarHeight.value = it },
        action = loadingControlAction,
        isOverviewInitialized = missionHash in viewModel.initializedMissionOverviewHashes,
        onOverviewInitialized = { viewModel.initializedMissionOverviewHashes.add(missionHash) },
    )

    if (showStopDialog) {
        StopMissionConfirmationDialog(
            missionName = mission.title,
            onConfirm = {
                showStopDialog = false
                viewModel.stopMission()
            },
            onCancel = { showStopDialog = false },
        )
    }
}
