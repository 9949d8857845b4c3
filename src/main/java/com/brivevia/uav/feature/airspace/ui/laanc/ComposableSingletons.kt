/*
 * Holds ready-made composable lambdas as vals inside nested objects grouped by LAANC screen area,
 * so each lambda is built once and the same instance is reused wherever it is referenced. Some
 * lambdas draw small pieces of the interface, such as icons, an offline badge or a back label. The
 * others call whole sections or screens with fixed sample state, such as a default LaancState or
 * an AirspaceState with auto authorization and a duration of "300", and pass empty callbacks, so
 * user actions there change nothing. Labels come either from the shared common strings through T
 * or from this module's R through stringResource.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.rounded.Fullscreen
import androidx.compose.material.icons.rounded.FullscreenExit
import androidx.compose.material.icons.rounded.WifiOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R as CommonR
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.R
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancMissionState
import com.brivevia.uav.feature.airspace.models.LaancState
import com.brivevia.uav.feature.airspace.models.LaancRequestsForPreview

internal object ComposableSingletons {

    /**
     * Back-arrow icon tinted onSurface, with its accessibility label taken from the common back
     * string through T.
     */
    internal object AirbusWebViewKt {
        internal val lambda1: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = T(CommonR.string.common_back),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
    }

    internal object LaancButtonBarKt {
        /**
         * The RowScope receiver means this can only be invoked where a Row-style content slot is
         * offered, such as a button's content; it shows just the back label.
         */
        internal val lambda1: @Composable RowScope.() -> Unit = {
            Text(text = T(CommonR.string.common_back))
        }
        /**
         * Shows the button bar in its idle, disabled state, with next neither enabled nor loading,
         * so the empty onNext is never reachable.
         */
        internal val lambda2: @Composable () -> Unit = {
            LaancButtonBar(
                nextLabel = stringResource(R.string.next),
                nextEnabled = false,
                nextIsLoading = false,
                onNext = {},
            )
        }
    }

    internal object LaancControlsSectionKt {
        internal val lambda1: @Composable RowScope.() -> Unit = {
            Text(text = T(CommonR.string.common_back))
        }
        /**
         * Offline, non-recent variant held to a fixed 400dp height, so the section is laid out
         * inside a bounded box rather than filling its parent.
         */
        internal val lambda2: @Composable () -> Unit = {
            LaancControlsSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp),
                showFullscreenMap = false,
                isRecentMode = false,
                laancState = LaancState(),
                airspaceState = AirspaceState(
                    selectedBand = AirspaceState.AuthOption.AutoAuthorization,
                    missionDuration = "300",
                ),
                isOffline = true,
                onDurationChange = {},
                onPresetSelected = {},
                onBandSelected = {},
            )
        }
        /**
         * Differs from lambda2 only in filling all available size and in turning isRecentMode on,
         * so the two can be compared side by side.
         */
        internal val lambda3: @Composable () -> Unit = {
            LaancControlsSection(
                modifier = Modifier.fillMaxSize(),
                showFullscreenMap = false,
                isRecentMode = true,
                laancState = LaancState(),
                airspaceState = AirspaceState(
                    selectedBand = AirspaceState.AuthOption.AutoAuthorization,
                    missionDuration = "300",
                ),
                isOffline = true,
                onDurationChange = {},
                onPresetSelected = {},
                onBandSelected = {},
            )
        }
    }

    internal object LaancMapSectionKt {
        /**
         * Compact offline badge laid out as a 16dp icon, a 6dp gap and a label, aligned on their
         * vertical centers; both pieces use onErrorContainer, the Material 3 content color meant
         * to sit on the error container color.
         */
        internal val lambda1: @Composable () -> Unit = {
            Row(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Rounded.WifiOff,
                    contentDescription = T(CommonR.string.common_offline),
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.onErrorContainer,
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    text = T(CommonR.string.common_offline),
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
        /**
         * Enter-fullscreen icon; it shares the 24dp size of lambda3, so swapping between the two
         * keeps the same footprint.
         */
        internal val lambda2: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Rounded.Fullscreen,
                contentDescription = T(CommonR.string.mission_content_description_fullscreen_enter),
                modifier = Modifier.size(24.dp),
            )
        }
        /**
         * Exit-fullscreen counterpart of lambda2, with its own content description.
         */
        internal val lambda3: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Rounded.FullscreenExit,
                contentDescription = T(CommonR.string.mission_content_description_fullscreen_exit),
                modifier = Modifier.size(24.dp),
            )
        }
    }

    internal object LaancScreenKt {
        /**
         * Full screen with report sharing allowed and not pending and no wait for a GPS fix, so
         * none of those waiting states are shown.
         */
        internal val lambda1: @Composable () -> Unit = {
            LaancScreen(
                modifier = Modifier,
                canShareInReport = true,
                isReportSharePending = false,
                isWaitingGpsFix = false,
                laancState = LaancState(),
                airspaceState = AirspaceState(
                    selectedBand = AirspaceState.AuthOption.AutoAuthorization,
                    missionDuration = "300",
                ),
                onNextClick = {},
                onToggleFullscreenMap = {},
                onToggleSharePilot = {},
                onShareInReport = {},
            )
        }
    }

    internal object RecentLaancScreenKt {
        /**
         * Empty state drawn with no arguments at all.
         */
        internal val lambda1: @Composable () -> Unit = {
            LaancEmptyState()
        }
        /**
         * Populated list built from LaancRequestsForPreview; the preset callback takes two
         * parameters, and both are ignored.
         */
        internal val lambda2: @Composable () -> Unit = {
            RecentLaancScreen(
                state = LaancMissionState(requests = LaancRequestsForPreview),
                onRefreshRecentLaancRequests = {},
                onPresetSelected = { _, _ -> },
                onNavigateToLaancRequest = {},
            )
        }
    }
}
