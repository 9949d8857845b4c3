@file:JvmName("SenderEncodingPlanKt")

package com.brivevia.uav.feature.streaming.engine.webrtc

/**
 * @param configFramerate configured framerate; <= 0 means "no explicit cap"
 * @param configMinBitrateBps minimum bitrate, capped at [maxBitrateBps]
 * @param configStartBitrateBps initial bitrate, clamped between the minimum and [maxBitrateBps]
 * @param maxBitrateBps maximum bitrate
 */
fun planSenderEncoding(
    configFramerate: Int,
    configMinBitrateBps: Int,
    configStartBitrateBps: Int,
    maxBitrateBps: Int,
): SenderEncodingPlan {
    // The minimum is capped first so that coerceIn below never gets a minimum above the maximum,
    // which would throw; for example, min 3000000 with max 2000000 becomes 2000000.
    val minBitrateBps = configMinBitrateBps.coerceAtMost(maxBitrateBps)
    // A framerate of 0 gives null.
    return SenderEncodingPlan(
        minBitrateBps = minBitrateBps,
        startBitrateBps = configStartBitrateBps.coerceIn(minBitrateBps, maxBitrateBps),
        maxBitrateBps = maxBitrateBps,
        maxFramerate = configFramerate.takeIf { it > 0 },
    )
}
