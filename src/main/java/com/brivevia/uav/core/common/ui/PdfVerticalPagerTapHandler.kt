/*
 * Builds a pointer-input block that detects taps and, on each tap, launches an animated scroll of
 * listState to index in coroutineScope, because onTap is not a suspend callback.
 */
package com.brivevia.uav.core.common.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun PdfVerticalPagerTapHandler(
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    index: Int,
): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(
        onTap = {
            coroutineScope.launch { PdfVerticalPagerScrollToItem(listState, index) }
        },
    )
}
