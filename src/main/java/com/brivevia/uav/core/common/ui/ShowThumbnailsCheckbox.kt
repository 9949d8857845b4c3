/*
 * Read-only checkbox mirroring the showThumbnails state; a null onCheckedChange means it handles
 * no clicks itself.
 */
package com.brivevia.uav.core.common.ui

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ShowThumbnailsCheckbox(
    showThumbnails: MutableState<Boolean>
) {
    Checkbox(checked = showThumbnails.value, onCheckedChange = null)
}
