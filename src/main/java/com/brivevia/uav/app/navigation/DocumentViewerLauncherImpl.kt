package com.brivevia.uav.app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.brivevia.uav.app.ui.DocumentViewerActivity
import com.brivevia.uav.core.common.interfaces.DocumentViewerLauncher

/**
 * Opens a mission document or checklist photo in the app's document viewer. Started from a
 * non-activity context, the viewer gets a task of its own.
 */
class DocumentViewerLauncherImpl : DocumentViewerLauncher {

    override fun openMedia(context: Context, fileUrl: String, fileName: String) {
        val intent = DocumentViewerActivity.createIntent(context, fileUrl, fileName)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
