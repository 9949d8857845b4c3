/*
 * Replaces NaN floats with zero; infinities and other values pass through.
 */
package com.brivevia.uav.core.common.extensions

fun Float.zeroIfNaN(): Float {
    return if (this.isNaN()) {
        0f
    } else {
        this
    }
}
