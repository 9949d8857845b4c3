/*
 * One readout entry: a key, its effective text, and where that value came from.
 */
package com.brivevia.uav.feature.streaming.ui.tabs

internal data class ReadoutRow(
    val key: String,
    val effectiveText: String,
    val source: WebRtcConfigSource,
)
