/*
 * Registers a drawable resource as a bitmap image in the Mapbox style under the given id.
 */
package com.brivevia.uav.feature.airspace.extensions

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmapOrNull
import com.mapbox.maps.Style

fun Style.addImageToStyle(
    context: Context,
    imageId: String,
    @DrawableRes drawableId: Int,
    sdf: Boolean = false
) {
    // If getDrawable or toBitmapOrNull returns null, the chain stops and no image is added.
    ContextCompat.getDrawable(context, drawableId)?.toBitmapOrNull()?.let {
        addImage(imageId, it, sdf)
    }
}
