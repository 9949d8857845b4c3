/*
 * Defines three degradation preferences, which Moshi maps to the lowercase names in their
 * annotations.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.Json

enum class DegradationPreferenceMode {
    @Json(name = "maintain-resolution") MAINTAIN_RESOLUTION,
    @Json(name = "maintain-framerate") MAINTAIN_FRAMERATE,
    @Json(name = "balanced") BALANCED
}
