/*
 * Wraps Shizuku status checks, a few secure-settings helpers and a lifecycle-bound listener
 * bridge. checkPermission is the central classifier: isShizukuStatusGranted, isShizukuRunning and
 * hasShizukuPermission all derive their answers from it. Each call also rewrites the shared
 * volatile lastCheckError, which getLastCheckError reads. The adb-over-Wi-Fi helpers reach
 * Settings.Global through reflection. The write happens only when WRITE_SECURE_SETTINGS is granted
 * and the current value is not 1. ShizukuLifecycleObserver registers fixed forwarding listeners
 * with Shizuku in onCreate and removes them in onDestroy, passing events to whichever callbacks
 * were last set.
 */
package com.brivevia.uav.core.common.helpers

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
import rikka.shizuku.Shizuku
import rikka.shizuku.Shizuku.OnBinderDeadListener
import rikka.shizuku.Shizuku.OnBinderReceivedListener
import rikka.shizuku.Shizuku.OnRequestPermissionResultListener
import java.lang.reflect.InvocationTargetException

class ShizukuUtil {
    companion object {
        const val TAG: String = "ShizukuUtil"

        const val URL_GUIDE: String = "https://app.vendor.example/app_shizuku_help"

        const val PERMISSION: String = "moe.shizuku.manager.permission.API_V23"
        const val REQUEST_CODE_SHIZUKU = 111

        /**
         * Volatile so a reason written by checkPermission on one thread is seen by
         * getLastCheckError on another. It is null before any check and after a check ending in
         * NOT_SUPPORT, GRANTED, rationale or NOT_GRANTED.
         */
        @Volatile
        private var lastCheckError: String? = null

        @JvmStatic
        fun getLastCheckError(): String? = lastCheckError

        @JvmStatic
        fun hasWriteSecureSettingsPermission(context: Context): Boolean {
            val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_SECURE_SETTINGS)
            return permission == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun checkAndSetAdbWifiEnabled(context: Context) {
            // Both conditions must hold, otherwise nothing is written. If the setting already
            // reads 1, or cannot be read (isAdbWifiEnabled returns false), the write is still
            // attempted when the permission is granted.
            if (hasWriteSecureSettingsPermission(context) && !isAdbWifiEnabled(context)) {
                try {
                    // Int::class.java is the primitive int type, so the lookup matches
                    // putInt(ContentResolver, String, int). Any exception thrown inside putInt
                    // arrives wrapped in InvocationTargetException and is only printed.
                    val settingsGlobal = Class.forName("android.provider.Settings\$Global")
                    val putIntMethod = settingsGlobal.getMethod("putInt", ContentResolver::class.java, String::class.java, Int::class.java)
                    putIntMethod.invoke(null, context.contentResolver, "adb_wifi_enabled", 1)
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
            return try {
                val settingsGlobal = Class.forName("android.provider.Settings\$Global")
                // The two-argument getInt has no default, so a missing key throws. The wrapped
                // exception lands in the catch below and yields false.
                val getIntMethod = settingsGlobal.getMethod("getInt", ContentResolver::class.java, String::class.java)
                getIntMethod.invoke(null, context.contentResolver, "adb_wifi_enabled") as Int == 1
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        @JvmStatic
        fun isAndroid11PlusAndHasShizukuInstalled(context: Context): Boolean {
            // Below Android 11 the answer is false even if the package is installed. Otherwise
            // presence is tested by lookup, and NameNotFoundException means absent.
            if (!AndroidVersionExtensions.isAndroid11Plus) return false
            return try {
                context.packageManager.getPackageInfo("moe.shizuku.privileged.api", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        @JvmStatic
        fun isShizukuStatusGranted(): Boolean {
            return checkPermission() == ShizukuStatus.GRANTED
        }

        /**
         * Every status except ERROR counts as running, so a pre-v11 server (NOT_SUPPORT) or a
         * denied permission still returns true.
         */
        @JvmStatic
        fun isShizukuRunning(): Boolean {
            return checkPermission() != ShizukuStatus.ERROR
        }

        @JvmStatic
        fun checkPermission(): ShizukuStatus {
            return runCatching {
                Log.d(TAG, "Checking permission for Shizuku")
                // Cleared first so a reason from an earlier failed check is not reported after a
                // later check that reaches any non-error status.
                lastCheckError = null
                when {
                    !Shizuku.pingBinder() -> {
                        lastCheckError = "Shizuku binder is not alive"
                        Log.w(TAG, "Checking permission for Shizuku: binder is not alive.")
                        ShizukuStatus.ERROR
                    }
                    Shizuku.isPreV11() -> {
                        Log.d(TAG, "Checking permission for Shizuku: isPreV11, not supported.")
                        ShizukuStatus.NOT_SUPPORT
                    }
                    Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED -> {
                        Log.d(TAG, "Checking permission for Shizuku: permission granted.")
                        ShizukuStatus.GRANTED
                    }
                    Shizuku.shouldShowRequestPermissionRationale() -> {
                        Log.d(TAG, "Checking permission for Shizuku: should show rationale.")
                        ShizukuStatus.SHOULD_SHOW_REQUEST_PERMISSION_RATIONALE
                    }
                    else -> {
                        Log.d(TAG, "Checking permission for Shizuku: not granted.")
                        ShizukuStatus.NOT_GRANTED
                    }
                }
            }.getOrElse { error ->
                lastCheckError = error.message ?: error.javaClass.simpleName
                // The reason falls back to the exception's simple class name when it has no
                // message. For example, a message-less IllegalStateException is stored as
                // "IllegalStateException".
                Log.w(TAG, "Checking permission for Shizuku: error: $lastCheckError")
                ShizukuStatus.ERROR
            }
        }

        @JvmStatic
        fun hasShizukuPermission(context: Context): Boolean {
            // The app-level check against the Android permission short-circuits. Only when it
            // fails is the Shizuku binder queried, and that query also overwrites lastCheckError.
            val isGrantedApiPermission = ContextCompat.checkSelfPermission(
                context,
                PERMISSION
            ) == PackageManager.PERMISSION_GRANTED

            if (isGrantedApiPermission) return true

            return checkPermission() == ShizukuStatus.GRANTED
        }

        @JvmStatic
        fun showShizukuServiceNotRunningDialog(context: Context, onDialogResult: (Boolean) -> Unit) {
            // The callback receives true from the positive button and false from the negative
            // button.
            DialogUtils.showDialog(
                context = context,
                title = LocalizationHelper.get(context, R.string.app_auto_sync_issue_detected_title_dialog),
                message = LocalizationHelper.get(context, R.string.app_auto_sync_issue_detected_msg_dialog),
                positiveButtonText = LocalizationHelper.get(context, R.string.app_auto_sync_resolve_now),
                positiveButtonAction = { _, _ -> onDialogResult(true) },
                negativeButtonText = LocalizationHelper.get(context, R.string.common_cancel),
                negativeButtonAction = { _, _ -> onDialogResult(false) }
            )
        }
    }

    /**
     * The five outcomes checkPermission can return. ERROR covers both a dead binder and a thrown
     * exception.
     */
    enum class ShizukuStatus {
        NOT_SUPPORT,
        SHOULD_SHOW_REQUEST_PERMISSION_RATIONALE,
        GRANTED,
        NOT_GRANTED,
        ERROR
    }

    class ShizukuLifecycleObserver : DefaultLifecycleObserver {
        private var requestPermissionResultListener: OnRequestPermissionResultListener? = null
        private var binderReceivedListener: OnBinderReceivedListener? = null
        private var binderDeadListener: OnBinderDeadListener? = null

        /**
         * Fixed instances are needed because removal in onDestroy must pass the same objects that
         * were added in onCreate. Each one reads its nullable field when an event arrives, so the
         * event is dropped while no callback is set.
         */
        private val onRequestPermissionResultListener = OnRequestPermissionResultListener { requestCode, grantResult ->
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

            // Registration is tied to the owner's lifecycle. Shizuku events before onCreate or
            // after onDestroy never reach the callbacks set on this observer.
            Shizuku.addRequestPermissionResultListener(onRequestPermissionResultListener)
            Shizuku.addBinderReceivedListener(onBinderReceivedListener)
            Shizuku.addBinderDeadListener(onBinderDeadListener)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)

            Shizuku.removeRequestPermissionResultListener(onRequestPermissionResultListener)
            Shizuku.removeBinderReceivedListener(onBinderReceivedListener)
            Shizuku.removeBinderDeadListener(onBinderDeadListener)
        }

        /**
         * Replaces any previous callback. It may be called before or after onCreate, since the
         * forwarders read the field at event time.
         */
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
