package com.brivevia.uav.feature.airspace.traffic.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence

/**
 * Two-state provider (false / true) for boolean preview parameters.
 */
internal class BooleanPreviewProvider : PreviewParameterProvider<Boolean> {
    /**
     * Order sets preview order: the false state renders first, then the true state.
     */
    override val values: Sequence<Boolean> = sequenceOf(false, true)
}
