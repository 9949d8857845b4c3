/*
 * Composable that shows the localized "open in other PDF apps" string as plain text.
 */
package com.brivevia.uav.core.common.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.R

@Composable
internal fun OpenInOtherAppsLabel(
    context: Context
) {
    Text(text = context.getString(R.string.document_viewer_open_in_other_pdf_apps))
}
