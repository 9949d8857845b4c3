package com.brivevia.uav.app.hdsync

import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import kotlin.jvm.JvmStatic

/**
 * Structured network-context diagnostics for the sync pipeline: active
 * data transport, metered flag, background-data restriction, the app's
 * standby bucket and background restriction.
 *
 * The label mappings are pure; [describe] probes the platform, reports
 * "n/a" when a service is unavailable and never throws.
 */
object NetworkDiagnostics {

    /**
     * Maps [UsageStatsManager] standby-bucket constants to labels
     * (10 ACTIVE → 20 WORKING_SET → 30 FREQUENT → 40 RARE → 45
     * RESTRICTED); names match the constants.
     */
    @JvmStatic
    fun standbyBucketLabel(bucket: Int): String = when (bucket) {
        // These raw values must stay equal to the constants named beside them. Any other bucket,
        // including ones added later, maps to UNKNOWN.
        10 -> "ACTIVE" // UsageStatsManager.STANDBY_BUCKET_ACTIVE
        20 -> "WORKING_SET" // STANDBY_BUCKET_WORKING_SET
        30 -> "FREQUENT" // STANDBY_BUCKET_FREQUENT
        40 -> "RARE" // STANDBY_BUCKET_RARE
        45 -> "RESTRICTED" // STANDBY_BUCKET_RESTRICTED
        else -> "UNKNOWN($bucket)"
    }

    /** Maps [ConnectivityManager.getRestrictBackgroundStatus] values to labels. */
    @JvmStatic
    fun restrictBackgroundLabel(status: Int): String = when (status) {
        ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED -> "DISABLED"
        ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED -> "ENABLED"
        ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED -> "WHITELISTED"
        else -> "UNKNOWN($status)"
    }

    /**
     * One-line network/standby-state summary for a diagnostic message.
     * A missing service yields its "n/a" reason; any exception is
     * reported as "error(<type>)" instead of being thrown.
     */
    @JvmStatic
    fun describe(context: Context?): String {
        // A null context is reported as text instead of throwing, so callers can log the result
        // unconditionally.
        if (context == null) return "unavailable(no-context)"
        return try {
            // This `return` leaves describe directly with the label; the summary below is not
            // built.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return "unavailable(no-cm)"
            val transport = activeTransport(cm)
            val metered = cm.isActiveNetworkMetered
            // getRestrictBackgroundStatus exists only from API 24. Older levels report the n/a
            // reason instead of calling it.
            val restrictBg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                restrictBackgroundLabel(cm.restrictBackgroundStatus)
            else "n/a(sdk<24)"
            // getAppStandbyBucket exists only from API 28.
            val bucket = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val usm = context.getSystemService(
                    Context.USAGE_STATS_SERVICE,
                ) as? UsageStatsManager
                if (usm != null) standbyBucketLabel(usm.appStandbyBucket) else "n/a"
            } else "n/a(sdk<28)"
            // API 28+: whether the user has restricted the app's background activity.
            val bgRestricted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                ((context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                    ?.isBackgroundRestricted ?: false).toString()
            else "n/a(sdk<28)"
            "transport=$transport metered=$metered restrictBg=$restrictBg bucket=$bucket bgRestricted=$bgRestricted"
        } catch (t: Exception) {
            "error(${t.javaClass.simpleName})"
        }
    }

    /**
     * Covers activeNetworkInfo and the TYPE_* constants in the pre-API-23 branch.
     */
    @Suppress("DEPRECATION")
    private fun activeTransport(cm: ConnectivityManager): String {
        // getActiveNetwork exists only from API 23.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
            when {
                // Check order decides the label when several transports are present. A VPN running
                // over WiFi has both and reports WIFI.
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "VPN"
                else -> "other"
            }
        } else {
            // A null network info means there is no active default network.
            when (cm.activeNetworkInfo?.type) {
                null -> "none"
                ConnectivityManager.TYPE_WIFI -> "WIFI"
                ConnectivityManager.TYPE_MOBILE -> "CELLULAR"
                else -> "other"
            }
        }
    }
}
