/*
 * Composable that renders the localized share string as a plain Text label.
 */
package com.brivevia.uav.core.common.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.R

@Composable
internal fun ShareLabel(
    context: Context
) {
    Text(text = context.getString(R.string.document_viewer_share))
}
