/*
 * Bundles a name and email with an optional organization, plan label and plan colors for display.
 */
package com.brivevia.uav.app.activity.screens.components

import androidx.compose.ui.graphics.Color

data class ProfileHeaderData(
    val name: String,
    val email: String,
    val organizationName: String?,
    val planDisplay: String?,
    val planForegroundColor: Color?,
    val planBackgroundColor: Color?
)
