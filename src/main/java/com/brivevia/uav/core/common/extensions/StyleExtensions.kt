package com.brivevia.uav.core.common.extensions

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmapOrNull

import com.mapbox.bindgen.Value
import com.mapbox.maps.Style

fun Style.addImageToStyle(
    context: Context,
    imageId: String,
    @DrawableRes drawableId: Int,
    sdf: Boolean = false,
) {
    val drawable = ContextCompat.getDrawable(context, drawableId)
    // A missing drawable or one that cannot become a bitmap is skipped silently, and no image is
    // registered.
    drawable?.toBitmapOrNull()?.let { bitmap ->
        addImage(imageId, bitmap, sdf)
    }
}

/**
 * Adds an already loaded [bitmap] under [imageId]; [sdf] marks it as a tintable icon.
 */
fun Style.addIconToStyle(imageId: String, bitmap: Bitmap, sdf: Boolean = false) {
    addImage(imageId, bitmap, sdf)
}

/**
 * Matches a reference to the `name` property, either bare or with a `_<lang>` or
 * `:<lang>` suffix, when it is enclosed in quotes or in `{}` token braces.
 * Does not match `name` appearing as a substring inside other token names such as
 * `airdata_name_airport_type`.
 */
private val NAME_PROPERTY = "[\"{]name([_:][A-Za-z0-9-]+)?[\"}]".toRegex()

/**
 * "{name_en}" matches. "{airdata_name_airport_type}" does not, since name must directly follow a
 * quote or brace.
 */
fun referencesNameProperty(textFieldJson: String): Boolean =
    NAME_PROPERTY.containsMatchIn(textFieldJson)

/**
 * Localizes symbol layers whose `text-field` references the `name` property by
 * swapping it out for a locale-aware coalesce expression:
 *
 *   coalesce(get("name_<lang>"), get("name_en"), get("name"))
 *
 * Does nothing for "en". Layers whose id starts with `airdata_`, layers without a
 * `text-field`, and layers whose `text-field` does not reference a name property
 * are left untouched.
 */
fun Style.localizeLabels(lang: String) {
    if (lang == "en") return
    val coalesce = Value.valueOf(listOf(
        Value.valueOf("coalesce"),
        Value.valueOf(listOf(Value.valueOf("get"), Value.valueOf("name_$lang"))),
        Value.valueOf(listOf(Value.valueOf("get"), Value.valueOf("name_en"))),
        Value.valueOf(listOf(Value.valueOf("get"), Value.valueOf("name"))),
    ))
    for (layer in styleLayers) {
        if (layer.type != "symbol" || layer.id.startsWith("airdata_")) continue
        val current = getStyleLayerProperty(layer.id, "text-field")
        if (current.value.contents == null) continue
        if (!referencesNameProperty(current.value.toJson())) continue
        // This replaces the entire text-field with the coalesce. Any other text or formatting
        // around the name reference is dropped.
        val result = setStyleLayerProperty(layer.id, "text-field", coalesce)
        // A failure is only logged, and the remaining layers are still processed.
        if (result.isError) {
            Log.w("StyleExtensions", "Failed to localize layer ${layer.id}: ${result.error}")
        }
    }
}
