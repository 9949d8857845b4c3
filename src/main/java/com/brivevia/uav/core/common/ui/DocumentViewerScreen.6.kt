package com.brivevia.uav.core.common.ui

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.brivevia.uav.core.common.network.LegacyFileDownloader

@Composable
private fun PdfZoomablePage(
    pageIndex: Int,
    screenWidthPx: Float,
    pageWidth: Dp,
    render: suspend (Int) -> ImageBitmap,
    scale: Float,
) {
    // The bitmap is never cleared when the keys change, so the previous render stays visible until
    // the new one replaces it.
    val bitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    val isRendering = remember { mutableStateOf(false) }
    // Re-render the page at the current zoom level, never narrower than 1 px
    LaunchedEffect(pageIndex, screenWidthPx, scale) {
        assignRendering(isRendering, true)
        // The argument is the target bitmap width in pixels, so zooming re-renders at higher
        // resolution: a 1080 px screen at scale 1.5 asks for 1620 px.
        assignImage(bitmap, render(((screenWidthPx * scale).toInt().coerceAtLeast(1))))
        assignRendering(isRendering, false)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 8.dp)
            .background(MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.Center,
    ) {
        val image = imageValue(bitmap)
        val context = LocalContext.current
        if (image != null) {
            // The aspect ratio comes from the rendered bitmap, so the on-screen height follows the
            // page's real proportions at any zoom.
            val aspect = image.width.toFloat() / image.height
            Image(
                painter = BitmapPainter(image),
                contentDescription = context.getString(
                    R.string.document_viewer_pdf_page_cd,
                    pageIndex,
                ),
                modifier = Modifier
                    .width(pageWidth * scale)
                    .aspectRatio(aspect),
            )
        } else if (renderingValue(isRendering)) {
            CircularProgressIndicator()
        }
    }
}

private fun imageValue(state: MutableState<ImageBitmap?>): ImageBitmap? = state.value
private fun renderingValue(state: MutableState<Boolean>): Boolean = state.value
private fun assignRendering(state: MutableState<Boolean>, value: Boolean) { state.value = value }
/**
 * Saves the document to the public Downloads folder, through [LegacyFileDownloader] when it
 * handles the URL, otherwise through the system download manager.
 */
private fun startHttpDownload(context: Context, url: Uri, fileName: String) {
    val urlStr = url.toString()
    // A true result means the downloader has taken the URL and will report through the callback
    // later.
    if (LegacyFileDownloader.downloadToPublicDownloadsIfNeeded(
            urlStr,
            fileName,
        ) { result ->
            result.onSuccess {
                Toast.makeText(
                    context,
                    context.getString(R.string.common_success_saved_to_downloads),
                    Toast.LENGTH_SHORT,
                ).show()
            }.onFailure { throwable ->
                Toast.makeText(
                    context,
                    context.getString(R.string.common_error_download_failed) +
                        (throwable.message.orEmpty()),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    ) {
        Toast.makeText(
            context,
            context.getString(R.string.common_status_downloading),
            Toast.LENGTH_SHORT,
        ).show()
        // Returning here keeps the same file from also being queued with the download manager.
        return
    }
    // The service can be null. Then nothing is queued and only the error toast is shown.
    val manager = ContextCompat.getSystemService(context, DownloadManager::class.java)
    val request = DownloadManager.Request(url)
        .setTitle(fileName)
        .setDescription(context.getString(R.string.common_status_downloading))
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
    if (manager != null) {
        manager.enqueue(request)
        Toast.makeText(
            context,
            context.getString(R.string.common_status_downloading),
            Toast.LENGTH_SHORT,
        ).show()
    } else {
        Toast.makeText(
            context,
            context.getString(R.string.common_error_download_service_unavailable),
            Toast.LENGTH_SHORT,
        ).show()
    }
}
private fun assignText(state: MutableState<String>, value: String) { state.value = value }
private fun assignOptionalInt(state: MutableState<Int?>, value: Int?) { state.value = value }
private fun assignUri(state: MutableState<Uri?>, value: Uri) { state.value = value }
private fun assignLabel(state: MutableState<String>, value: String) { state.value = value }
private fun assignPageIndex(state: MutableIntState, value: Int) { state.intValue = value }
private fun assignSelectedPage(state: MutableIntState, value: Int) { state.intValue = value }
private fun assignPageCount(state: MutableIntState, value: Int) { state.intValue = value }
private fun assignZoom(state: MutableFloatState, value: Float) { state.floatValue = value }
private fun assignPath(state: MutableState<String>, value: String) { state.value = value }
private fun assignPagerIndex(state: MutableIntState, value: Int) { state.intValue = value }
private fun assignOffset(state: MutableFloatState, value: Float) { state.floatValue = value }
private fun assignImage(state: MutableState<ImageBitmap?>, value: ImageBitmap?) { state.value = value }
