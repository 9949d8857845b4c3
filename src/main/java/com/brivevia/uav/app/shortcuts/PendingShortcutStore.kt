/*
 * Keeps at most one pending shortcut action as JSON in the app session and hands it out once,
 * dropping entries older than five minutes.
 */
package com.brivevia.uav.app.shortcuts

import com.brivevia.uav.app.settings.AppSession

object PendingShortcutStore {
    /**
     * 5 × 60000 = 300000 ms.
     */
    const val MAX_AGE_MS = 5 * 60_000L

    fun write(actionId: String, url: String?) {
        AppSession.setPendingShortcutAction(
            PendingShortcutAction.serialize(PendingShortcutAction(actionId, url, System.currentTimeMillis()))
        )
    }

    fun consume(nowMs: Long = System.currentTimeMillis()): PendingShortcutAction? {
        val raw = AppSession.getPendingShortcutAction()
        // The clear runs before parsing, so an unreadable or expired entry is cleared as well.
        AppSession.clearPendingShortcutAction()
        val parsed = PendingShortcutAction.parse(raw) ?: return null
        return if (parsed.isExpired(nowMs, MAX_AGE_MS)) null else parsed
    }
}
