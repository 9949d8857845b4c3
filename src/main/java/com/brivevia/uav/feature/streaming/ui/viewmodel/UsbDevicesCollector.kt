/*
 * Reacts to each new list of attached USB capture devices and updates the view model's UI state.
 * It removes stale permission denials, checks whether the selected USB source has vanished, and
 * picks a new video source. Flags on the view model carry the intent to reconnect from one
 * emission to the next, and the pending preselect runs last, against the updated state.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel

import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.usb.UsbCaptureDevice
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class UsbDevicesCollector(private val viewModel: StreamViewModel) : FlowCollector<List<UsbCaptureDevice>> {
    override suspend fun emit(list: List<UsbCaptureDevice>) {
        // Keeps only the denial ids that are still in the latest list.
        viewModel.usbPermissionDeniedDeviceIds.retainAll(list.map { it.deviceId }.toSet())
        val cur = viewModel._uiState.value
        val selectedUsb = cur.videoSource as? StreamVideoSource.UsbCapture
        // A device id of -1 on the selected source matches any attached device.
        val selectedGone = selectedUsb != null &&
                list.none { selectedUsb.deviceId == StreamVideoSource.UsbCapture.ANY_DEVICE || it.deviceId == selectedUsb.deviceId }
        if (selectedGone) viewModel.reselectUsbOnAttach = true
        if (selectedGone) viewModel.usbPermissionPromptAllowed = false
        // Example: device 7 is selected, the list is now [3], and nothing is streaming; the source
        // becomes UsbCapture(3). If the list were empty, it would fall back to Screen instead.
        val shouldReconnect =
            viewModel.reselectUsbOnAttach &&
                    !cur.isStreaming &&
                    (cur.videoSource !is StreamVideoSource.UsbCapture || selectedGone) &&
                    list.isNotEmpty()
        if (shouldReconnect) viewModel.reselectUsbOnAttach = false
        viewModel._uiState.update { state ->
            val preselected = when {
                shouldReconnect -> StreamVideoSource.UsbCapture(list.first().deviceId)
                selectedGone -> StreamVideoSource.Screen
                else -> state.videoSource
            }
            state.copy(
                usbCaptureDevices = list,
                videoSource = preselected,
                usbPermissionDenied = if (selectedGone) false else state.usbPermissionDenied,
            )
        }
        viewModel.applyPendingUsbPreselect(list)
    }
}
