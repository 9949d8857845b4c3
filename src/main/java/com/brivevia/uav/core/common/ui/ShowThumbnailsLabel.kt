/*
 * Composable that displays the localized show-page-thumbnails string as a plain text label.
 */
package com.brivevia.uav.core.common.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.R

@Composable
internal fun ShowThumbnailsLabel(
    context: Context
) {
    Text(text = context.getString(R.string.document_viewer_show_page_thumbnails))
}
