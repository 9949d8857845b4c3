/*
 * Puts a three-dot icon button in the row that opens a dropdown of document viewer actions
 * supplied by DocumentViewerMenuContent. The caller owns the expanded flag, and the same
 * MutableState is passed to the menu content.
 */
package com.brivevia.uav.core.common.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun RowScope.DocumentViewerActions(
    menuExpanded: MutableState<Boolean>,
    context: Context,
    mimeType: String,
    pdfUriForRenderer: MutableState<Uri?>,
    fileName: String,
    fileUrl: String,
    showThumbnails: MutableState<Boolean>
) {
    // The remembered lambda is the same object on every recomposition; it holds the MutableState,
    // not a copied value, so it always writes the live flag.
    val onOpenMenu = remember { { menuExpanded.value = true } }
    IconButton(onClick = onOpenMenu) {
        Icon(
            imageVector = Icons.Filled.MoreVert,
            contentDescription = null
        )
    }

    val isExpanded = menuExpanded.value
    // Tapping outside the menu or pressing back clears the shared flag, which hides the menu.
    val onDismissMenu = remember { { menuExpanded.value = false } }
    DropdownMenu(expanded = isExpanded, onDismissRequest = onDismissMenu) {
        DocumentViewerMenuContent(
            context = context,
            mimeType = mimeType,
            menuExpanded = menuExpanded,
            pdfUriForRenderer = pdfUriForRenderer,
            fileName = fileName,
            fileUrl = fileUrl,
            showThumbnails = showThumbnails
        )
    }
}
