/*
 * Renders one mission's sub page for a navigation destination. It reads the missionHash and
 * subPage route arguments and collects the view model's mission list and loading flags as
 * lifecycle-aware state. It then settles on a single mission, merging in mock approval history
 * where needed, and dispatches on ActionItemEnum to one of the nine screens listed. Every back
 * path, system or on-screen, writes "returned_from_subpage" into the previous entry's saved state
 * before navigateUp. Every refresh callback re-checks that the network status is online when it
 * fires. Approval actions are routed into the view model by setting notes and action type before
 * calling its submit methods.
 */
package com.brivevia.uav.feature.mission.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brivevia.uav.core.common.extensions.ApprovalUIState
import com.brivevia.uav.core.common.models.Equipment
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.core.logging.Category
import com.brivevia.uav.feature.mission.model.ActionItemEnum
import com.brivevia.uav.feature.mission.model.MissionApprovalActionType
import com.brivevia.uav.feature.mission.ui.components.ApproverAction
import com.brivevia.uav.feature.mission.ui.mission.screens.MissionApprovalScreen
import com.brivevia.uav.feature.mission.ui.mission.screens.MissionAreaActions
import com.brivevia.uav.feature.mission.ui.mission.screens.MissionAreaScreen
import com.brivevia.uav.feature.mission.ui.mission.screens.MissionAreaViewState
import com.brivevia.uav.feature.mission.ui.mission.screens.MissionAttendanceScreen
import com.brivevia.uav.feature.mission.ui.mission.screens.MissionChecklistsScreen
import com.brivevia.uav.feature.mission.ui.mission.screens.MissionDetailScreen
import com.brivevia.uav.feature.mission.ui.mission.screens.MissionDocumentsScreen
import com.brivevia.uav.feature.mission.ui.mission.screens.MissionEquipmentScreen
import com.brivevia.uav.feature.mission.ui.mission.screens.MissionEventsScreen
import com.brivevia.uav.feature.mission.ui.mission.screens.MissionLaancScreen

// Content of the mission detail destination: resolves the mission from the "missionHash" argument
// (falling back to the mock missions) and shows the screen chosen by the "subPage" argument.
internal class MissionDetailContent(
    private val activity: MissionComposeActivity,
    private val mockMissions: List<Mission>,
    private val navController: NavHostController,
    private val sharedSavedMapboxStyle: MutableState<String>,
    private val networkStatusState: State<NetworkStatus>
) {
    /**
     * As an operator, an instance is called like a composable function, content(backStackEntry),
     * with the entry supplying the route arguments.
     */
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Replaces the default system back so the same flag-then-pop sequence used by the screens'
        // own back buttons also runs here.
        BackHandler(onBack = {
            navController.previousBackStackEntry?.savedStateHandle?.set("returned_from_subpage", true)
            navController.navigateUp()
        })
        // Collected before the hash check, so this collector is in composition even when the early
        // return below fires.
        val mapState by activity.missionViewModel.mapState.collectAsStateWithLifecycle()
        // Without a missionHash argument nothing is rendered, though the back handler above stays
        // registered.
        val missionHash = backStackEntry.arguments?.getString("missionHash") ?: return
        // May be null; the dispatch below turns that into the area screen.
        val subPage = backStackEntry.arguments?.getString("subPage")
        val missions by activity.missionViewModel.missions.collectAsStateWithLifecycle()
        // Both lookups take the first match by hash, so a duplicate hash in either list resolves
        // to its earliest entry.
        val realMission = missions.find { it.missionHash == missionHash }
        val mockMission = mockMissions.find { it.missionHash == missionHash }
        // A real mission without approval history borrows the history of the matching mock mission.
        val mission = when {
            // With no mock counterpart, the real mission is used unchanged.
            realMission != null && mockMission == null -> realMission
            // A real mission whose approval is null also counts as having no history, but the copy
            // below keeps approval null, so no mock history is attached in that case.
            realMission != null && (realMission.approval?.approvalHistory.isNullOrEmpty()) && mockMission != null -> {
                val hist = mockMission.approval?.approvalHistory
                // For example, an empty real history and a mock history of three entries yields a
                // copy carrying those three entries; an empty mock history leaves the real mission
                // as it is.
                if (hist.isNullOrEmpty()) realMission else {
                    realMission.copy(
                        approval = realMission.approval?.copy(approvalHistory = mockMission.approval?.approvalHistory ?: emptyList())
                    )
                }
            }
            // Reached when the real mission already has approval history, so the real data wins
            // over the mock.
            realMission != null -> realMission
            // Reached only when the view model has no mission with this hash.
            mockMission != null -> mockMission
            else -> null
        }
        // Once missions have loaded, an unknown hash is logged and the destination pops itself.
        // The return means no screen is emitted for this composition.
        if (mission == null) {
            // An empty list is read as not loaded yet, so while it stays empty the destination
            // waits instead of popping.
            val missionsLoaded = missions.isNotEmpty()
            // Keying on the loaded flag restarts the effect when the list goes from empty to
            // filled, so the lookup failure is acted on once loading completes.
            LaunchedEffect(missionHash, missionsLoaded) {
                if (missionsLoaded) {
                    activity.logger.error(Category.Missions, "Mission details not found for hash: $missionHash")
                    navController.navigateUp()
                }
            }
            // Leaving here means the loading flags below are only collected while a mission
            // resolves.
            return
        } else {
            // Both flags are passed to the screens as plain booleans, so a change recomposes this
            // content.
            val isMissionDetailLoading by activity.missionViewModel.isMissionDetailLoading.collectAsStateWithLifecycle()
            val isDetailRefreshing by activity.missionViewModel.isDetailRefreshing.collectAsStateWithLifecycle()
            // A null result from fromKey selects the map area screen.
            val current = ActionItemEnum.fromKey(subPage) ?: ActionItemEnum.AREA
            when (current) {
                ActionItemEnum.AREA -> {
                    // networkStatusState.value is read during composition, so the online flag
                    // passed in tracks network changes. The refresh lambda reads it again when
                    // invoked.
                    MissionAreaScreen(
                        viewState = MissionAreaViewState(
                            savedMapboxStyle = sharedSavedMapboxStyle.value,
                            mapState = mapState,
                            isDetailsLoading = isMissionDetailLoading,
                            missionDetails = mission,
                            isOnline = networkStatusState.value.isOnline(),
                            isRefreshing = isDetailRefreshing
                        ),
                        actions = MissionAreaActions(
                            onBack = {
                                navController.previousBackStackEntry?.savedStateHandle?.set("returned_from_subpage", true)
                                navController.navigateUp()
                            },
                            onRefresh = { if (networkStatusState.value.isOnline()) activity.missionViewModel.refreshCurrentMissionDetail(missionHash) },
                            onStyleChanged = {
                                activity.missionViewModel.prefs.setSavedMapboxStyle(it)
                                sharedSavedMapboxStyle.value = it
                                Unit
                            }
                        )
                    )
                }
                ActionItemEnum.DETAILS -> {
                    // Arguments are positional. In order: units, measurement system, mission,
                    // back, online flag, refreshing flag, refresh.
                    MissionDetailScreen(activity.missionViewModel.sessionProvider.sharedUserUnits, activity.missionViewModel.settingsProvider.sharedMeasurementUnitSystem, mission, { navController.previousBackStackEntry?.savedStateHandle?.set("returned_from_subpage", true); navController.navigateUp() }, networkStatusState.value.isOnline(), isDetailRefreshing, { if (networkStatusState.value.isOnline()) activity.missionViewModel.refreshCurrentMissionDetail(missionHash) })
                }
                ActionItemEnum.CHECKLISTS -> {
                    // The next-steps action opens the checklist flow with a fixed pair of
                    // checklist keys, pre_deployment then risk_assessment, tied to this mission's
                    // hash.
                    MissionChecklistsScreen(
                        missionTitle = mission.title,
                        checklists = mission.checklists,
                        isOnline = networkStatusState.value.isOnline(),
                        isRefreshing = isDetailRefreshing,
                        onRefresh = { if (networkStatusState.value.isOnline()) activity.missionViewModel.refreshCurrentMissionDetail(missionHash) },
                        onNavigateBack = { navController.previousBackStackEntry?.savedStateHandle?.set("returned_from_subpage", true); navController.navigateUp() },
                        onReviewChecklist = { ref -> activity.checklistNavigator.openCompletedChecklist(activity, ref, missionHash) },
                        showNextSteps = true,
                        onNextStepsAction = { activity.checklistNavigator.openChecklistFlow(activity, listOf("pre_deployment", "risk_assessment"), missionHash) }
                    )
                }
                ActionItemEnum.EQUIPMENT -> {
                    // A null equipment value is replaced by a default Equipment(). Tapping a drone
                    // navigates to a nested route made of the mission hash and the drone id.
                    MissionEquipmentScreen(missionTitle = mission.title, equipment = mission.equipment ?: Equipment(), onBackPress = { navController.previousBackStackEntry?.savedStateHandle?.set("returned_from_subpage", true); navController.navigateUp() }, onDroneClick = { droneId -> navController.navigate("mission_detail/$missionHash/equipment/$droneId") }, isOnline = networkStatusState.value.isOnline(), isRefreshing = isDetailRefreshing, onRefresh = { if (networkStatusState.value.isOnline()) activity.missionViewModel.refreshCurrentMissionDetail(missionHash) })
                }
                ActionItemEnum.ATTENDANCE -> {
                    // Participants come straight from the merged mission; the shared image loader
                    // is passed through for the screen's images.
                    MissionAttendanceScreen(activity.imageLoader, mission.title, mission.participants, { navController.previousBackStackEntry?.savedStateHandle?.set("returned_from_subpage", true); navController.navigateUp() }, networkStatusState.value.isOnline(), isDetailRefreshing, { if (networkStatusState.value.isOnline()) activity.missionViewModel.refreshCurrentMissionDetail(missionHash) })
                }
                ActionItemEnum.DOCUMENTS -> {
                    // The document URL and file name each pass through the activity's
                    // b64UrlEncodeNoPadding before becoming path segments of the document_viewer
                    // route.
                    MissionDocumentsScreen(mission.title, mission.documents, { navController.previousBackStackEntry?.savedStateHandle?.set("returned_from_subpage", true); navController.navigateUp() }, { document -> val encodedUrl = activity.b64UrlEncodeNoPadding(document.url); val encodedFileName = activity.b64UrlEncodeNoPadding(document.fileName); navController.navigate("document_viewer/${encodedUrl}/${encodedFileName}") }, networkStatusState.value.isOnline(), isDetailRefreshing, { if (networkStatusState.value.isOnline()) activity.missionViewModel.refreshCurrentMissionDetail(missionHash) })
                }
                ActionItemEnum.EVENTS -> {
                    // Same back and refresh wiring as the other sub pages, fed with the mission's
                    // events list.
                    MissionEventsScreen(mission.title, mission.missionEvents, { navController.previousBackStackEntry?.savedStateHandle?.set("returned_from_subpage", true); navController.navigateUp() }, networkStatusState.value.isOnline(), isDetailRefreshing, { if (networkStatusState.value.isOnline()) activity.missionViewModel.refreshCurrentMissionDetail(missionHash) })
                }
                ActionItemEnum.APPROVAL -> {
                    // The screen reports its approval UI state, the chosen action and optional
                    // notes; the handler below maps that combination onto view model calls.
                    MissionApprovalScreen(
                        imageLoader = activity.imageLoader,
                        userUniqueId = activity.missionViewModel.sessionProvider.sharedUserUniqueId,
                        mission = mission,
                        onNavigateBack = { navController.previousBackStackEntry?.savedStateHandle?.set("returned_from_subpage", true); navController.navigateUp() },
                        isOnline = networkStatusState.value.isOnline(),
                        isRefreshing = isDetailRefreshing,
                        onRefresh = { if (networkStatusState.value.isOnline()) activity.missionViewModel.refreshCurrentMissionDetail(missionHash) },
                        onRequestApproval = { uiState, action, notes ->
                            activity.logger.debug(Category.Missions, "onRequestApproval called - uiState: $uiState, action: $action, notes: $notes")
                            when (uiState) {
                                // With no approval requested yet, the notes and action are ignored
                                // and only the request is sent.
                                ApprovalUIState.NoApprovalRequested -> {
                                    activity.missionViewModel.requestMissionApproval()
                                }
                                // All three info-request states store the notes before calling
                                // provideMoreInformation; null notes become an empty string.
                                ApprovalUIState.ApproverMoreInfoRequired,
                                ApprovalUIState.ApproverInfoRequestedNeedsAction,
                                ApprovalUIState.NonApproverMoreInfoRequired -> {
                                    activity.missionViewModel.approvalNotes.value = notes ?: ""
                                    activity.missionViewModel.provideMoreInformation()
                                }
                                ApprovalUIState.ApproverNeedsAction -> {
                                    // Maps the screen's action onto the view model's action type;
                                    // any other value, including null, falls back to APPROVE. For
                                    // example, REQUEST_INFO becomes REQUEST_MORE_INFO.
                                    val actionTypeId = when (action) {
                                        ApproverAction.APPROVE -> MissionApprovalActionType.APPROVE
                                        ApproverAction.REJECT -> MissionApprovalActionType.REJECT
                                        ApproverAction.REQUEST_INFO -> MissionApprovalActionType.REQUEST_MORE_INFO
                                        else -> MissionApprovalActionType.APPROVE
                                    }
                                    // The action type and notes are both set before
                                    // submitApprovalDecision is called.
                                    activity.missionViewModel.selectApprovalActionType(actionTypeId)
                                    activity.missionViewModel.approvalNotes.value = notes ?: ""
                                    activity.missionViewModel.submitApprovalDecision()
                                }
                                // Settled or passive states, plus Unknown, do nothing; listing
                                // them keeps the when covering each state by name.
                                ApprovalUIState.NoActionMissionApproved,
                                ApprovalUIState.NoActionMissionRejected,
                                ApprovalUIState.NonApproverApprovalRequested,
                                ApprovalUIState.ApproverStatusApproved,
                                ApprovalUIState.ApproverStatusRejected,
                                ApprovalUIState.Unknown,
                                -> Unit
                            }
                        }
                    )
                }
                ActionItemEnum.LAANC -> {
                    // The LAANC screen takes the whole merged mission rather than single fields.
                    MissionLaancScreen(mission, { navController.previousBackStackEntry?.savedStateHandle?.set("returned_from_subpage", true); navController.navigateUp() }, networkStatusState.value.isOnline(), isDetailRefreshing, { if (networkStatusState.value.isOnline()) activity.missionViewModel.refreshCurrentMissionDetail(missionHash) })
                }
            }
        }
    }
}
