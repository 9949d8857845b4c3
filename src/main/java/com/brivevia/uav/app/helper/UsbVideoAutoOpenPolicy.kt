package com.brivevia.uav.app.helper

import android.content.ComponentName
import android.content.pm.PackageManager
import android.util.Log
import com.brivevia.uav.app.activity.UsbAttachDispatcherActivity
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.core.common.di.CommonEntryPoint
import dagger.hilt.android.EntryPointAccessors

/**
 * Centralizes the rule that the USB-attach dispatcher component should be enabled
 * ONLY when the device is streaming-licensed AND the user-facing toggle is on.
 */
object UsbVideoAutoOpenPolicy {
    private const val TAG = "UsbVideoAutoOpenPolicy"

    @JvmStatic
    fun shouldEnableComponent(streamingLicensed: Boolean?, userToggleEnabled: Boolean): Boolean {
        // An unknown (null) license state counts as unlicensed, so the component is never enabled
        // when the license can't be read.
        return streamingLicensed == true && userToggleEnabled
    }

    /** Show the toggle row only for streaming-licensed devices. */
    @JvmStatic
    fun isSettingVisible(): Boolean = currentStreamingLicensed() == true

    @JvmStatic
    fun currentStreamingLicensed(): Boolean? {
        // Any failure, such as the context or entry point not being available, gives null instead
        // of throwing.
        return try {
            val context = AppContext.get()
            EntryPointAccessors.fromApplication(context, CommonEntryPoint::class.java)
                .prefs
                ?.getStreamingPrefs()
                ?.streamingLicensed
        } catch (e: Throwable) {
            Log.e(TAG, "Failed to read streaming license state: ${e.message}")
            null
        }
    }

    /**
     * Ensures the dispatcher component's enabled state reflects the desired
     * (licensed && enabled) value. Only calls setComponentEnabledSetting when
     * a change is actually required.
     */
    @JvmStatic
    fun applyComponentState() {
        val desired = shouldEnableComponent(currentStreamingLicensed(), AppSettings.isUsbVideoAutoOpenEnabled())
        try {
            val context = AppContext.get()
            val component = ComponentName(context, UsbAttachDispatcherActivity::class.java)
            val desiredSetting = if (desired) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            // COMPONENT_ENABLED_STATE_DEFAULT matches neither desired value, so the first call
            // always writes an explicit state.
            val currentSetting = context.packageManager.getComponentEnabledSetting(component)
            if (currentSetting == desiredSetting) return
            context.packageManager.setComponentEnabledSetting(
                component,
                desiredSetting,
                PackageManager.DONT_KILL_APP
            )
            Log.d(TAG, "USB attach dispatcher component ${if (desired) "enabled" else "disabled"}")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to apply USB video auto-open component state: ${e.message}")
        }
    }
}
