package com.brivevia.uav.feature.streaming

import androidx.annotation.StringRes
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.feature.streaming.engine.StreamVideoSource

/** What the USB start flow has to do before it may go on. */
enum class UsbCapturePreflightAction {
    /** The CAMERA permission is missing: ask for it. */
    RequestCameraPermission,

    /** Nothing is missing. */
    Proceed,
}

/**
 * Decisions of the USB capture start flow in [StreamingActivity]: which device the flow uses and
 * whether it may start the stream service.
 */
object UsbCaptureStreamCoordinator {

    /** Why the USB flow stops before the service is started. */
    enum class BlockReason {
        DEVICE_NOT_ATTACHED,
        USB_PERMISSION_DENIED,
        CAMERA_PERMISSION_DENIED,
        ALREADY_STREAMING,
        NO_TRANSPORT,
    }

    sealed class UsbFlowGateResult {
        data object Ready : UsbFlowGateResult()
        data class Blocked(val reason: BlockReason) : UsbFlowGateResult()
    }

    /** Any negative id stands for "any attached device". */
    fun normalizePreferredDeviceId(deviceId: Int): Int =
        if (deviceId < 0) StreamVideoSource.UsbCapture.ANY_DEVICE else deviceId

    /**
     * The device the flow uses: the requested one when attached, else the current selection, else
     * the first attached device. A device that is not the current selection is selected through
     * [selectByDeviceId]. Returns the requested id when nothing is attached.
     */
    suspend fun ensureUsbDeviceSelected(
        deviceId: Int,
        currentSelectedDeviceId: Int?,
        snapshotDeviceIds: List<Int>,
        selectByDeviceId: suspend (Int) -> Boolean,
    ): Int {
        val target = snapshotDeviceIds.firstOrNull { it == deviceId }
            ?: currentSelectedDeviceId?.takeIf { it in snapshotDeviceIds }
            ?: snapshotDeviceIds.firstOrNull()
            ?: return deviceId
        if (target != currentSelectedDeviceId) {
            selectByDeviceId(target)
        }
        return target
    }

    fun preflightActionFor(cameraPermissionGranted: Boolean): UsbCapturePreflightAction =
        if (cameraPermissionGranted) UsbCapturePreflightAction.Proceed else UsbCapturePreflightAction.RequestCameraPermission
}

/** Label of a [UsbCaptureStreamCoordinator.BlockReason] for the streaming log. */
@StringRes
fun LocalizationHelper.usbFlowGateBlockedReasonLabelResId(reason: UsbCaptureStreamCoordinator.BlockReason): Int =
    when (reason) {
        UsbCaptureStreamCoordinator.BlockReason.DEVICE_NOT_ATTACHED -> R.string.streaming_usb_blocked_not_attached
        UsbCaptureStreamCoordinator.BlockReason.USB_PERMISSION_DENIED -> R.string.streaming_usb_blocked_permission_denied
        UsbCaptureStreamCoordinator.BlockReason.CAMERA_PERMISSION_DENIED -> R.string.streaming_usb_blocked_camera_denied
        UsbCaptureStreamCoordinator.BlockReason.ALREADY_STREAMING -> R.string.streaming_usb_blocked_already_streaming
        UsbCaptureStreamCoordinator.BlockReason.NO_TRANSPORT -> R.string.streaming_usb_blocked_no_transport
    }
