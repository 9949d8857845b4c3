/*
 * Closed set of settings events: snackbar or toast messages, a permissions-changed dialog flag,
 * and two signals that carry no data.
 */
package com.brivevia.uav.app.activity.viewmodel

sealed class SettingsEvent {
    data class ShowSnackbar(val message: String) : SettingsEvent()
    data class ShowToast(val message: String) : SettingsEvent()
    data class ShowPermissionsChangedDialog(
        val showAndroid12Subtitle: Boolean
    ) : SettingsEvent()
    data object RequestPermissionsRefresh : SettingsEvent()
    data object PostSyncPermissionCheck : SettingsEvent()
}
