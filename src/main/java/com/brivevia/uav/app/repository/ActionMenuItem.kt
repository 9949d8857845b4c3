/*
 * One action menu entry as ActionRepository builds it from session or asset data.
 */
package com.brivevia.uav.app.repository

import androidx.annotation.DrawableRes

data class ActionMenuItem(
    val id: String,
    val label: String,
    @DrawableRes val iconRes: Int,
    val url: String? = null,
    val internal: Boolean = false,
)
