/*
 * Names the two manual flight modes, serialized as their uppercase names.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.Json

enum class ManualFlightMode {
    @Json(name = "TIMER")
    TIMER,
    @Json(name = "MANUAL")
    MANUAL;
}
