/*
 * Handles settings events collected from a flow. Toasts are shown directly, snackbars are launched
 * in a separate scope, and the permissions-changed event is stored in a state for a dialog to
 * read. Other event types are ignored.
 */
package com.brivevia.uav.app.ui

import android.content.Context
import android.widget.Toast

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.brivevia.uav.app.activity.viewmodel.SettingsEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SettingsEventCollector(private val context: Context, private val snackbarScope: CoroutineScope, private val snackbarHostState: SnackbarHostState, private val permissionsChangedDialogState: MutableState<SettingsEvent.ShowPermissionsChangedDialog?>) : FlowCollector<SettingsEvent> {
    override suspend fun emit(value: SettingsEvent) {
        when (value) {
            is com.brivevia.uav.app.activity.viewmodel.SettingsEvent.ShowToast -> {
                Toast.makeText(context, value.message, Toast.LENGTH_LONG).show()
            }
            is com.brivevia.uav.app.activity.viewmodel.SettingsEvent.ShowSnackbar -> {
                // Launching keeps emit from suspending while the snackbar is shown, so later
                // events are not held back by it.
                snackbarScope.launch {
                    snackbarHostState.showSnackbar(value.message)
                }
            }
            is com.brivevia.uav.app.activity.viewmodel.SettingsEvent.ShowPermissionsChangedDialog -> {
                // Storing the event replaces any earlier one still held in the state.
                permissionsChangedDialogState.value = value
            }
            else -> {}
        }
    }
}
