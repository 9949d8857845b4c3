package com.brivevia.uav.app.activity

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.IntentCompat
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.shortcuts.PendingShortcutStore
import com.brivevia.uav.feature.streaming.StreamingActivity

/**
 * Invisible dispatcher activity for USB-attach intents.
 *
 * Logged in: launches `StreamingActivity` with the attached device id
 * preselected. If no other task of this app exists, `MainComposeActivity`
 * is started beneath it so back navigation lands in the main app.
 *
 * Not logged in: stashes the `streaming_start_usb` key in
 * `PendingShortcutStore` and starts `IntroActivity`.
 *
 * Finishes itself immediately in both cases.
 */
class UsbAttachDispatcherActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // IntentCompat supplies the typed parcelable lookup on every API level. The result is null
        // when the extra is absent.
        val usbDevice = IntentCompat.getParcelableExtra(
            intent,
            UsbManager.EXTRA_DEVICE,
            UsbDevice::class.java,
        )

        if (AppSession.isLoggedIn()) {
            val streamingIntent = Intent(this, StreamingActivity::class.java)
                .putExtra("preselect_usb_device_id", usbDevice?.deviceId ?: -1)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (appTaskExistsBesidesSelf()) {
                startActivity(streamingIntent)
            } else {
                // No existing task: preload MainComposeActivity as the back stack root.
                try {
                    // The first intent becomes the task root and the last is shown on top, so back
                    // from streaming returns to MainComposeActivity.
                    startActivities(
                        arrayOf(
                            Intent(this, MainComposeActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                            streamingIntent,
                        ),
                    )
                } catch (e: RuntimeException) {
                    // Falls back to a direct launch with no back stack beneath it.
                    Log.w(TAG, "startActivities back-stack preload failed — falling back to direct launch", e)
                    startActivity(streamingIntent)
                }
            }
        } else {
            // Stash the deep-link key so it is picked up after authentication.
            PendingShortcutStore.write(ACTION_STREAMING_START_USB, null)
            val introIntent = Intent(this, IntroActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(introIntent)
        }

        // The activity finishes on every path, including after the fallback launch.
        finish()
    }

    // True if any other running task of this app exists; failures while inspecting a task count as false.
    private fun appTaskExistsBesidesSelf(): Boolean {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // This activity's own task is excluded, and any() stops at the first match.
        return activityManager.appTasks.any { task ->
            runCatching {
                val info = task.taskInfo
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    info.isRunning && info.taskId != taskId
                } else {
                    // Before API 29, a task that is not running reports -1 as its id.
                    info.id != -1 && info.id != taskId
                }
            }.getOrDefault(false)
        }
    }

    companion object {
        const val ACTION_STREAMING_START_USB = "streaming_start_usb"
        private const val TAG = "UsbAttachDispatcher"
    }
}
