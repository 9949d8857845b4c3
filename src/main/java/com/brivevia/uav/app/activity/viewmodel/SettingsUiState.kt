/*
 * Holds one immutable snapshot of the settings screen: sync preferences and counters, sync and
 * Shizuku status texts with their visibility flags, permission and import button flags, unit
 * system, player and USB video options, version and flavor strings, and debug flags.
 */
package com.brivevia.uav.app.activity.viewmodel

import com.brivevia.uav.core.common.storage.UnitSystem

/**
 * As a data class it can be updated through copy(), naming only the changed fields; the defaults
 * give the state before anything is loaded, such as lastSyncedTime "Never synced", zero flight
 * counts, syncTimePeriod 7 and METRIC units.
 */
data class SettingsUiState(
    val isAutoSyncEnabled: Boolean = false,
    val isWifiOnlyEnabled: Boolean = false,
    val syncTimePeriod: Int = 7,
    val lastSyncedTime: String = "Never synced",
    val lastSyncedFlights: Int = 0,
    val totalSyncedFlights: Int = 0,
    val showSyncStatus: Boolean = false,
    val syncStatusReady: Boolean = false,
    val syncStatusText: String = "",
    val syncStatusLabel: String = "",
    val showShizukuStatus: Boolean = false,
    val shizukuReady: Boolean = false,
    val shizukuStatusText: String = "",
    val shizukuStatusLabel: String = "",
    val showManagePermissionsButton: Boolean = false,
    val showPermissionWarning: Boolean = false,
    val showImportFlightLogsButton: Boolean = false,
    val unitSystem: UnitSystem = UnitSystem.METRIC,
    val showUnitSystem: Boolean = true,
    val isPlayerForceLandscape: Boolean = true,
    val isUsbVideoSettingVisible: Boolean = false,
    val isUsbVideoAutoOpenEnabled: Boolean = true,
    val versionName: String = "",
    val versionBuild: String = "",
    val flavorDistro: String = "",
    val flavorServer: String = "",
    val showDebugButtons: Boolean = true,
    val isSendingDebugData: Boolean = false
)
