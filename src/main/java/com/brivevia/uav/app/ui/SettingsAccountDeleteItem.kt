/*
 * Renders the account card in a lazy settings list. Tapping delete only raises a shared dialog
 * flag, and the dialog is left to whatever observes that state.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class SettingsAccountDeleteItem(
    private val showDeleteAccountDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val onDeleteAccount = remember {
            { showDeleteAccountDialog.value = true }
        }
        AccountCard(onDeleteAccount = onDeleteAccount)
    }
}
