package com.brivevia.uav.core.common.states

/**
 * Null or empty title and notes count as no content, as does zero duration.
 */
fun ManualFlightLogState.hasUserContent(): Boolean{
    return droneId.isNotEmpty() ||
            batteryId.isNotEmpty() ||
            this.title?.isNotEmpty() == true ||
            this.notes?.isNotEmpty() == true ||
            batteryStart.isNotEmpty() ||
            batteryEnd.isNotEmpty() ||
            duration.asTotalMillis() > 0
}
