/*
 * Builds the mission screen's Compose tree for a MissionComposeActivity. invoke() collects network
 * status from the activity's view model, tints the status bar from the theme's low surface color,
 * and hosts MissionScreenContent inside a Scaffold with a snackbar host. One remembered
 * sheetHeight state is shared: it goes to trackNavRoute, to the snackbar host and to the screen
 * content as its bottom bar height. Snackbars come from two collectors started once on entry:
 * collectSnackbarFlow and error events from the mission view model.
 */
package com.brivevia.uav.feature.mission.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.brivevia.uav.core.common.extensions.luminance
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.common.models.UiEvent
import com.brivevia.uav.feature.mission.ui.preview.MissionsChatsPreviewParameterProvider
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider
import kotlinx.coroutines.launch

class MissionComposeContent(
    private val activity: MissionComposeActivity,
    private val initialMissionHash: String?,
    private val config: Configuration
) {
    @Composable
    operator fun invoke() {
        val networkState = activity.networkStateViewModel.networkStatus.collectAsStateWithLifecycle()

        // Keyed on the isOnline() result, so syncNetworkOnline reruns only when that result
        // changes, not on every new status value.
        LaunchedEffect(networkState.value.isOnline()) {
            syncNetworkOnline(activity, networkState)
        }

        val surfaceContainerLow = MaterialTheme.colorScheme.surfaceContainerLow

        CustomizeStatusBar(
            color = surfaceContainerLow,
            lightIcons = surfaceContainerLow.luminance() > 0.5
        )

        val snackbarHostState = remember { SnackbarHostState() }
        // Starts at 0.dp and is remembered, so the same state object survives recomposition and
        // stays shared among its three readers.
        val sheetHeight = remember { mutableStateOf(0.dp) }

        val controller = rememberNavController()
        LaunchedEffect(controller) {
            trackNavRoute(controller, activity, sheetHeight)
        }

        // first() throws if a provider yields no values.
        val dummyMissions = MissionsPreviewParameterProvider().values.first()
        val dummyChats = MissionsChatsPreviewParameterProvider().values.first()
        // Needs at least one chat group whose latestChats is non-empty, or the [0] index throws.
        val currentUser = dummyChats.first().latestChats[0].user

        val density = LocalDensity.current

        Scaffold(
            snackbarHost = { BottomBarSnackbarHost(snackbarHostState, sheetHeight) },
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) { innerPadding ->
            MissionScreenContent(
                localDensity = density,
                networkStatusState = networkState,
                initialMissionHash = initialMissionHash,
                navController = controller,
                activity = activity,
                mockMissionChats = dummyChats,
                mockMissions = dummyMissions,
                currentUser = currentUser,
                config = config,
                bottomBarHeight = sheetHeight
            )(innerPadding)
        }

        // Keyed on Unit, so both collectors start once and are cancelled when this composable
        // leaves composition; separate launches keep one collect from blocking the other.
        LaunchedEffect(Unit) {
            launch { collectSnackbarFlow(activity, snackbarHostState) }
            launch {
                // Only OnError events show a snackbar; showSnackbar suspends until dismissal, so
                // further errors wait their turn rather than overlap.
                activity.missionViewModel.eventFlow.collect { event ->
                    if (event is UiEvent.OnError) snackbarHostState.showSnackbar(event.message)
                }
            }
        }
    }
}
