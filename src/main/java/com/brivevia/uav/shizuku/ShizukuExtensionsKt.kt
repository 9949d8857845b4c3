/*
 * Shizuku permission helpers: a status check that is true only for GRANTED, and an Activity
 * request whose thrown failure is printed and fed back as a denial.
 */
@file:JvmName("ShizukuExtensionsKt")

package com.brivevia.uav.shizuku

import android.app.Activity
import android.content.pm.PackageManager
import com.brivevia.uav.core.common.helpers.ShizukuUtil
import rikka.shizuku.Shizuku

fun ShizukuUtil.ShizukuStatus.isGranted(): Boolean {
    return this == ShizukuUtil.ShizukuStatus.GRANTED
}

fun Activity.requestShizukuPermission(requestCode: Int) {
    // runCatching captures anything the request throws, so a failure never reaches the caller.
    val isFailed = runCatching { Shizuku.requestPermission(requestCode) }
    if (isFailed.isFailure){
        isFailed.exceptionOrNull()?.printStackTrace()
        // Report the failed request as a denial to the activity's permission callback
        onRequestPermissionsResult(
            requestCode,
            arrayOf("moe.shizuku.manager.permission.API_V23"),
            intArrayOf(PackageManager.PERMISSION_DENIED)
        )
    }
}
