/*
 * Renders the body of the supported-apps screen inside a scaffold, stacking an offline banner over
 * the app list while the network is down. The class is built with state objects and callbacks from
 * the activity, and invoking it with the scaffold padding composes the layout. Because the state
 * values are read during composition, the layout recomposes when they change. The banner reports
 * its measured height back through a remembered value, which becomes extra top padding on the
 * content so the list starts below the banner.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.components.OfflineWrapperView
import com.brivevia.uav.core.common.models.SupportedAppEntry
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.core.localization.T

internal class SupportedAppsOnCreateScaffoldContent(
    private val localDensity: androidx.compose.ui.unit.Density,
    private val networkStatusState: androidx.compose.runtime.State<NetworkStatus>,
    private val snackbarHostState: SnackbarHostState,
    private val activity: SupportedAppsActivity,
    private val onStartNewImport: () -> Unit,
    private val supportedAppsState: MutableState<Map<String, SupportedAppEntry>>,
    private val hasSharedFilesInSession: androidx.compose.runtime.State<Boolean>,
    private val shareCount: androidx.compose.runtime.State<Int>,
    private val shareCopyComplete: androidx.compose.runtime.State<Boolean>,
    private val isStartingNewImport: androidx.compose.runtime.State<Boolean>
) {
    /**
     * Called like a function with the scaffold's inner padding. That padding is applied before the
     * offline offset, so the banner offset adds to the scaffold's insets.
     */
    @Composable
    operator fun invoke(scaffoldPadding: PaddingValues) {
        val networkStatus by networkStatusState
        val snackbarHostState = snackbarHostState

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Starts at 0.dp, so on the first offline frame the content gets no extra offset. Once
            // the banner is placed, its height is written here, and that change recomposes the
            // layout with the real offset.
            var bannerHeightDp by remember { mutableStateOf(0.dp) }
            // Push the content below the offline banner while it is shown.
            val offlineTopPadding = if (!networkStatus.isOnline()) bannerHeightDp else 0.dp
            Box(
                modifier = Modifier.padding(scaffoldPadding).padding(top = offlineTopPadding),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Keyed on Unit, the effect runs once when the Column enters composition and
                    // dismisses any snackbar still showing. It does not run again on later
                    // recompositions.
                    LaunchedEffect(Unit) {
                        snackbarHostState.currentSnackbarData?.dismiss()
                    }

                    // The shared-files flag is true only when the share count is positive, so a
                    // true flag with a count of 0 becomes false. Copy completion is hidden while a
                    // new import is starting, so both being true gives false.
                    SupportedAppsScreen(
                        title = T(R.string.app_batch_upload),
                        eligibleApps = supportedAppsState.value,
                        activityClass = SupportedAppsActivity::class.java,
                        onAppSelected = { _, _ -> },
                        onClose = { activity.finish() },
                        hasSharedFilesInSession = hasSharedFilesInSession.value && shareCount.value > 0,
                        shareCopyComplete = shareCopyComplete.value && !isStartingNewImport.value,
                        showAppList = true,
                        viewModel = activity.supportedAppsViewModel,
                        isStartingNewImport = isStartingNewImport.value,
                        onStartNewImport = onStartNewImport
                    )
                }
            }

            // Declared after the content Box, so the banner is drawn above the content at the
            // top-start corner.
            if (!networkStatus.isOnline()) {
                OfflineWrapperView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(WindowInsets.statusBars)
                        .onGloballyPositioned { coords ->
                            bannerHeightDp = with(localDensity) {
                                // Converts the banner's pixel height to dp with the density passed
                                // in; for example, 168 px at density 3 gives 56.dp.
                                coords.size.height.toDp()
                            }
                        },
                    networkStatus = networkStatus,
                    false
                )
            }
        }
    }
}
