/*
 * Turns a flow of UI states into triples of video source, USB device list and streaming flag, with
 * TripleMappingCollector mapping each state.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel

import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.model.StreamUiState
import com.brivevia.uav.feature.streaming.usb.UsbCaptureDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StreamTripleFlow(private val source: Flow<StreamUiState>) : Flow<Triple<StreamVideoSource, List<UsbCaptureDevice>, Boolean>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Triple<StreamVideoSource, List<UsbCaptureDevice>, Boolean>>) {
        // Each collect call collects the source again, and identical triples are not deduplicated.
        source.collect(TripleMappingCollector(collector))
    }
}
