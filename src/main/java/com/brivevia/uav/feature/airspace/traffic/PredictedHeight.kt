package com.brivevia.uav.feature.airspace.traffic

/**
 * One point on an aircraft's vertical-time projection: the predicted height `secondsAhead`
 * seconds from now.
 */
data class PredictedHeight(
    /** Seconds from now (t=0 = now). */
    val secondsAhead: Int,
    /** Predicted height at that second, or null where it is unknown. */
    val heightFt: Int?,
    /** True when this point is predicted as landed. */
    val isLanding: Boolean,
    /** Seconds from now to the landing, if any. */
    val landingSeconds: Int?,
    /** Colour used to render this point. */
    val colorArgb: Int,
)
