/*
 * Hides the LAANC loading bar by setting its shared state to false.
 */
package com.brivevia.uav.app.activity.fragment

import androidx.compose.runtime.MutableState

suspend fun clearLoading(loadingLaancBar: MutableState<Boolean>) {
    loadingLaancBar.value = false
}
