package com.brivevia.uav.feature.manual_flight.extensions

import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.feature.manual_flight.api.ManualFlightRequestBody

/**
 * The mode is sent as the enum constant name, the participant as its identifier, and the duration
 * as total seconds.
 */
fun ManualFlightLogState.toRequestBody() =
    ManualFlightRequestBody(
        title = this.title,
        mode = manualFlightMode.name,
        droneId = this.droneId,
        startingBatteryId = this.batteryId,
        batteryStart = this.batteryStart,
        batteryEnd = this.batteryEnd,
        participant = this.participant.identifier,
        startTime = this.startTime,
        endTime = this.endTime,
        takeoffDuration = this.duration.asTotalSeconds(),
        timeZone = this.timeZoneOffset,
        latitude = this.location.latitude,
        longitude = this.location.longitude,
        address = this.address,
        description = this.notes
    )
