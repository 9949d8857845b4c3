/*
 * Clears the returned_from_subpage flag on the current back stack entry, but only when the caller
 * says it was set. When there is no current entry or saved state handle, it does nothing.
 */
package com.brivevia.uav.feature.mission.ui

import androidx.navigation.NavHostController

class ReturnedFromSubpageReset(
    private val returnedFromSubpage: Boolean,
    private val navController: NavHostController
    ) {
    suspend operator fun invoke(): Unit? {
        return reset()
    }

    private suspend fun reset() {
        if (!returnedFromSubpage) {
            return
        }
        val currentBackStackEntry = navController.currentBackStackEntry
        val savedStateHandle = currentBackStackEntry?.savedStateHandle
        if (savedStateHandle == null) {
            return
        }
        // The key is set to false, not removed, so later reads see an explicit false.
        savedStateHandle.set("returned_from_subpage", false)
    }
}
