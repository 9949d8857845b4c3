/*
 * Adds a bitmap to a Mapbox style under an id read from a mutable object reference, so the id is
 * read when the action runs rather than when the action is built.
 */
package com.brivevia.uav.core.common.extensions

import android.graphics.Bitmap
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.maps.Style
import kotlin.jvm.internal.Ref

private class AddKmlIconImageAction(
    private val iconBitmapId: Ref.ObjectRef<String>,
    private val mapboxMapStyle: Style,
    private val bitmap: Bitmap
) {

    /**
     * Returns null without touching the style when the reference holds no id; otherwise returns
     * the Expected result of addImage.
     */
    operator fun invoke(): Expected<String, None>? {
        // Add image to style under the icon id
        return iconBitmapId.element?.let {
            mapboxMapStyle.addImage(
                it, // Image ID
                bitmap
            )
        }
    }
}
