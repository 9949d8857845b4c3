package com.brivevia.uav.core.common.ui

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.util.LruCache
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Bitmap caches for rendered pages and thumbnails, keyed by pageKey/thumbKey.
private typealias PageCache = LruCache<String, Bitmap>

private typealias ThumbCache = LruCache<String, Bitmap>

private fun pageKey(index: Int, renderWidth: Int) = "$index@$renderWidth"

private fun thumbKey(index: Int) = "t@$index"

// ---- renderer-locked page/thumb rasterization (one PdfRenderer each) ----
// Runs on Dispatchers.IO. The cache is checked once before taking the mutex and
// again after acquiring it, since another render may have filled it meanwhile.
internal suspend fun renderPage(
    pageCache: PageCache,
    renderMutex: Mutex,
    renderer: PdfRenderer,
    index: Int,
    targetWidthPx: Int,
): ImageBitmap = withContext(Dispatchers.IO) {
    // Width is at least 1 because Bitmap.createBitmap throws on a zero width. The cache key uses
    // this clamped width, so each render width gets its own entry: page 3 at 1080 px is "3@1080".
    val w = targetWidthPx.coerceAtLeast(1)
    val key = pageKey(index, w)
    // A recycled bitmap can't be drawn, so it counts as a miss and the page is rendered again.
    pageCache.get(key)?.takeIf { !it.isRecycled }?.let { return@withContext it.asImageBitmap() }
    renderMutex.withLock {
        pageCache.get(key)?.takeIf { !it.isRecycled }?.let { return@withLock it.asImageBitmap() }
        // PdfRenderer allows only one open page at a time, so every openPage runs under
        // renderMutex.
        val page = renderer.openPage(index)
        try {
            val scale = w.toFloat() / page.width
            // Height keeps the page's aspect ratio. A 612x792 page at w = 1080 gives a scale of
            // about 1.765 and h = 1397.
            val h = (page.height * scale).toInt().coerceAtLeast(1)
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            pageCache.put(key, bmp)
            bmp.asImageBitmap()
        } finally {
            // The page is closed even if render throws; otherwise the next openPage on this
            // renderer would fail.
            page.close()
        }
    }
}

internal suspend fun renderThumb(
    thumbCache: ThumbCache,
    renderMutex: Mutex,
    renderer: PdfRenderer,
    index: Int,
    targetWidthPx: Int,
): ImageBitmap = withContext(Dispatchers.IO) {
    // The key holds only the index, so a cached thumb is returned whatever targetWidthPx is asked
    // for.
    val key = thumbKey(index)
    thumbCache.get(key)?.takeIf { !it.isRecycled }?.let { return@withContext it.asImageBitmap() }
    renderMutex.withLock {
        thumbCache.get(key)?.takeIf { !it.isRecycled }?.let { return@withLock it.asImageBitmap() }
        val page = renderer.openPage(index)
        try {
            val scale = targetWidthPx.toFloat() / page.width
            val h = (page.height * scale).toInt().coerceAtLeast(1)
            val bmp = Bitmap.createBitmap(targetWidthPx, h, Bitmap.Config.ARGB_8888)
            page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            thumbCache.put(key, bmp)
            bmp.asImageBitmap()
        } finally {
            page.close()
        }
    }
}

// Accessors for the pager's state holders.

private fun currentIndexOf(state: MutableIntState): Int =
    state.intValue

private fun booleanOf(state: MutableState<Boolean>): Boolean =
    state.value

private fun setBoolean(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun scaleOf(state: MutableFloatState): Float =
    state.floatValue

// Jumps the zoom to the clamped target without animation.
internal suspend fun snapScale(
    minScale: Float,
    maxScale: Float,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    scaleState: MutableFloatState,
    target: Float,
) {
    val clamped = target.coerceIn(minScale, maxScale)
    scaleAnim.snapTo(clamped)
    setScale(scaleState, clamped)
}

// Animates the zoom to the clamped target, mirroring each frame into the scale state.
internal suspend fun animateScale(
    minScale: Float,
    maxScale: Float,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    scaleState: MutableFloatState,
    target: Float,
) {
    scaleAnim.animateTo(target.coerceIn(minScale, maxScale), animationSpec = tween(180)) {
        // Inside this block, value is the animation's current frame, so the scale state follows
        // every step.
        setScale(scaleState, value)
    }
}

// Pinch/pan handler: applies the zoom change and, while zoomed in, pans horizontally.
private fun onPagerTransform(
    minScale: Float,
    maxScale: Float,
    coroutineScope: CoroutineScope,
    scaleState: MutableFloatState,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    hScroll: ScrollState,
    zoomChange: Float,
    panChange: Offset,
    rotationChange: Float,
) {
    // zoomChange is relative to the last event, so it multiplies the current scale. At 2.0 with a
    // change of 1.1 the result is 2.2, clamped to the range.
    val newScale = (scaleOf(scaleState) * zoomChange).coerceIn(minScale, maxScale)
    coroutineScope.launch { snapScale(minScale, maxScale, scaleAnim, scaleState, newScale) }
    // Panning applies only above scale 1. The x pan is negated so dragging right moves the scroll
    // offset back. rotationChange is ignored.
    if (newScale > 1f) {
        coroutineScope.launch { hScroll.scrollBy(-panChange.x) }
    }
}

// Page list content: one item per page, keyed by page index.
private fun LazyListScope.pageItems(
    pageCount: Int,
    baseWidthPx: Float,
    maxRenderPx: Float,
    pageCache: PageCache,
    renderMutex: Mutex,
    renderer: PdfRenderer,
    scaleState: MutableFloatState,
) {
    // Keying by page index keeps each item's remembered state attached to its page.
    items(count = pageCount, key = { it }) { index ->
        PdfPageItem(index, baseWidthPx, maxRenderPx, pageCache, renderMutex, renderer, scaleState)
    }
}

// Thumbnail strip content: one item per page, keyed by page index.
private fun LazyListScope.thumbItems(
    pageCount: Int,
    thumbWidthPx: Int,
    thumbCache: ThumbCache,
    renderMutex: Mutex,
    renderer: PdfRenderer,
    selectedIndex: MutableIntState,
    scope: CoroutineScope,
    thumbListState: LazyListState,
    thumbWidthDp: Float,
) {
    items(count = pageCount, key = { it }) { index ->
        PdfThumbItem(
            index,
            thumbWidthPx,
            thumbCache,
            renderMutex,
            renderer,
            selectedIndex,
            scope,
            thumbListState,
            thumbWidthDp,
        )
    }
}
