/*
 * Shows page i of the vertical PDF pager as a zoomable page, using a render callback from
 * PdfVerticalPagerPageLoader that shares the page cache, renderer and render mutex.
 */
package com.brivevia.uav.core.common.ui

import androidx.compose.ui.unit.dp
import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.sync.Mutex

@Composable
internal fun LazyItemScope.PdfVerticalPagerItem(
    i: Int,
    screenWidthPx: Float,
    screenWidthDp: Float,
    pageCache: PdfVerticalPagerPageCache,
    renderMutex: Mutex,
    renderer: PdfRenderer,
    scale: MutableFloatState,
) {
    // Reading floatValue during composition makes this item recompose whenever the shared zoom
    // changes.
    PdfZoomablePage(
        pageIndex = i,
        screenWidthPx = screenWidthPx,
        pageWidth = screenWidthDp.dp,
        render = PdfVerticalPagerPageLoader(i, pageCache, renderMutex, renderer),
        scale = scale.floatValue,
    )
}
