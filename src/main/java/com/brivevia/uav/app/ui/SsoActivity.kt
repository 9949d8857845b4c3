/*
 * Shows SsoLoginScreen as this activity's whole Compose content, wrapped in AirDataTheme, and ends
 * the activity when the screen reports a back action.
 */
package com.brivevia.uav.app.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SsoActivity : Hilt_SsoActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base call runs first so the activity, including its Hilt injection, is set up before
        // content is composed.
        super.onCreate(savedInstanceState)
        
        setContent {
            AirDataTheme(false) {
                SsoLoginScreen(
                    onBack = {
                        finish() // Close SsoActivity
                    },
                    onRefresh = {
                    }
                )
            }
        }
    }
}
