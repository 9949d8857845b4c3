/*
 * Describes the JSON body sent to the mission plan endpoint, with a Moshi-generated adapter that
 * maps each Kotlin property to the wire key in its @Json annotation, so keys such as device_width
 * and CALrequest can differ from the property names. Only mode and laancPreviewOnly have no
 * default and must be supplied. Most other fields are nullable and default to null. version,
 * apiCallSource, skipLaanc, calRequest and mapDetailsExtra are non-null with fixed defaults. The
 * flag fields carry numbers as strings, such as "0", rather than booleans. Participants are sent
 * as nested ParticipantRef objects.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.brivevia.uav.core.common.models.MapDetail
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for the mission plan API.
 */
@JsonClass(generateAdapter = true)
data class MissionPlanRequestBody(
    @Json(name = "version") val version: Int = 1,
    /** One of [MODE_PREVIEW] or [MODE_FINALIZE]. */
    @Json(name = "mode") val mode: String,
    @Json(name = "clientRequestId") val clientRequestId: String? = null,
    @Json(name = "apiCallSource") val apiCallSource: String = "mobile",
    @Json(name = "missionHash") val missionHash: String? = null,
    @Json(name = "device_width") val deviceWidth: Int? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "operationType") val operationType: String? = null,
    @Json(name = "exceptionIssuedId") val exceptionIssuedId: String? = null,
    @Json(name = "additionalRisk") val additionalRisk: String? = null,
    @Json(name = "notes") val notes: String? = null,
    @Json(name = "missionAutoLink") val missionAutoLink: Int? = null,
    @Json(name = "missionStartTime") val missionStartTime: String? = null,
    @Json(name = "missionEndTime") val missionEndTime: String? = null,
    @Json(name = "missionTimezoneName") val missionTimezoneName: String? = null,
    @Json(name = "missionRealStartTimeEpoch") val missionRealStartTimeEpoch: Long? = null,
    @Json(name = "missionRealEndTimeEpoch") val missionRealEndTimeEpoch: Long? = null,
    @Json(name = "missionRealStartTimeisDST") val missionRealStartTimeisDST: Int? = null,
    @Json(name = "missionRealEndTimeisDST") val missionRealEndTimeisDST: Int? = null,
    @Json(name = "timezone") val timezone: Int? = null,
    @Json(name = "homeLatitude") val homeLatitude: String? = null,
    @Json(name = "homeLongitude") val homeLongitude: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "operationHeight") val operationHeight: String? = null,
    @Json(name = "maxOperationHeight") val maxOperationHeight: String? = null,
    @Json(name = "mapDetails") val mapDetails: List<MapDetail>? = null,
    @Json(name = "mapDetailsExtra") val mapDetailsExtra: List<MapDetail> = emptyList(),
    @Json(name = "participants") val participants: List<ParticipantRef>? = null,
    @Json(name = "drones") val drones: List<String>? = null,
    @Json(name = "approvalRequest") val approvalRequest: String? = null,
    @Json(name = "laancType") val laancType: String? = null,
    @Json(name = "laancPreviewOnly") val laancPreviewOnly: String,
    @Json(name = "skipLaanc") val skipLaanc: String = "0",
    @Json(name = "CALrequest") val calRequest: String = "0",
) {
    // One entry of the participants list, pairing a participant id with a role id. Both ids are
    // non-null with no default, so a generated adapter reading JSON that lacks either key throws
    // rather than building a partial entry.
    @JsonClass(generateAdapter = true)
    data class ParticipantRef(
        @Json(name = "participantId") val participantId: String,
        @Json(name = "roleId") val roleId: String,
    )

    // Holds the string values for the mode field. Because they are const, callers that use them
    // get the literal inlined at compile time, and the body still serializes mode as a plain
    // string.
    companion object {
        const val MODE_PREVIEW: String = "preview"
        const val MODE_FINALIZE: String = "finalize"
    }
}
