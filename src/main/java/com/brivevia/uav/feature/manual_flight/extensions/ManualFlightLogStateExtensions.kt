/*
 * Maps a stored manual flight log onto the upload request body. Most fields copy across unchanged;
 * the mode enum becomes its name, the participant its identifier, the location separate latitude
 * and longitude, the duration total seconds and the notes the description.
 */
package com.brivevia.uav.feature.manual_flight.extensions

import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.feature.manual_flight.api.ManualFlightRequestBody

fun ManualFlightLogState.toRequestBody() =
    ManualFlightRequestBody(
        title = this.title,
        manualFlightMode = manualFlightMode.name,
        droneId = this.droneId,
        batteryId = this.batteryId,
        batteryStart = this.batteryStart,
        batteryEnd = this.batteryEnd,
        pilotId = this.participant.identifier,
        startTime = this.startTime,
        endTime = this.endTime,
        durationInTotalSeconds = this.duration.asTotalSeconds(),
        timeZoneOffset = this.timeZoneOffset,
        latitude = this.location.latitude,
        longitude = this.location.longitude,
        address = this.address,
        description = this.notes
    )
