/*
 * Closes the PDF renderer and then its file descriptor when the owning effect is disposed. Each
 * close has its own try, so one failing never skips the other.
 */
package com.brivevia.uav.core.common.ui

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class PdfHolderDisposable(
    private val rendererHolder: MutableState<PdfRenderer?>,
    private val pfdHolder: MutableState<ParcelFileDescriptor?>
) : DisposableEffectResult {
    override fun dispose() {
        try { rendererHolder.value?.close() } catch (_: Exception) {}
        try { pfdHolder.value?.close() } catch (_: Exception) {}
    }
}
