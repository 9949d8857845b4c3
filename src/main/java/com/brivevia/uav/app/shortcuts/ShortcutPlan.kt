/*
 * Turns action menu items into shortcut specs, keeping list order and marking which ones need
 * auth.
 */
package com.brivevia.uav.app.shortcuts

import com.brivevia.uav.app.repository.ActionMenuItem

fun planShortcuts(items: List<ActionMenuItem>, max: Int): List<ShortcutSpec> {
    // A zero or negative limit gives no shortcuts; otherwise the first max items are kept and
    // ranked 0, 1, 2 and so on by position.
    if (max <= 0) return emptyList()
    return items
        .take(max)
        .mapIndexed { index, item ->
            ShortcutSpec(
                id = item.id,
                label = item.label,
                iconRes = item.iconRes,
                url = item.url,
                requiresAuth = requiresAuth(item.url, item.internal),
                rank = index
            )
        }
}

fun requiresAuth(url: String?, internal: Boolean): Boolean {
    // True when there is no URL or the item is internal.
    return url == null || internal
}
