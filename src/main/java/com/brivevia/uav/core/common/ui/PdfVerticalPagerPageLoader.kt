/*
 * Builds a page's suspend render callback that binds index, cache, mutex and renderer, and passes
 * the callback's own Int argument to renderPage after them.
 */
package com.brivevia.uav.core.common.ui

import android.graphics.pdf.PdfRenderer
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.sync.Mutex

internal fun PdfVerticalPagerPageLoader(
    index: Int,
    pageCache: PdfVerticalPagerPageCache,
    renderMutex: Mutex,
    renderer: PdfRenderer,
): suspend (Int) -> ImageBitmap = { i -> renderPage(pageCache, renderMutex, renderer, index, i) }
