/*
 * Hosts the alerts screen: after Hilt setup in super.onCreate, it applies the light theme, tints
 * the status bar and gives AlertsScreen a back action that closes the activity.
 */
package com.brivevia.uav.app.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AlertsComposeActivity : Hilt_AlertsComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AirDataTheme(false) {
                CustomizeStatusBar(
                    color = MaterialTheme.colorScheme.surfaceContainerLow
                )

                // Keyed on the activity, remember keeps one lambda across recompositions, so
                // AlertsScreen is not handed a new callback each time.
                val onBackClick = remember(this@AlertsComposeActivity) { { finish() } }

                AlertsScreen(onBackClick = onBackClick)
            }
        }
    }
}
