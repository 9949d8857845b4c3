package com.brivevia.uav.app.extensions

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import com.brivevia.uav.core.localization.BuildConfig
import com.brivevia.uav.core.localization.LocalizationRepositoryEntryPoint
import dagger.hilt.EntryPoints

/**
 * Get localized string by key.
 *
 * When the receiver is an Activity, LocalizationRepository is reached through its
 * Hilt entry point; otherwise the string resources are used as a fallback.
 *
 * @receiver The context (typically Activity or Application)
 * @param key The translation key (e.g., "common.ok")
 * @param args Optional format arguments for string interpolation
 * @return Translated string in current language
 */
fun Context.getString(key: String, vararg args: Any): String {
    // Any exception, including a failed Hilt entry-point lookup, falls back to resources. Format
    // args are dropped on every fallback path.
    return try {
        // Try to get LocalizationRepository from Hilt
        val activity = this as? Activity

        if (activity != null) {
            // We have Activity context - use EntryPoint
            val entryPoint = EntryPoints.get(
                activity,
                LocalizationRepositoryEntryPoint::class.java
            )
            // This is the only path where args are applied.
            entryPoint.localizationRepository().getString(key, *args)
        } else {
            // Fallback: try to get from context resources (if they're R.string IDs)
            getStringFallback(key)
        }
    } catch (e: Exception) {
        // Fallback on error
        getStringFallback(key)
    }
}

/**
 * Get localized string from string resource ID.
 *
 * This overload handles R.string.xxx IDs by looking up translations under
 * the resource entry name.
 *
 * @receiver The context
 * @param resId The string resource ID (e.g., R.string.common_ok)
 * @param args Optional format arguments
 * @return Translated string
 */
fun Context.getString(@StringRes resId: Int, vararg args: Any): String {
    // Translates by resource entry name, e.g. R.string.common_ok is looked up as "common_ok".
    return try {
        // Get resource name (e.g., "common_ok")
        val resourceName = resources.getResourceEntryName(resId)
        // Look up with the resource entry name as key
        getString(resourceName, *args)
    } catch (e: Exception) {
        // Fallback to standard Android resolution
        try {
            // Reached mainly when the id itself is unknown, because the key overload already
            // catches its own errors.
            resources.getString(resId)
        } catch (e: Exception) {
            if (BuildConfig.DEV_MODE) "[missing:$resId]" else resId.toString()
        }
    }
}

/**
 * Fallback string resolution when Hilt isn't available.
 */
private fun Context.getStringFallback(key: String): String {
    // Try to find string resource with converted key
    val resourceName = key.replace('.', '_')
    // Dots become underscores, e.g. "common.ok" finds R.string.common_ok, and 0 means no such
    // resource.
    val resId = resources.getIdentifier(
        resourceName,
        "string",
        packageName
    )

    return if (resId != 0) {
        // The member Context.getString(Int) wins over the extension, so this is a plain resource
        // lookup and does not recurse into translation.
        getString(resId)
    } else {
        // Return key as-is if nothing works
        if (BuildConfig.DEV_MODE) "[missing:$key]" else key
    }
}
