/*
 * Renders page i's thumbnail at thumbWidthPx through renderThumb, using the thumbnail cache and
 * render mutex, then stores the bitmap in imgState so composables observing it recompose.
 */
package com.brivevia.uav.core.common.ui

import android.graphics.pdf.PdfRenderer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.sync.Mutex

internal suspend fun PdfVerticalPagerLoadThumb(
    imgState: MutableState<ImageBitmap?>,
    i: Int,
    thumbWidthPx: Int,
    thumbCache: PdfVerticalPagerThumbCache,
    renderMutex: Mutex,
    renderer: PdfRenderer
) {
    imgState.value = renderThumb(thumbCache, renderMutex, renderer, i, thumbWidthPx)
}
