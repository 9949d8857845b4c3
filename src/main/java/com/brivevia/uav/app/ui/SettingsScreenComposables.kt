/*
 * Composable lambdas for a settings screen, held as object properties so each instance is created
 * once and reused. Their receivers decide where they fit: LazyItemScope for lazy list items,
 * RowScope for button content, or none for standalone content. Some lambdas are defined inline,
 * and others are bound to SettingsScreenLambda values. Lambdas 12 to 14 render cards and dialogs
 * from fixed sample data.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

/**
 * Contains all composable lambdas for SettingsScreen.
 */
object SettingsScreenComposables {

    val lambda1: @Composable (LazyItemScope.() -> Unit) =
        SettingsScreenLambda1

    /**
     * A lazy list item that only adds 16 dp of vertical gap between neighbouring items.
     */
    val lambda2: @Composable (LazyItemScope.() -> Unit) =
        {
            Spacer(Modifier.height(16.dp))
        }

    /**
     * RowScope matches the content slot of a Material3 Button, so this text can serve directly as
     * a button label.
     */
    val lambda3: @Composable (RowScope.() -> Unit) =
        {
            Text(T(R.string.app_settings_button_manage_permissions))
        }

    val lambda4: @Composable (RowScope.() -> Unit) =
        {
            Text(T(R.string.app_settings_button_sync_now))
        }

    val lambda5: @Composable (RowScope.() -> Unit) =
        SettingsScreenLambda5

    val lambda6: @Composable () -> Unit =
        SettingsScreenLambda6

    val lambda7: @Composable (RowScope.() -> Unit) =
        SettingsScreenLambda7
    
    val lambda8: @Composable (RowScope.() -> Unit) =
        SettingsScreenLambda8

    val lambda9: @Composable (RowScope.() -> Unit) =
        SettingsScreenLambda9

    val lambda10: @Composable (RowScope.() -> Unit) =
        SettingsScreenLambda10

    val lambda11: @Composable (RowScope.() -> Unit) =
        SettingsScreenLambda11

    /**
     * Fixed sample state: last sync "12 minutes ago", 1 flight today and 57 in total, plus
     * PREVIEW_PENDING_FLIGHT_LOGS. Both callbacks do nothing.
     */
    val lambda12: @Composable () -> Unit =
        {
            FlightLogSyncingStatsCard(
                uiState = com.brivevia.uav.app.activity.viewmodel.SettingsUiState(
                    lastSyncTime = "12 minutes ago",
                    flightsSyncedToday = 1,
                    totalFlightsSynced = 57,
                ),
                pendingFlightLogs = PREVIEW_PENDING_FLIGHT_LOGS,
                onSyncNow = {},
                onPendingClick = {},
            )
        }
    
    /**
     * Same state as lambda12 but with an empty pending list, to show the card when nothing is
     * waiting.
     */
    val lambda13: @Composable () -> Unit = {
        FlightLogSyncingStatsCard(
            uiState = com.brivevia.uav.app.activity.viewmodel.SettingsUiState(
                lastSyncTime = "12 minutes ago",
                flightsSyncedToday = 1,
                totalFlightsSynced = 57,
            ),
            pendingFlightLogs = listOf(),
            onSyncNow = {},
            onPendingClick = {},
        )
    }

    /**
     * Uses the same sample list as lambda12, and its onDismiss does nothing, so the dialog stays
     * open here.
     */
    val lambda14: @Composable () -> Unit =
        {
            PendingFlightLogsDialog(
                pendingFlightLogs = PREVIEW_PENDING_FLIGHT_LOGS,
                onDismiss = {},
            )
        }
}
