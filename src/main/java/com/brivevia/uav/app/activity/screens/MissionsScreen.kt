/*
 * Shows the mission list by feeding the mission view model's flows and the network status into the
 * shared MissionScreen composable. The first time the device is online, one refresh runs. Later
 * refreshes come only from pull-to-refresh, and only while online. The chosen filter options are
 * read from Prefs once and written back whenever they change. Tapping a mission opens
 * MissionComposeActivity with the mission hash. Enterprise sessions also get a button that opens
 * mission planning.
 */
package com.brivevia.uav.app.activity.screens

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ImageLoader
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.common.models.FilterOptions
import com.brivevia.uav.core.common.models.OrderOption
import com.brivevia.uav.core.common.models.SortOption
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity
import com.brivevia.uav.feature.mission.ui.screen.MissionScreen
import com.brivevia.uav.feature.mission.ui.viewmodel.MissionViewModel
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanComposeActivity

/**
 * onTabToggle, when supplied, is called once with a lambda that the caller can store and invoke to
 * move to the next tab. emptyContent is passed through unchanged as MissionScreen's content slot.
 */
@Composable
fun MissionsScreen(
    missionViewModel: MissionViewModel,
    networkStateViewModel: NetworkStateViewModel,
    imageLoader: ImageLoader,
    prefs: Prefs,
    fabBottomPadding: Dp = 0.dp,
    contentStartPadding: Dp = 0.dp,
    onTabToggle: ((() -> Unit) -> Unit)? = null,
    emptyContent: @Composable () -> Unit = {}
) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle collects these flows only while the lifecycle is at least
    // STARTED, so the values do not update while the screen is stopped.
    val networkState by networkStateViewModel.networkStatus.collectAsStateWithLifecycle()
    val missions by missionViewModel.missions.collectAsStateWithLifecycle()
    val selectedTab by missionViewModel.selectedTabIndex.collectAsStateWithLifecycle()
    val isRefreshing by missionViewModel.isRefreshing.collectAsStateWithLifecycle()
    
    // rememberSaveable keeps this flag across configuration changes, so rotating the screen does
    // not start a second initial refresh.
    val didKickoffInitialRefresh = rememberSaveable { mutableStateOf(false) }

    // The key is the boolean, not the whole status, so this effect reruns only when the online
    // state actually flips.
    LaunchedEffect(networkState.isOnline()) {
        missionViewModel.setNetworkOnline(networkState.isOnline())
    }

    // If the screen starts offline, the initial refresh waits until the first time the device
    // comes online. The flag is set before the call, so later reconnects do not trigger another
    // automatic refresh.
    LaunchedEffect(networkState.isOnline()) {
        if (networkState.isOnline() && !didKickoffInitialRefresh.value) {
            didKickoffInitialRefresh.value = true
            missionViewModel.refreshMissions()
        }
    }

    LaunchedEffect(Unit) {
        onTabToggle?.invoke {
            // The lambda reads the flow's current value when it is invoked rather than the
            // captured selectedTab, so it cycles from the latest tab. For example, from tab 2, (2
            // + 1) % 3 gives 0.
            val nextTab = (missionViewModel.selectedTabIndex.value + 1) % 3
            missionViewModel.updateSelectedTab(nextTab)
        }
    }

    // This uses remember rather than rememberSaveable, so the value is reloaded from Prefs on
    // recreation. When Prefs holds nothing, the default is date order, descending, with no
    // grouping by pilot.
    var selectedFilterOptions by remember {
        val sessionFilterOptions = prefs.getMissionPrefs().filterOptions ?: FilterOptions(
            groupByPilot = false,
            sortBy = SortOption.DATE,
            orderBy = OrderOption.DESCENDING
        )
        mutableStateOf(sessionFilterOptions)
    }

    // The effect also runs on first composition, so the loaded or default options are written back
    // to Prefs straight away.
    LaunchedEffect(selectedFilterOptions) {
        prefs.getMissionPrefs().filterOptions = selectedFilterOptions
    }

    // The as? cast gives null when the context is not an Activity. In that case the button's click
    // does nothing.
    val activity = context as? Activity

    Box(modifier = Modifier.fillMaxSize().padding(start = contentStartPadding)) {
        // Each tab gets its own scroll state from the view model, so switching tabs keeps each
        // list's position.
        MissionScreen(
            units = missionViewModel.sessionProvider.sharedUserUnits,
            unitSystem = missionViewModel.settingsProvider.sharedMeasurementUnitSystem,
            filterOptions = selectedFilterOptions,
            onFilterChanged = { selectedFilterOptions = it },
            imageLoader = imageLoader,
            missions = missions,
            missionChats = emptyList(),
            selectedTab = selectedTab,
            onTabSelected = { missionViewModel.updateSelectedTab(it) },
            onNavigate = { type, hash -> },
            onClick = { missionHash ->
                // Open Compose-based mission activity
                val intent = Intent(context, MissionComposeActivity::class.java).apply {
                    putExtra("extra_mission_hash", missionHash)
                }
                context.startActivity(intent)
            },
            onBackClick = null,
            listState = missionViewModel.getScrollState(selectedTab),
            isCompact = true,
            isOnline = networkState.isOnline(),
            isRefreshing = if (networkState.isOnline()) isRefreshing else false,
            onRefresh = { 
                if (networkState.isOnline()) {
                    // Offline, pull-to-refresh is ignored, and the isRefreshing value passed above
                    // is forced to false so the indicator does not stay shown.
                    missionViewModel.refreshMissions() 
                }
            },
            content = emptyContent
        )

        // The button is placed at the bottom-end corner, with fabBottomPadding keeping it clear of
        // whatever the caller draws below.
        if (AppSession.isEnterprise()) {
            FloatingActionButton(
                onClick = {
                    activity?.let {
                        MissionPlanComposeActivity.start(it)
                    }
                },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = 16.dp,
                        bottom = fabBottomPadding
                    ),
                shape = RoundedCornerShape(8.dp),
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = Color.White,
                elevation = FloatingActionButtonDefaults.elevation(
                    defaultElevation = 4.dp,
                    pressedElevation = 8.dp
                )
            ) {
                Icon(
                    Icons.Rounded.Add,
                    contentDescription = "Add Mission"
                )
            }
        }
    }
}
