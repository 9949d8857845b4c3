package com.brivevia.uav.core.common.helpers

import android.content.Context
import android.content.pm.PackageManager

object CameraUtil {

    /** True when the device has any camera, front or back. */
    fun hasCamera(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
}
