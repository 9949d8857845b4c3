/*
 * Hilt-enabled activity whose only content is a LocalizationMonitor composable given the
 * LocalizationTestStrings set.
 */
package com.brivevia.uav.app.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocalizationTestActivity : Hilt_LocalizationTestActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LocalizationMonitor(strings = LocalizationTestStrings)
        }
    }
}
