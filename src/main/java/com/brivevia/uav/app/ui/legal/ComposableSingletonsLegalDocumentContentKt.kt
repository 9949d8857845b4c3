/*
 * Holds a preview composable that shows the sample legal model as a padded lazy list, built by the
 * shared legalDocumentItems builder.
 */
package com.brivevia.uav.app.ui.legal

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsLegalDocumentContentKt {
    /**
     * As a val in an object, this one lambda is reused on every access.
     */
    val previewContent: @Composable (() -> Unit) = {
        LazyColumn(modifier = Modifier.padding(16.dp)) {
            legalDocumentItems(model = legalPreviewModel)
        }
    }
}
