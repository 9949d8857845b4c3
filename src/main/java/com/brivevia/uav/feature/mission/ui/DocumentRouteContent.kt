/*
 * Shows the document viewer for a route whose fileUri and fileName arguments are both decoded
 * through the activity's b64UrlDecodeToString before display. If either argument is missing, it
 * logs an error and leaves the route instead.
 */
package com.brivevia.uav.feature.mission.ui

import android.util.Log

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.brivevia.uav.core.common.ui.DocumentViewerScreen

internal class DocumentRouteContent(
    private val activity: MissionComposeActivity,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val fileUri = backStackEntry.arguments?.getString("fileUri")
        val fileName = backStackEntry.arguments?.getString("fileName")
        // Both arguments must be present; a single null sends the flow to the error branch.
        if (fileUri != null && fileName != null) {
            DocumentViewerScreen(
                imageLoader = activity.imageLoader,
                fileUrl = activity.b64UrlDecodeToString(fileUri),
                fileName = activity.b64UrlDecodeToString(fileName),
                onBackPress = { navController.navigateUp() },
            )
        } else {
            Log.e("MissionComposeActivity", "File URL or File Name is null for document viewer")
            navController.navigateUp()
        }
    }
}
