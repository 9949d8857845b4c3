/*
 * Composable helpers that turn a string key or resource id into display text, taking the
 * LocalizationRepository from Hilt entry points. The context is unwrapped to an Activity and its
 * entry point is tried first, then the application-scope entry point. T(key) subscribes to the
 * repository's catalog and locale flows so the text recomposes on reload. T(resId) maps the id to
 * its resource entry name, delegates to T(key), and falls back to Context.getString.
 */
package com.brivevia.uav.core.localization

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

import com.brivevia.uav.core.localization.repository.LocalizationRepository

import dagger.hilt.EntryPoints

/**
 * Walks nested ContextWrapper layers until an Activity is found; an application or other plain
 * context yields null.
 */
private tailrec fun getActivity(context: Context): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> getActivity(context.baseContext)
    else -> null
}

@Composable
fun LocalizationEntryPointAccess(
    block: (LocalizationRepository) -> Unit
) {
    val context = LocalContext.current
    // With no keys, remember resolves once for this call site, so a repository appearing later is
    // not picked up.
    val repo = remember { resolveLocalizationRepository(context) }
    if (repo != null) {
        block(repo)
    }
}

private fun resolveLocalizationRepository(context: Context): LocalizationRepository? {
    val activity = getActivity(context)
    if (activity != null) {
        // Only IllegalStateException moves on to the application-scope lookup; other exceptions
        // from the activity entry point propagate.
        try {
            val act = EntryPoints.get(
                activity,
                LocalizationRepositoryEntryPoint::class.java
            )
            return act.localizationRepository()
        } catch (_: IllegalStateException) {
        }
    }
    return try {
        val app = EntryPoints.get(
            context.applicationContext,
            LocalizationRepositorySingletonEntryPoint::class.java
        )
        app.localizationRepository()
    } catch (_: Exception) {
        null
    }
}

@Composable
fun T(key: String, vararg args: Any): String {
    if (LocalInspectionMode.current) {
        return remember(key, args) { "[Preview: $key]" }
    }
    val context = LocalContext.current
    val repository = remember(key) {
        resolveLocalizationRepository(context)
    } ?: return remember(key) { "[missing:$key]" }
    val catalog by repository.currentCatalog.collectAsState()
    val locale by repository.currentLocale.collectAsState()

    // Changes whenever the catalog is reloaded, so the lookup below is recomputed
    val catalogKey = "${catalog.lastUpdated}_${catalog.strings.size}_${catalog.locale.toLanguageTag()}"

    // Keyed on the locale tag, so switching from "en" to "fr" re-runs getString.
    return remember(key, args, catalogKey, locale.toLanguageTag()) {
        repository.getString(key, *args)
    }
}

@Composable
fun T(resId: Int, vararg args: Any): String {
    val context = LocalContext.current
    // Previews read the resource directly and show a numeric placeholder if that throws.
    if (LocalInspectionMode.current) {
        return try {
            if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)
        } catch (e: Exception) {
            "[Preview: $resId]"
        }
    }
    // For R.string.app_name the key becomes "app_name"; an unknown id returns "[missing:<id>]".
    val key = try {
        context.resources.getResourceEntryName(resId)
    } catch (e: Exception) {
        return "[missing:$resId]"
    }
    // With no repository the resource stands in. A missing marker from the repository itself
    // (dev mode) is kept.
    if (remember(key) { resolveLocalizationRepository(context) } == null) {
        return if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)
    }
    // When every source answers with the key, the id itself is the string resource (framework ids too).
    val text = T(key, *args)
    if (text != key) return text
    return if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)
}
