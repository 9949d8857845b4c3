package com.brivevia.uav.feature.mission.ui

import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// TEMPORARY (issue 10): stands for DocumentRouteContent.kt while core's DocumentViewerScreen is out of the build
// (issue 4). Delete this file and the pom line that excludes DocumentRouteContent.kt once the viewer compiles.
internal class DocumentRouteContent(
    private val activity: MissionComposeActivity,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        LaunchedEffect(backStackEntry) {
            Log.e("MissionComposeActivity", "Document viewer is not in this build yet")
            navController.navigateUp()
        }
    }
}
