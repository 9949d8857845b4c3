/*
 * Models the JSON body of a LAANC request, with Moshi @Json annotations mapping some properties to
 * wire names such as "timezone" and "CALrequest". When the caller omits them, defaults supply the
 * call source, the device's short time zone name and minute offset, and DST flags that isTimeDST
 * computes from the start and end epochs.
 */
package com.brivevia.uav.feature.airspace.api

import com.brivevia.uav.core.common.helpers.getTimeZoneOffsetInMinutes
import com.brivevia.uav.core.common.helpers.isTimeDST
import com.brivevia.uav.core.common.models.MapDetail
import com.squareup.moshi.Json
import java.util.TimeZone

/**
 * The DST defaults read missionRealStartTimeEpoch and missionRealEndTimeEpoch, so those parameters
 * must stay declared before them. All defaults are evaluated at construction, so the time zone
 * values reflect the device setting at that moment.
 */
data class LaancRequestBody(
    val type: String = "100",
    val apiCallSource: String = "mobile",
    val missionTimezoneName: String = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT),
    val laancType: String? = null,
    val missionRealStartTimeEpoch: Long,
    val missionRealEndTimeEpoch: Long,
    val maxOperationHeight: String,
    @Json(name = "missionRealStartTimeisDST") val isStartTimeInDST: Int = isTimeDST(missionRealStartTimeEpoch),
    @Json(name = "missionRealEndTimeisDST") val isEndTimeInDST: Int = isTimeDST(missionRealEndTimeEpoch),
    @Json(name = "timezone") val timeZoneOffset: Int = getTimeZoneOffsetInMinutes(),
    val airbusCallBack: String,
    val mapDetails: List<MapDetail>,
    val missionStartTime: String,
    val missionEndTime: String,
    @Json(name = "airbus_enabled") val isAirbusEnabled: Int = 0,
    val laancPreviewOnly: Int = 0,
    @Json(name = "CALrequest") val calRequest: Int = 0,
    val deviceWidth: String? = null,
    val missionHash: String? = null,
    val missionId: String? = null,
)
