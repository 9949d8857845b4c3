/*
 * Holds one battery record: charge at takeoff and landing as strings, plus an epoch timestamp.
 */
package com.brivevia.uav.core.common.models

data class BatteryStatus(
    val id: String,
    val percentageAtTakeoff: String,
    val percentageAtLanding: String,
    val timestampEpoch: Long
)
