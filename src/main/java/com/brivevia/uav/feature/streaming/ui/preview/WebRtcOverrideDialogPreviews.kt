/*
 * Shows the override dialog once for each sample field from the dialog provider, wrapped in the
 * Material theme and a surface.
 */
package com.brivevia.uav.feature.streaming.ui.preview

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.brivevia.uav.feature.streaming.ui.tabs.OverrideField
import com.brivevia.uav.feature.streaming.ui.tabs.WebRtcOverrideDialog

@Preview
@Composable
private fun WebRtcOverrideDialogPreview(
    @PreviewParameter(DialogPreviewProvider::class) field: OverrideField,
) {
    MaterialTheme {
        Surface {
            // Dismissal is a no-op, so the dialog always stays on screen in the preview.
            WebRtcOverrideDialog(field = field, onDismiss = {})
        }
    }
}
