/*
 * Declares one call that opens a file, given its URL and name, from an Android Context.
 */
package com.brivevia.uav.core.common.interfaces

import android.content.Context

interface DocumentViewerLauncher {
    fun openMedia(context: Context, fileUrl: String, fileName: String)
}
