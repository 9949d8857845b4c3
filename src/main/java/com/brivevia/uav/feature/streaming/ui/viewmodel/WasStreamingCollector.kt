/*
 * Tracks the streaming flag from each triple, and the shared BooleanRef keeps the previous value
 * between emissions. A true-to-false change triggers a delayed restore of the USB selection, and
 * the preview is re-evaluated on every emission.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel

import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.usb.UsbCaptureDevice
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class WasStreamingCollector(private val viewModel: StreamViewModel, private val wasStreaming: Ref.BooleanRef) : FlowCollector<Triple<StreamVideoSource, List<UsbCaptureDevice>, Boolean>> {
    override suspend fun emit(triple: Triple<StreamVideoSource, List<UsbCaptureDevice>, Boolean>) {
        val isStreaming = triple.third
        // Streaming has started — clear the handoff flag.
        if (isStreaming) viewModel.usbStreamHandoffInProgress = false
        // Stop detected (true→false): restore the USB selection after a short delay.
        if (wasStreaming.element && !isStreaming) {
            // This emit call doesn't return, and wasStreaming isn't updated, until the delay and
            // the restore are done.
            delay(500)
            viewModel.restoreUsbSelectionIfIntended()
        }
        wasStreaming.element = isStreaming
        viewModel.reevaluateUsbPreview()
    }
}
