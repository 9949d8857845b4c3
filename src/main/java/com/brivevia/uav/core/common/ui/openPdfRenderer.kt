/*
 * Opens a content URI read-only as a PdfRenderer, stores the descriptor and renderer in the
 * caller's holders, and reports the page count. Failures are logged and shown through errorMessage
 * instead of being thrown.
 */
package com.brivevia.uav.core.common.ui

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.compose.runtime.MutableState

internal fun openPdfRenderer(
    context: Context,
    uri: Uri,
    pfdHolder: MutableState<ParcelFileDescriptor?>,
    rendererHolder: MutableState<PdfRenderer?>,
    onPageCount: (Int) -> Unit,
    errorMessage: MutableState<String?>
) {
    try {
        val pfd = context.contentResolver.openFileDescriptor(uri, "r")
            ?: error("Failed to open PDF: file descriptor is null: $uri")
        val renderer = try {
            PdfRenderer(pfd)
        } catch (e: Exception) {
            pfd.close()
            throw e
        }
        pfdHolder.value = pfd
        rendererHolder.value = renderer
        // A successful open clears any error left by an earlier attempt.
        errorMessage.value = null
        onPageCount(renderer.pageCount)
    } catch (e: Exception) {
        Log.e("PdfRendererScreen", "Failed initializing PdfRenderer", e)
        errorMessage.value = "Failed to open PDF: ${e.message}"
    }
}
