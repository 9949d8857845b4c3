/*
 * Runs a sync straight away, then asks for all-files access when the FileUtils.canManageAD
 * callback reports false on Android 11 only, outside the RCPad model, and without that access
 * already granted. The request shows a toast and opens the system settings screen through the
 * caller's launcher. resyncIfGranted reruns the sync only once that access is held.
 */
package com.brivevia.uav.app.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions
import com.brivevia.uav.core.common.helpers.FileUtils
import com.brivevia.uav.core.common.helpers.LocalizationHelper

object SyncPermissionHelper {

    fun syncNowAndRequestIfNeeded(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        runSync: () -> Unit,
    ) {
        // The sync runs before any permission check, so a missing grant never holds it back.
        runSync()

        FileUtils.canManageAD(context) { canManage ->
            // Only ask for MANAGE_EXTERNAL_STORAGE on Android 11 (not 12+), and not on RCPad.
            if (AndroidVersionExtensions.isAndroid11Plus &&
                !AndroidVersionExtensions.isAndroid12Plus &&
                Build.MODEL != "RCPad" &&
                !canManage &&
                !FileUtils.isManageStoragePermissionGranted(context)
            ) {
                Toast.makeText(
                    context,
                    LocalizationHelper.get(context, R.string.app_permission_storage_required),
                    Toast.LENGTH_LONG
                ).show()

                // The package: URI opens the settings page for this app rather than the list of
                // all apps.
                val intent = Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:${context.packageName}")
                )

                launcher.launch(intent)
            }
        }
    }

    fun resyncIfGranted(context: Context, runSync: () -> Unit) {
        // Does nothing while access is still denied, so a declined prompt leads to no second sync.
        if (FileUtils.isManageStoragePermissionGranted(context)) {
            runSync()
        }
    }
}
