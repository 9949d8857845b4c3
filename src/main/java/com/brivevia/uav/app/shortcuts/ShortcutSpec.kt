/*
 * Holds one planned shortcut: display data, target URL, auth flag and launcher rank.
 */
package com.brivevia.uav.app.shortcuts

data class ShortcutSpec(
    val id: String,
    val label: String,
    val iconRes: Int,
    val url: String?,
    val requiresAuth: Boolean,
    val rank: Int
)
