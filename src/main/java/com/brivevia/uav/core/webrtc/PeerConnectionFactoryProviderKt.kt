@file:JvmName("PeerConnectionFactoryProviderKt")

package com.brivevia.uav.core.webrtc

import kotlin.math.roundToInt

/**
 * Applies [gain] to a single int16 PCM sample, rounding to the nearest
 * integer and saturating at the int16 range instead of wrapping, so a
 * loud input at high gain clips rather than turning into loud clicks.
 */
internal fun scalePcmSample(sample: Short, gain: Float): Short =
    (sample.toFloat() * gain).roundToInt()
        .coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt())
        .toShort()
