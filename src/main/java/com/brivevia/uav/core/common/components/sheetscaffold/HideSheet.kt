/*
 * Wraps sheetState.hide() in a suspending invokable object, and invoke returns only once that call
 * returns.
 */
package com.brivevia.uav.core.common.components.sheetscaffold

import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal data class HideSheet(
    private val sheetState: SheetState,
) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
