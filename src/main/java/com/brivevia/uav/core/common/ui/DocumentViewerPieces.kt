/*
 * Supplies the document viewer's smaller pieces. Each thumbnail cell passes its own image state,
 * together with a cache, mutex and PdfRenderer shared by all cells, to PdfVerticalPagerLoadThumb.
 * It then draws whatever bitmap that state holds and frames itself when selectedIndex matches its
 * index. Printing skips rendering: the adapter reports one document and copies the bytes at uri
 * unchanged into the descriptor the print framework gives it.
 */
package com.brivevia.uav.core.common.ui

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.EmptyState
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

/** Leading icon of the viewer menu's share item. */
@Composable
internal fun ShareItemIcon() {
    // A null contentDescription makes accessibility services skip the icon, leaving the
    // surrounding item to describe the action.
    Icon(imageVector = Icons.Filled.Share, contentDescription = null)
}

/** One page of the thumbnail strip: rendered once, framed while it is the current page, a tap scrolls to it. */
@Composable
internal fun PdfThumbItem(
    index: Int,
    thumbWidthPx: Int,
    thumbCache: PdfVerticalPagerThumbCache,
    renderMutex: Mutex,
    renderer: PdfRenderer,
    selectedIndex: MutableIntState,
    scope: CoroutineScope,
    thumbListState: LazyListState,
    thumbWidthDp: Float,
) {
    // Keyed on index, so a reused cell starts empty for a new page instead of keeping the previous
    // page's bitmap.
    val image = remember(index) { mutableStateOf<ImageBitmap?>(null) }
    // The load runs in a coroutine owned by this cell; it is cancelled when the cell leaves
    // composition and started again when index changes.
    LaunchedEffect(index) {
        PdfVerticalPagerLoadThumb(image, index, thumbWidthPx, thumbCache, renderMutex, renderer)
    }
    // Reading intValue during composition makes each cell recompose when the selection moves,
    // which switches between the 2 dp primary frame and the 1 dp outline.
    val selected = selectedIndex.intValue == index
    Box(
        modifier = Modifier
            .width(thumbWidthDp.dp)
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
            )
            .pointerInput(index, PdfVerticalPagerTapHandler(scope, thumbListState, index)),
        contentAlignment = Alignment.Center,
    ) {
        val bitmap = image.value
        // Until a bitmap is available, an empty box as tall as the cell is wide keeps the cell
        // from collapsing to zero height.
        if (bitmap != null) {
            // Page numbers in the description count from one: index 0 is announced as page 1.
            Image(
                painter = BitmapPainter(bitmap),
                contentDescription = LocalContext.current.getString(R.string.document_viewer_pdf_page_cd, index + 1),
            )
        } else {
            Box(Modifier.height(thumbWidthDp.dp))
        }
    }
}

/** A file the viewer can't show: what it is, and the action that saves it instead. */
@Composable
internal fun UnsupportedDocumentState(
    description: String,
    additionalInfo: String,
    onClick: () -> Unit,
) {
    EmptyState(
        painter = rememberVectorPainter(Icons.Filled.Info),
        title = description,
        description = additionalInfo,
        actionLabel = LocalContext.current.getString(R.string.document_viewer_download),
        onActionClick = onClick,
    )
}

/** Hands the PDF to the print framework as it is: the printer gets the file's own pages. */
internal class PdfPassThroughPrintAdapter(
    private val context: Context,
    private val uri: Uri,
) : PrintDocumentAdapter() {
    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback,
        extras: Bundle?,
    ) {
        if (cancellationSignal?.isCanceled == true) {
            callback.onLayoutCancelled()
            return
        }
        // A uri without a last path segment is named document.pdf; no page count is set on the
        // info.
        val info = PrintDocumentInfo.Builder(uri.lastPathSegment ?: "document.pdf")
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .build()
        // The second argument says whether the layout changed; it is true whenever the attributes
        // differ, for example when oldAttributes is null and new ones are given.
        callback.onLayoutFinished(info, oldAttributes != newAttributes)
    }

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback,
    ) {
        try {
            val input = context.contentResolver.openInputStream(uri)
                ?: error("Cannot open $uri")
            // use closes both streams even when the copy throws partway through.
            input.use { source ->
                FileOutputStream(destination.fileDescriptor).use { source.copyTo(it) }
            }
            // Cancellation is checked only after the whole file has been copied, so a cancel
            // during the copy is reported but does not shorten it.
            if (cancellationSignal?.isCanceled == true) {
                callback.onWriteCancelled()
            } else {
                // All pages are reported whatever range was asked for, because the file is written
                // whole.
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        } catch (e: Exception) {
            callback.onWriteFailed(e.message)
        }
    }
}
