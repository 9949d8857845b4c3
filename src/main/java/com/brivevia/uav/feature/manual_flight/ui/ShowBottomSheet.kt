/*
 * Suspends while the sheet animates open, so callers must launch it from a coroutine scope.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.compose.material3.SheetState

suspend fun showBottomSheet(bottomSheetState: SheetState) {
    bottomSheetState.show()
}
