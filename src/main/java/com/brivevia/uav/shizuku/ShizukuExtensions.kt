/*
 * Shizuku permission helpers: a granted-status check and a request wrapper.
 */
package com.brivevia.uav.shizuku

import android.app.Activity
import android.content.pm.PackageManager
import com.brivevia.uav.core.common.helpers.ShizukuUtil
import rikka.shizuku.Shizuku

val ShizukuUtil.ShizukuStatus.isGranted get() = this == ShizukuUtil.ShizukuStatus.GRANTED

fun Activity.requestShizukuPermission(requestCode: Int) {
    try {
        Shizuku.requestPermission(requestCode)
    } catch (e: Throwable) {
        e.printStackTrace()
        // If the request throws, a denied result for the Shizuku permission goes to the activity's
        // own permission callback, so callers handle it like any refusal.
        onRequestPermissionsResult(
            requestCode,
            arrayOf("moe.shizuku.manager.permission.API_V23"),
            intArrayOf(PackageManager.PERMISSION_DENIED)
        )
    }
}
