package com.brivevia.uav.feature.streaming.ui

import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.components.CompactTopAppBar

/**
 * Renders the compact top application bar for the QR web view screen.
 */
internal class QrCodeWebViewComposeTitleBar(
    private val title: String,
    private val onBack: () -> Unit
) {
    /**
     * Renders the compact top application bar.
     */
    @Composable
    operator fun invoke() {
        // Back navigation is left entirely to the caller's onBack; this bar keeps no navigation
        // state.
        CompactTopAppBar(
            title = title,
            onBack = onBack
        )
    }
}
