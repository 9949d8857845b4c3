/*
 * Publishes launcher dynamic shortcuts in the background. Callers either pass items or let the
 * repository load them. planShortcuts then caps and ranks them by the platform's per-activity
 * limit, and each spec becomes a ShortcutInfoCompat whose intent opens ShortcutDispatcherActivity.
 * All work runs one request at a time on a serial scope, and each request replaces the whole set.
 * Failures are logged and are not passed back to the caller.
 */
package com.brivevia.uav.app.shortcuts

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.brivevia.uav.app.activity.ShortcutDispatcherActivity
import com.brivevia.uav.app.repository.ActionMenuItem
import com.brivevia.uav.app.repository.ActionRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object ShortcutPublisher {
    // Single-threaded IO scope so publish requests run one after another.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    @JvmStatic
    fun publish(context: Context, items: List<ActionMenuItem>) {
        // The queued work captures only the application context, not a possibly short-lived caller
        // context.
        val appContext = context.applicationContext
        scope.launch {
            publishBlocking(appContext) { items }
        }
    }

    @JvmStatic
    fun publishCurrent(context: Context) {
        val appContext = context.applicationContext
        scope.launch {
            // Loading happens inside the coroutine, off the caller's thread.
            publishBlocking(appContext) { ActionRepository.loadActions(appContext) }
        }
    }

    private fun publishBlocking(context: Context, itemsProvider: () -> List<ActionMenuItem>) {
        try {
            // coerceAtLeast(1) keeps one slot if the platform reports zero; for example, a limit
            // of 4 with 6 items publishes the first 4.
            val specs = planShortcuts(itemsProvider(), ShortcutManagerCompat.getMaxShortcutCountPerActivity(context).coerceAtLeast(1))
            val shortcuts = specs.map { it.toShortcutInfo(context) }
            // Replaces all existing dynamic shortcuts with this list, so an empty list removes
            // them all.
            ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
        } catch (e: Exception) {
            // An exception raised before the set call leaves the previous shortcuts in place.
            Log.w("ShortcutPublisher", "Failed to publish dynamic shortcuts", e)
        }
    }

    private fun ShortcutSpec.toShortcutInfo(context: Context): ShortcutInfoCompat {
        val intent = Intent(context, ShortcutDispatcherActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            // A handler must read these same extra keys; the URL extra may be null.
            putExtra("shortcut_action_id", id)
            putExtra("shortcut_action_url", url)
            putExtra("shortcut_action_requires_auth", requiresAuth)
        }
        // The spec id becomes the shortcut id, and the same label is used for both the short and
        // long labels.
        return ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(label)
            .setLongLabel(label)
            .setIcon(IconCompat.createWithResource(context, iconRes))
            .setIntent(intent)
            .setRank(rank)
            .build()
    }
}
