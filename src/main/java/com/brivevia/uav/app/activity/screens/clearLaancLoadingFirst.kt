/*
 * Clears the LAANC loading flag by setting the shared state false.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.runtime.MutableState

private fun clearLaancLoadingFirst(isLaancLoading: MutableState<Boolean>) {
    isLaancLoading.value = false
}
