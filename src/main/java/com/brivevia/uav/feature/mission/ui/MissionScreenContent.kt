/*
 * Builds the mission feature's screen body as a composable that takes scaffold padding. It holds a
 * navigation host with routes for the mission list, chat, mission detail and its sub-pages, drone
 * equipment and a document viewer, with an offline banner stacked on top. The banner measures its
 * own height into local state, and the navigation host reads that state as extra top padding, so
 * content moves below the banner only while offline. The start route depends on whether an initial
 * mission hash was given. One saved map style state is created above the host and passed to both
 * mission detail routes, so a chosen style carries between visits.
 */
package com.brivevia.uav.feature.mission.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.navArgument
import com.brivevia.uav.core.common.components.OfflineWrapperView
import com.brivevia.uav.core.common.extensions.animatedComposable
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.models.MissionChats
import com.brivevia.uav.core.common.models.User
import com.brivevia.uav.core.common.ui.NetworkStatus

/**
 * Implements the composable function type (PaddingValues) -> Unit, so an instance can be passed
 * wherever a composable content lambda that receives padding is expected.
 */
internal class MissionScreenContent(
    private val localDensity: Density,
    private val networkStatusState: State<NetworkStatus>,
    private val initialMissionHash: String?,
    private val navController: NavHostController,
    private val activity: MissionComposeActivity,
    private val mockMissionChats: List<MissionChats>,
    private val mockMissions: List<Mission>,
    private val currentUser: User,
    private val config: Configuration,
    private val bottomBarHeight: MutableState<Dp>
) : @Composable (PaddingValues) -> Unit {
    
    @Composable
    override fun invoke(scaffoldPadding: PaddingValues) {
        // TopStart alignment stacks both children at the same corner; the banner is composed after
        // the navigation host, so it is drawn over it.
        Box(contentAlignment = Alignment.TopStart) {
            // Height of the offline banner in Dp, updated whenever the banner is laid out.
            val offlineBannerHeight = remember { mutableStateOf(0.dp) }

            // The scaffold padding is applied first and the banner height is added on top of it.
            // For example, a measured 48.dp banner while offline shifts content 48.dp further
            // down, and going online adds 0.dp even though the last measured height stays in
            // state.
            Box(
                modifier = Modifier
                    .padding(scaffoldPadding)
                    .padding(
                        top = if (!networkStatusState.value.isOnline()) offlineBannerHeight.value else 0.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Shared state for Mapbox style persistence across Mission Detail visits.
                val savedMapboxStyle = rememberSaveable { mutableStateOf(activity.missionViewModel.prefs.getSavedMapboxStyle()) }
                // A hash of "abc" starts at "mission_detail/abc", which matches the
                // single-argument detail route below; null starts at the mission list.
                val startDestination = if (initialMissionHash != null) "mission_detail/$initialMissionHash" else "missions_screen"
                // Each route pattern has a different number of path segments, and every route
                // reads its arguments from the back stack entry it is given.
                NavHost(navController, startDestination = startDestination) {
                    animatedComposable(route = "missions_screen") {
                        MissionsRouteContent(activity, mockMissionChats, networkStatusState, mockMissions, navController)(it)
                    }
                    animatedComposable(
                        route = "chat_screen/{missionHash}"
                    ) {
                        ChatRouteContent(mockMissionChats, currentUser, navController)(it)
                    }
                    // This is the only route that also receives the initial mission hash and the
                    // shared bottom bar height state.
                    animatedComposable(route = "mission_detail/{missionHash}") {
                        missionDetailScreen(it, activity, mockMissions, navController, savedMapboxStyle, config, initialMissionHash, networkStatusState, bottomBarHeight)
                    }
                    // The sub-page route shares the saved map style state with the plain detail
                    // route.
                    animatedComposable(
                        route = "mission_detail/{missionHash}/{subPage}",
                        arguments = listOf(
                            navArgument("missionHash") { type = NavType.StringType },
                            navArgument("subPage") { type = NavType.StringType },
                        )
                    ) {
                        MissionDetailContent(activity, mockMissions, navController, savedMapboxStyle, networkStatusState)(it)
                    }
                    animatedComposable(
                        route = "mission_detail/{missionHash}/equipment/{droneId}",
                        arguments = listOf(
                            navArgument("missionHash") { type = NavType.StringType },
                            navArgument("droneId") { type = NavType.StringType },
                        )
                    ) {
                        MissionDetailsRoute(activity, navController, networkStatusState)(it)
                    }
                    animatedComposable(
                        route = "document_viewer/{fileUri}/{fileName}",
                        arguments = listOf(
                            navArgument("fileUri") { type = NavType.StringType },
                            navArgument("fileName") { type = NavType.StringType },
                        )
                    ) {
                        DocumentRouteContent(activity, navController)(it)
                    }
                }
            }

            // The banner exists only while offline. When it is removed, the content padding above
            // also drops to zero.
            if (!networkStatusState.value.isOnline()) {
                OfflineWrapperView(
                    Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(WindowInsets.statusBars)
                        .onGloballyPositioned { coords ->
                            offlineBannerHeight.value = with(localDensity) {
                                // The window insets padding is applied before the position
                                // callback, so the measured height includes the status bar. Pixels
                                // are converted with the supplied density, so 144 px at density 3
                                // gives 48.dp. Writing this state recomposes the padded content
                                // box.
                                coords.size.height.toDp()
                            }
                        },
                    networkStatusState.value,
                    false
                )
            }
        }
    }
}
