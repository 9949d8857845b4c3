/*
 * Shows a modal notice that a mission cannot be opened offline, with a title, a description whose
 * marked-up words go through parseBoldText, and a right-aligned confirm button. The composable
 * keeps no visibility state of its own, so the caller decides when to show it and removes it from
 * inside onConfirm or onCancel. Two previews render it with fixed text in the light and dark
 * theme.
 */
package com.brivevia.uav.feature.mission.ui.dialog

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.components.AirDataDialog
import com.brivevia.uav.core.common.components.parseBoldText
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

/**
 * Both callbacks are passed straight through, so any closing, navigation or retry logic lives in
 * the caller.
 */
@Composable
fun UnavailableOfflineDialog(
    title: String,
    description: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // Back press and outside taps are turned off, so the dialog does not close through either of
    // them, and onCancel is only reached through whatever dismiss requests AirDataDialog itself
    // still raises.
    AirDataDialog(
        onDismissRequest = onCancel,
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
        shape = RoundedCornerShape(20.dp)
    ) { typo ->
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Start
        )

        Spacer(Modifier.height(8.dp))

        // The result is given to Text as the description, so the emphasis that parseBoldText
        // applies is shown in the bodyMedium style.
        val annotated = parseBoldText(description)

        Text(
            text = annotated,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Start
        )

        Spacer(Modifier.height(20.dp))

        // Arrangement.End puts the button against the trailing edge of the full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            @Suppress("LocalContextGetResourceValueCall")
            val context: Context = LocalContext.current

            // Tapping calls onConfirm directly, and the dialog stays on screen until the caller
            // stops composing it.
            TextButton(
                onClick = onConfirm
            ) {
            }
        }
    }
}

/**
 * Uses a fixed light theme and sample text whose description marks words with double asterisks for
 * parseBoldText.
 */
@Preview(
    name = "Unavailable Dialog – Light",
    showBackground = true,
    showSystemUi = true
)
@Composable
fun PreviewUnavailableOfflineDialog() {
    // Both callbacks clear this flag.
    var showUnavailableDialog by remember { mutableStateOf(true) }

    AirDataTheme(
        darkTheme = false
    ) {
        UnavailableOfflineDialog(
            title = "Mission Unavailable Offline",
            description = "This mission’s details are not available while offline. Connect to the internet to view the **Overview**, **Area**, and other details.",
            onConfirm = { showUnavailableDialog = false },
            onCancel = {
                showUnavailableDialog = false
            }
        )
    }
}


/**
 * Same content as the light preview, rendered with darkTheme set to true.
 */
@Preview(
    name = "Unavailable Dialog – Dark",
    showBackground = true,
    showSystemUi = true
)
@Composable
fun PreviewUnavailableOfflineDialog_Dark() {
    var showUnavailableDialog by remember { mutableStateOf(true) }

    AirDataTheme(
        darkTheme = true
    ) {
        UnavailableOfflineDialog(
            title = "Mission Unavailable Offline",
            description = "This mission’s details are not available while offline. Connect to the internet to view the **Overview**, **Area**, and other details.",
            onConfirm = { showUnavailableDialog = false },
            onCancel = {
                showUnavailableDialog = false
            }
        )
    }
}
