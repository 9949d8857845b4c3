/*
 * Opens one legal document in its own screen. The document is chosen by an intent extra holding an
 * enum name. start() writes that extra and onCreate reads it back, so both rely on EXTRA_DOCUMENT
 * and on the LegalDocument entry names. The window is set to draw behind the system bars before
 * any Compose content is set. The content then loads the document model and passes it to
 * LegalDocumentScreen with a back callback.
 */
package com.brivevia.uav.app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import com.brivevia.uav.app.ui.legal.LegalDocument
import com.brivevia.uav.app.ui.legal.loadLegalDocument
import com.brivevia.uav.core.common.components.CustomizeStatusBar
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

/**
 * Full-screen, edge-to-edge host for a single legal document.
 * Renders [LegalDocumentScreen] via Compose `setContent` and colors the
 * status bar to match the screen background.
 */
class LegalDocumentActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge: system bars stay transparent and the screen draws
        // behind them.
        @Suppress("DEPRECATION")
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                Color.TRANSPARENT,
                Color.TRANSPARENT
            ),
            navigationBarStyle = SystemBarStyle.light(
                Color.TRANSPARENT,
                Color.TRANSPARENT
            )
        )
        // These colors are set on the window directly, in addition to the transparent
        // SystemBarStyle values passed just above.
        @Suppress("DEPRECATION")
        window.setStatusBarColor(Color.TRANSPARENT)
        @Suppress("DEPRECATION")
        window.setNavigationBarColor(Color.TRANSPARENT)
        // Content lays out under the bars, so LegalDocumentScreen adds the navigation-bar height
        // to its own padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // A missing extra, or a name that matches no entry, falls back to TERMS_OF_SERVICE rather
        // than failing.
        val document = intent.getStringExtra(EXTRA_DOCUMENT)
            ?.let { name -> LegalDocument.entries.find { it.name == name } }
            ?: LegalDocument.TERMS_OF_SERVICE

        setContent {
            AirDataTheme(false) {
                CustomizeStatusBar(
                    color = MaterialTheme.colorScheme.surfaceContainerLow,
                    darkIcons = true
                )
                // Loaded once per document and kept across recompositions.
                val context = this@LegalDocumentActivity
                // The key is the document, so the model is loaded again only if a different
                // document is passed.
                val model = remember(document) {
                    context.loadLegalDocument(document)
                }
                // The title is looked up through T from the enum's titleRes, not taken from the
                // model.
                val title = T(document.titleRes)
                // The back arrow pops this activity through the back dispatcher.
                val backPressed = remember(this@LegalDocumentActivity) {
                    { onBackPressedDispatcher.onBackPressed() }
                }
                LegalDocumentScreen(
                    title = title,
                    model = model,
                    onBackPress = backPressed
                )
            }
        }
    }

    companion object {
        private const val EXTRA_DOCUMENT = "legal_document"

        /**
         * Sends the enum as its name string, which onCreate matches against LegalDocument.entries.
         */
        fun start(context: Context, document: LegalDocument) {
            context.startActivity(
                Intent(context, LegalDocumentActivity::class.java)
                    .putExtra(EXTRA_DOCUMENT, document.name)
            )
        }
    }
}
