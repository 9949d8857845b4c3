package com.brivevia.uav.app.hdsync

import android.app.job.JobInfo
import kotlin.jvm.JvmStatic

// Tiny and host-unit-testable: callers pass the already-resolved "wifi
// only is on" flag, so this never reads a preference itself.
object SyncJobNetworkPolicy {
    /**
     * Returns a JobInfo network-type constant: UNMETERED when WiFi-only is on, otherwise any
     * connection.
     */
    @Suppress("GoodTime")
    @JvmStatic
    fun requiredNetworkType(onlyAllowedToSyncViaWifi: Boolean): Int =
        if (onlyAllowedToSyncViaWifi) JobInfo.NETWORK_TYPE_UNMETERED else JobInfo.NETWORK_TYPE_ANY
}
