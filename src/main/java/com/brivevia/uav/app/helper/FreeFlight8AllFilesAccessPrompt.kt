package com.brivevia.uav.app.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.brivevia.uav.app.settings.AppSettings

/**
 * FreeFlight 8 writes its logs to FreeFlightLogs/ only with all-files access. After auto-sync is
 * turned on, Settings asks the user once to grant it to FreeFlight 8 (Android 11 and later).
 */
object FreeFlight8AllFilesAccessPrompt {

    /** FreeFlight 8 installed, auto-sync on, and the user not asked yet. */
    fun shouldShow(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            AppSettings.isAutoUploadEnabled() &&
            !AppSettings.getAskedForFreeFlight8AllFilesAccess() &&
            ParrotLogDirectoryInitializer.isFreeFlight8Installed(context)

    /** The user chose not to be asked again (cleared when auto-sync is turned off). */
    fun markAsked() {
        AppSettings.setAskedForFreeFlight8AllFilesAccess(true)
    }

    /** Opens FreeFlight 8's all-files access page, or the general list where that page is missing. */
    fun openFreeFlight8AllFilesAccessSettings(activity: Activity) {
        markAsked()
        val appPage = Intent(
            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
            Uri.parse("package:" + ParrotLogDirectoryInitializer.FREEFLIGHT8_PACKAGE)
        )
        try {
            activity.startActivity(appPage)
        } catch (e: Exception) {
            activity.startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
        }
    }
}
