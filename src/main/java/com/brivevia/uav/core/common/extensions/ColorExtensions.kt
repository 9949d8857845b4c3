/*
 * Converts Compose colors to hex text, packed ARGB ints and a weighted brightness value.
 */
package com.brivevia.uav.core.common.extensions

import androidx.compose.ui.graphics.Color

/**
 * Alpha is dropped, and each channel is truncated rather than rounded: red 0.5 gives 127, written
 * as 7F.
 */
fun Color.toHex(): String {
    return String.format(
        "#%02X%02X%02X",
        (red * 255).toInt(),
        (green * 255).toInt(),
        (blue * 255).toInt()
    )

}

fun Color.toArgb(): Int {
    return android.graphics.Color.argb(
        (alpha * 255).toInt(),
        (red * 255).toInt(),
        (green * 255).toInt(),
        (blue * 255).toInt()
    )
}

fun Color.luminance(): Double {
    return 0.299 * red + 0.587 * green + 0.114 * blue
}
