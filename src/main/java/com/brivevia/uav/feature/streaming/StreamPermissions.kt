package com.brivevia.uav.feature.streaming

import android.Manifest

/**
 * Pure decision logic for which runtime permissions the start-of-stream flow requests and what to
 * do after the user responds to the dialog.
 *
 * The camera permission is only required when the stream is fed by a USB capture device; the
 * default screen-capture path keeps it un-prompted. Notifications are not requested here.
 */
internal object StreamPermissions {

    /**
     * The permissions to request before starting a stream, in order.
     *
     * @param isWhip whether the WHIP (WebRTC) transport is selected (it forces audio on).
     * @param micEnabled the user-controlled "stream audio" preference; ignored when [isWhip] is true.
     * @param isAndroid11Plus true on API >= R, where scoped storage replaces legacy external-storage writes.
     * @param isAndroid14Plus true on API >= UPSIDE_DOWN_CAKE, where the
     * `FOREGROUND_SERVICE_MEDIA_PROJECTION` permission is requested.
     * @param isUsbCaptureSource true when the user selected a UVC USB video device; requests the camera permission.
     */
    fun permissionsToRequest(
        isWhip: Boolean,
        micEnabled: Boolean,
        isAndroid11Plus: Boolean,
        isAndroid14Plus: Boolean,
        isUsbCaptureSource: Boolean = false,
    ): List<String> = buildList {
        // WHIP always asks for the microphone, even when micEnabled is false.
        if (isWhip || micEnabled) add(Manifest.permission.RECORD_AUDIO)
        // Legacy storage writes are only requested below Android 11.
        if (!isAndroid11Plus) add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (isAndroid14Plus) add(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION)
        if (isUsbCaptureSource) add(Manifest.permission.CAMERA)
    }

    /**
     * True when streaming can proceed with the user's current grants. Microphone is optional —
     * audio just won't be recorded if it's denied — so it is allowed to be missing. Everything
     * else in [permissionsToRequest] is required.
     */
    fun canStartStreaming(result: Map<String, Boolean>): Boolean {
        // all() on an empty map is already true, so an empty result means success either way and
        // this line only returns early.
        if (result.isEmpty()) return true
        // A denied RECORD_AUDIO never blocks, but any other denial in the map, such as CAMERA for
        // USB capture, returns false.
        return result.all { (permission, granted) ->
            granted || permission == Manifest.permission.RECORD_AUDIO
        }
    }

    /**
     * True iff the user explicitly denied audio in [result].
     */
    fun isAudioDenied(result: Map<String, Boolean>): Boolean =
        result[Manifest.permission.RECORD_AUDIO] == false
}
