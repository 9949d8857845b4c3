package com.brivevia.uav.feature.streaming.usb

/**
 * Treats an NV21 frame as "no signal" when the sampled luma values stay within
 * [maxUniformLumaSpread] of each other (a uniform frame).
 */
class NoSignalFrameDetector(
    private val maxUniformLumaSpread: Int = 8,
    private val sampleStride: Int = 16,
) {
    fun isLikelyNoSignal(nv21: ByteArray, width: Int, height: Int): Boolean {
        // Bad dimensions or a buffer shorter than the width*height Y plane report a signal.
        if (width <= 0 || height <= 0 || nv21.size < width * height) return false

        var minLuma = 255
        var maxLuma = 0
        var y = 0
        while (y < height) {
            val rowOffset = y * width
            var x = 0
            while (x < width) {
                // Masked so the signed byte reads as unsigned luma 0..255.
                val luma = nv21[rowOffset + x].toInt() and 0xff
                if (luma < minLuma) minLuma = luma
                if (luma > maxLuma) maxLuma = luma
                // Stops at the first spread past the limit; with the default 8, luma 100 and 109
                // (spread 9) means signal.
                if (maxLuma - minLuma > maxUniformLumaSpread) return false
                // Only every 16th pixel of every 16th row is sampled by default.
                x += sampleStride
            }
            y += sampleStride
        }
        return true
    }
}
