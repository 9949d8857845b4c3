package com.brivevia.uav.core.common.states

import android.location.Location
import com.brivevia.uav.core.common.extensions.asTotalMillis
import com.brivevia.uav.core.common.extensions.toLocalDate
import com.brivevia.uav.core.common.extensions.toLocalTime
import com.brivevia.uav.core.common.helpers.getTimeZoneOffsetInMinutes
import com.brivevia.uav.core.common.models.Duration
import com.brivevia.uav.core.common.models.FlightStatus
import com.brivevia.uav.core.common.models.ManualFlightMode
import com.brivevia.uav.core.common.models.Participant
import com.squareup.moshi.JsonClass

/**
 * Manual Flight Log State Model
 *
 */
@JsonClass(generateAdapter = true)
data class ManualFlightLogState(
    val id: Long = 0L,
    val userId: String = "",
    val md5: String? = null,
    val retryCount: Int = 0,
    val error: String? = null,
    val status: FlightStatus = FlightStatus.IN_PROCESS,
    val title: String? = null,
    val manualFlightMode: ManualFlightMode = ManualFlightMode.MANUAL,
    val batteryId: String = "",
    val batteryStart: String = "",
    val batteryEnd: String = "",
    val droneId: String = "",
    val participant: Participant = Participant("", "", "", "", null),
    val address: String? = null,
    val location: Location = Location("dummy_no_provider_ad"),
    val deviceLocation: Location = Location("dummy_no_provider_ad"),
    val startTimeEpoch: Long = System.currentTimeMillis(),
    val duration: Duration = Duration(),
    val endTimeEpoch: Long = startTimeEpoch + duration.asTotalMillis(),
    val startTime: String = "${startTimeEpoch.toLocalDate()} ${startTimeEpoch.toLocalTime()}",
    val endTime: String = "${endTimeEpoch.toLocalDate()} ${endTimeEpoch.toLocalTime()}",
    val timeZoneOffset: Int = getTimeZoneOffsetInMinutes(),
    val notes: String? = null
)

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
