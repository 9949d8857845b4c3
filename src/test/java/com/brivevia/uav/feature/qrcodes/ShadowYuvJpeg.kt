package com.brivevia.uav.feature.qrcodes

import android.graphics.Rect
import android.graphics.YuvImage
import java.awt.image.BufferedImage
import java.io.OutputStream
import javax.imageio.ImageIO
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * YuvImage's JPEG encoder is native and Robolectric has none (the scanner crops its frames through
 * it): this one encodes the luminance of the rectangle with the JDK's JPEG writer.
 */
@Implements(YuvImage::class)
class ShadowYuvJpeg {
    @RealObject private lateinit var real: YuvImage

    @Implementation
    fun compressToJpeg(rectangle: Rect, quality: Int, stream: OutputStream): Boolean {
        val stride = real.strides?.firstOrNull() ?: real.width
        val image = BufferedImage(rectangle.width(), rectangle.height(), BufferedImage.TYPE_BYTE_GRAY)
        for (y in 0 until rectangle.height()) for (x in 0 until rectangle.width()) {
            image.raster.setSample(x, y, 0, real.yuvData[(rectangle.top + y) * stride + rectangle.left + x].toInt() and 0xFF)
        }
        return ImageIO.write(image, "jpg", stream)
    }
}
