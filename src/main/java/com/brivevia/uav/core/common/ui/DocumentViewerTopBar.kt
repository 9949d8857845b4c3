/*
 * Builds the document viewer's top bar, with the file name as the CompactTopAppBar title, the back
 * action routed to onBackPress, and the actions slot filled by DocumentViewerActions. Every state
 * holder is passed through unchanged, so the bar and the viewer read and write the same menu,
 * renderer URI and thumbnail state.
 */
package com.brivevia.uav.core.common.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brivevia.uav.core.common.components.CompactTopAppBar

@Composable
internal fun DocumentViewerTopBar(
    fileName: String,
    onBackPress: () -> Unit,
    menuExpanded: MutableState<Boolean>,
    context: Context,
    mimeType: String,
    pdfUriForRenderer: MutableState<Uri?>,
    fileUrl: String,
    showThumbnails: MutableState<Boolean>
) {
    CompactTopAppBar(
        title = fileName,
        onBack = onBackPress,
        actions = {
            DocumentViewerActions(
                menuExpanded = menuExpanded,
                context = context,
                mimeType = mimeType,
                pdfUriForRenderer = pdfUriForRenderer,
                fileName = fileName,
                fileUrl = fileUrl,
                showThumbnails = showThumbnails
            )
        }
    )
}
