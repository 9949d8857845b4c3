/*
 * Shows the sync history screen under the app theme. It passes the screen two launch flags read
 * from the intent and a back action that closes the activity.
 */
package com.brivevia.uav.app.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SyncHistoryActivity : Hilt_SyncHistoryActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras read as false, so a plain launch neither selects nor opens a session.
        val shouldSelectFirstSession = intent.getBooleanExtra("select_first_session", false)
        val goDirectToFirstSession = intent.getBooleanExtra("go_direct_to_first_session", false)

        setContent {
            AirDataTheme {
                SyncHistoryScreen(
                    onBack = { finish() },
                    selectFirstSession = shouldSelectFirstSession,
                    goDirectToFirstSession = goDirectToFirstSession
                )
            }
        }
    }
}
