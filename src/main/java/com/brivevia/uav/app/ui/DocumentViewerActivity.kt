/*
 * Shows one file in a full-screen document viewer, using the file URL and display name that
 * createIntent puts in the intent extras. For a content URI it first tries to keep read access
 * across restarts. It then passes the URL, the name, an injected image loader and a finish
 * callback to DocumentViewerScreen inside the app theme. The status bar takes the surface color,
 * with its icons set for contrast.
 */
package com.brivevia.uav.app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.luminance
import coil.ImageLoader
import com.brivevia.uav.core.common.components.CustomizeStatusBar
import com.brivevia.uav.core.common.ui.DocumentViewerScreen
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DocumentViewerActivity : Hilt_DocumentViewerActivity() {

    @Inject
    lateinit var imageLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fileUrl = intent.getStringExtra(EXTRA_FILE_URL).orEmpty()
        // A missing URL becomes an empty string, and a missing name falls back to "Media".
        val fileName = intent.getStringExtra(EXTRA_FILE_NAME) ?: "Media"

        // Take persistable read permission for content URIs
        val uri = runCatching { Uri.parse(fileUrl) }.getOrNull()
        // Only content-scheme URIs can hold persistable grants, so file or web URLs skip this
        // step.
        if (uri != null && "content" == uri.scheme) {
            try {
                // This throws a SecurityException when the caller did not grant persistable
                // access, and the viewer still opens without it.
                contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: Throwable) {
                // Failures to persist the permission are ignored
            }
        }

        setContent {
            AirDataTheme {
                // Calculate status bar color for document viewer
                val scrim = MaterialTheme.colorScheme.surfaceContainerLow
                // Luminance above 0.5 counts as a light background, so dark icons are requested.
                // For example, a near-white scrim at about 0.9 gives darkIcons = true.
                val isDarkBackground = scrim.luminance() > 0.5f
                CustomizeStatusBar(
                    color = scrim, // Use modern full-screen background color for status bar
                    darkIcons = isDarkBackground      // Adapt icons for status bar contrast
                )

                Surface {
                    DocumentViewerScreen(
                        imageLoader = imageLoader,
                        fileUrl = fileUrl,
                        fileName = fileName,
                        onBackPress = { finish() }
                    )
                }
            }
        }
    }

    companion object {
        const val EXTRA_FILE_URL = "fileUrl"
        const val EXTRA_FILE_NAME = "fileName"

        @JvmStatic
        fun createIntent(context: Context, fileUrl: String, fileName: String): Intent {
            return Intent(context, DocumentViewerActivity::class.java).apply {
                putExtra(EXTRA_FILE_URL, fileUrl)
                putExtra(EXTRA_FILE_NAME, fileName)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
        }
    }
}
