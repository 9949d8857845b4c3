/*
 * Keeps composable lambdas as fields of one object, so each is built once and shared: four labels
 * that need a RowScope receiver, one card body that needs a ColumnScope, and a preview that draws
 * LocalizationDemoScreen in preview mode.
 */
package com.brivevia.uav.app.ui.demo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.localization.T

// Shared composable content used by the localization demo screen.
object ComposableSingletonsLocalizationDemoScreenKt {

    internal val switchLanguageLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = T("demo.switch_language"),
        )
    }

    internal val refreshLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = T("demo.refresh"),
        )
    }

    /**
     * Plain symbols rather than keys given to T, so these two labels read the same in every
     * language.
     */
    internal val minusLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "-",
        )
    }

    internal val plusLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "+",
        )
    }

    /**
     * The 8 dp padding and bodySmall style are set on this text only.
     */
    internal val devModeCardContent: @Composable ColumnScope.() -> Unit = {
        Text(
            text = T("demo.dev_mode"),
            modifier = Modifier.padding(8.dp),
            style = MaterialTheme.typography.bodySmall,
        )
    }

    internal val previewContent: @Composable () -> Unit = {
        LocalizationDemoScreen(
            previewMode = true,
        )
    }
}
