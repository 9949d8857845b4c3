/*
 * Renders the document viewer's print action label as Material 3 Text from a string resource.
 */
package com.brivevia.uav.core.common.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.R

/**
 * Holding a Context lets the label resolve its string without reading a composition local.
 */
internal class DocumentPrintLabel(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(context.getString(R.string.document_viewer_print))
    }
}
