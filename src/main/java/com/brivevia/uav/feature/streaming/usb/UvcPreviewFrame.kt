package com.brivevia.uav.feature.streaming.usb

import android.graphics.Bitmap

/** In-app preview of the USB UVC feed. */
data class UvcPreviewFrame(
    val bitmap: Bitmap,
    val hasSignal: Boolean,
)
