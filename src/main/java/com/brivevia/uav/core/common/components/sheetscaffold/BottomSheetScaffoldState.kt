/*
 * Bundles the sheet state and the snackbar host state that a CustomBottomSheetScaffold and its
 * callers share.
 */
package com.brivevia.uav.core.common.components.sheetscaffold

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember

/** State of a [CustomBottomSheetScaffold]: its sheet and its snackbar host. */
@Stable
class BottomSheetScaffoldState(
    val bottomSheetState: SheetState,
    val snackbarHostState: SnackbarHostState,
)

/**
 * Remembered with both states as keys, so a new holder is built only when a different state object
 * is passed in.
 */
@Composable
fun rememberBottomSheetScaffoldState(
    bottomSheetState: SheetState = rememberStandardBottomSheetState(),
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
): BottomSheetScaffoldState = remember(bottomSheetState, snackbarHostState) {
    BottomSheetScaffoldState(bottomSheetState, snackbarHostState)
}
