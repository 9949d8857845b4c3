/*
 * Resets the shared LAANC loading flag by writing false into it.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.runtime.MutableState

internal fun clearDebouncedLaancLoading(isLaancLoading: MutableState<Boolean>) {
    isLaancLoading.value = false
}
