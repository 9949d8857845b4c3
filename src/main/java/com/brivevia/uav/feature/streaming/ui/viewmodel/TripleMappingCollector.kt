package com.brivevia.uav.feature.streaming.ui.viewmodel

import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.model.StreamUiState
import com.brivevia.uav.feature.streaming.usb.UsbCaptureDevice
import kotlinx.coroutines.flow.FlowCollector

/** Maps each UI state to its video source, list of available USB devices, and isStreaming flag. */
public class TripleMappingCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<Triple<StreamVideoSource, List<UsbCaptureDevice>, Boolean>>) : FlowCollector<StreamUiState> {
    /**
     * Every state is forwarded with no deduplication, so unchanged triples reach the downstream
     * collector again.
     */
    override suspend fun emit(state: StreamUiState) {
        collector.emit(Triple(state.videoSource, state.usbCaptureDevices, state.isStreaming))
    }

}
