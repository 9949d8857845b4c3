package com.brivevia.uav.feature.streaming.model

import com.brivevia.uav.core.common.adapters.LenientBooleanOrNull
import com.squareup.moshi.Json

/**
 * Recording status response.
 *
 * `recording` and `canRequestTrial` are annotated `@LenientBooleanOrNull` so that
 * loosely typed boolean values are accepted for those fields.
 */
data class RecordingStatusResponse(
    @Json(name = "ok") val ok: Boolean? = null,
    @Json(name = "recording_allowed") val recordingAllowed: Int? = null,
    @LenientBooleanOrNull @Json(name = "recording") val recording: Boolean? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "recorded_s") val recordedSeconds: Double? = null,
    @Json(name = "license_required") val licenseRequired: Int? = null,
    @LenientBooleanOrNull @Json(name = "can_request_trial") val canRequestTrial: Boolean? = null,
)
