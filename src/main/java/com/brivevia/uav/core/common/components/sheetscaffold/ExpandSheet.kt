/*
 * Wraps sheetState.expand() in a suspending invokable object, so it must be called from a
 * coroutine.
 */
package com.brivevia.uav.core.common.components.sheetscaffold

import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal data class ExpandSheet(
    private val sheetState: SheetState,
) {
    suspend operator fun invoke() {
        sheetState.expand()
    }
}
