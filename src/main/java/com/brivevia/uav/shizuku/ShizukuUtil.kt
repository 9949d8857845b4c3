/*
 * Groups checks and actions around the Shizuku service: whether it is installed, what state its
 * permission is in, and switching on the wireless debugging setting. checkPermission folds the
 * Shizuku queries into a single ShizukuStatus, and isShizukuRunning and isShizukuStatusGranted are
 * read from that value. The Settings.Global flag is read and written through reflection, with the
 * write guarded by the read. ShizukuLifecycleObserver ties Shizuku listener registration to a
 * lifecycle owner's create and destroy.
 */
package com.brivevia.uav.shizuku

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions
import com.brivevia.uav.core.common.helpers.DialogUtils
import java.lang.reflect.InvocationTargetException
import kotlin.jvm.JvmStatic
import rikka.shizuku.Shizuku
import rikka.shizuku.Shizuku.OnBinderDeadListener
import rikka.shizuku.Shizuku.OnBinderReceivedListener
import rikka.shizuku.Shizuku.OnRequestPermissionResultListener

class ShizukuUtil {

    companion object {

        const val REQUEST_CODE_SHIZUKU = 111
        const val PERMISSION = "moe.shizuku.manager.permission.API_V23"
        const val URL_GUIDE = "https://app.dronelog.example/app_shizuku_help"

        const val TAG = "ShizukuUtil"

        @JvmStatic
        fun showShizukuServiceNotRunningDialog(context: Context, onDialogResult: (Boolean) -> Unit) {
            // The resolve button passes true and the cancel button passes false to onDialogResult.
            DialogUtils.showDialog(
                context,
                context.getString(R.string.auto_sync_issue_detected_title_dialog),
                context.getString(R.string.auto_sync_issue_detected_msg_dialog),
                context.getString(R.string.resolve_now),
                { _, _ -> onDialogResult(true) },
                context.getString(R.string.cancel),
                { _, _ -> onDialogResult(false) },
                false
            ) {}
        }

        @JvmStatic
        fun hasWriteSecureSettingsPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_SECURE_SETTINGS
            ) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun checkAndSetAdbWifiEnabled(context: Context) {
            // Writes only when WRITE_SECURE_SETTINGS is held and the flag isn't already 1, so
            // repeated calls do nothing once it is on.
            if (hasWriteSecureSettingsPermission(context) && !isAdbWifiEnabled(context)) {
                try {
                    // Settings.Global is reached through reflection to write the wireless ADB flag
                    val clazz = Class.forName("android.provider.Settings\$Global")
                    val method = clazz.getMethod(
                        "putInt",
                        ContentResolver::class.java,
                        String::class.java, Int::class.javaPrimitiveType
                    )
                    // putInt is static, hence the null receiver, and 1 turns the flag on. Each
                    // failure is printed and swallowed, so the caller gets no signal.
                    method.invoke(null, context.contentResolver, "adb_wifi_enabled", 1)
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun isAdbWifiEnabled(context: Context): Boolean {
            try {
                val clazz = Class.forName("android.provider.Settings\$Global")
                val method =
                    clazz.getMethod("getInt", ContentResolver::class.java, String::class.java)
                // getInt without a default throws when the setting is missing. That arrives
                // wrapped in InvocationTargetException and lands in the catch, so the result is
                // false.
                val value = method.invoke(null, context.contentResolver, "adb_wifi_enabled")
                // Only exactly 1 counts as enabled, so 0 or any other value gives false. A non-Int
                // result fails the cast and also ends in false.
                return value as Int == 1
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        @JvmStatic
        fun isAndroid11PlusAndHasShizukuInstalled(context: Context): Boolean {
            // Below Android 11 this reports false even when Shizuku is installed.
            return if (AndroidVersionExtensions.isAndroid11Plus()) {
                val pm: PackageManager = context.packageManager
                try {
                    // Throws NameNotFoundException when the package is absent. Flags 0 asks for no
                    // extra package data.
                    pm.getPackageInfo("moe.shizuku.privileged.api", 0)
                    // Shizuku APP is installed
                    true
                } catch (_: PackageManager.NameNotFoundException) {
                    // Shizuku APP is not installed
                    false
                }
            } else false
        }

        @JvmStatic
        fun isShizukuStatusGranted(): Boolean = checkPermission() == ShizukuStatus.GRANTED

        /**
         * NOT_SUPPORT, NOT_GRANTED and the rationale state all count as running. Only an exception
         * during the checks gives false.
         */
        @JvmStatic
        fun isShizukuRunning(): Boolean = checkPermission() != ShizukuStatus.ERROR

        @JvmStatic
        fun checkPermission(): ShizukuStatus = runCatching {
            Log.d(TAG, "Checking permission for Shizuku")
            // The version check comes first, so a pre-v11 server gets NOT_SUPPORT without its
            // permission being queried.
            if (Shizuku.isPreV11()) {
                Log.d(TAG, "Checking permission for Shizuku: isPreV11, not supported.")
                ShizukuStatus.NOT_SUPPORT
            } else if (Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "Checking permission for Shizuku: permission granted.")
                ShizukuStatus.GRANTED
            } else {
                // A permission that isn't granted splits on the rationale flag. True gives
                // SHOULD_SHOW_REQUEST_PERMISSION_RATIONALE and false gives NOT_GRANTED.
                if (Shizuku.shouldShowRequestPermissionRationale()) {
                    Log.d(TAG, "Checking permission for Shizuku: should show rationale.")
                    ShizukuStatus.SHOULD_SHOW_REQUEST_PERMISSION_RATIONALE
                } else {
                    Log.d(TAG, "Checking permission for Shizuku: not granted.")
                    ShizukuStatus.NOT_GRANTED
                }
            }
        }.getOrElse {
            // Any throwable from the Shizuku calls above becomes ERROR, not only one caused by a
            // missing service.
            Log.d(TAG, "Checking permission for Shizuku: unknown error.")
            ShizukuStatus.ERROR
        }

        /**
         * Asks the Android permission system whether this app holds the Shizuku API permission.
         * This is separate from Shizuku.checkSelfPermission, which checkPermission uses.
         */
        @JvmStatic
        fun hasShizukuPermission(context: Context): Boolean = ContextCompat.checkSelfPermission(
            context,
            ShizukuUtil.PERMISSION
        ) == PackageManager.PERMISSION_GRANTED
    }

    enum class ShizukuStatus {
        NOT_SUPPORT,
        SHOULD_SHOW_REQUEST_PERMISSION_RATIONALE,
        GRANTED,
        NOT_GRANTED,
        ERROR
    }

    /**
     * Registers one fixed set of wrapper listeners for the owner's lifetime. Each event is
     * forwarded to whichever delegate was set last, and a delegate left null drops its events.
     */
    class ShizukuLifecycleObserver : DefaultLifecycleObserver {

        private var requestPermissionResultListener: OnRequestPermissionResultListener? = null
        private var binderReceivedListener: OnBinderReceivedListener? = null
        private var binderDeadListener: OnBinderDeadListener? = null

        /**
         * The same wrapper instances go to both add and remove, so Shizuku can match them on
         * removal. Replacing a delegate through a setter needs no re-registration.
         */
        private val onRequestPermissionResultListener =
            OnRequestPermissionResultListener { requestCode, grantResult ->
                requestPermissionResultListener?.onRequestPermissionResult(requestCode, grantResult)
            }

        private val onBinderReceivedListener = OnBinderReceivedListener {
            binderReceivedListener?.onBinderReceived()
        }

        private val onBinderDeadListener = OnBinderDeadListener {
            binderDeadListener?.onBinderDead()
        }

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            Shizuku.addRequestPermissionResultListener(onRequestPermissionResultListener)
            Shizuku.addBinderReceivedListener(onBinderReceivedListener)
            Shizuku.addBinderDeadListener(onBinderDeadListener)
        }

        /**
         * Removal mirrors onCreate, so the wrappers and the delegates they hold stop receiving
         * Shizuku events once the owner is destroyed.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            Shizuku.removeRequestPermissionResultListener(onRequestPermissionResultListener)
            Shizuku.removeBinderReceivedListener(onBinderReceivedListener)
            Shizuku.removeBinderDeadListener(onBinderDeadListener)
        }

        fun setRequestPermissionResultListener(listener: OnRequestPermissionResultListener) {
            this.requestPermissionResultListener = listener
        }

        fun setBinderReceivedListener(listener: OnBinderReceivedListener) {
            this.binderReceivedListener = listener
        }

        fun setBinderDeadListener(listener: OnBinderDeadListener) {
            this.binderDeadListener = listener
        }
    }
}
