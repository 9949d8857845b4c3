/*
 * Applies an auto-bandwidth bitrate only when enabled, positive and changed.
 */
package com.brivevia.uav.feature.streaming.engine

fun shouldApplyRtmpBitrate(autoBWEnabled: Boolean, newBitrate: Int, lastRequestedBitrate: Int): Boolean =
    autoBWEnabled && newBitrate > 0 && newBitrate != lastRequestedBitrate
