/*
 * Shows a confirmation dialog for rejecting a mission, built on AirDataDialog, which hands its
 * content a DialogTypography that supplies every text style used here. The title and description
 * stack vertically above a right-aligned Cancel/Reject button row. The caller decides what each
 * choice does through onCancel and onConfirm. Two previews render the dialog in light and dark
 * theme with sample text.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.AirDataDialog
import com.brivevia.uav.core.common.components.DialogTypography
import com.brivevia.uav.core.common.components.parseBoldText
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

@Composable
fun RejectMissionDialog(
    title: String,
    description: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // Back press and outside taps are both turned off, so the user closes the dialog by picking a
    // button. onCancel is still passed as onDismissRequest, so any dismiss request the dialog does
    // raise is treated as a cancel.
    AirDataDialog(
        onDismissRequest = onCancel,
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
        contentPadding = 20.dp
    ) { typo: DialogTypography ->
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Start,
            style = typo.titleStyle
        )

        // The 8 dp gap separates the title from the description, and the 20 dp gap further down
        // separates the text from the buttons.
        Spacer(modifier = Modifier.height(8.dp))

        // The description is shown as the result of parseBoldText, not as the raw string. Unlike
        // the title, it has no fillMaxWidth.
        Text(
            text = parseBoldText(description),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Start,
            style = typo.bodyStyle
        )

        Spacer(modifier = Modifier.height(20.dp))

        // spacedBy with Alignment.End packs both buttons against the right edge with 24 dp between
        // them, so Cancel sits to the left of Reject.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                space = 24.dp,
                alignment = Alignment.End
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val context: Context = LocalContext.current

            TextButton(
                onClick = onCancel
            ) {
                Text(
                    text = T(R.string.common_cancel),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = typo.buttonStyle
                )
            }

            TextButton(
                onClick = onConfirm
            ) {
                // The error color marks Reject as the destructive choice, while Cancel stays in
                // onSurface.
                Text(
                    text = T(R.string.common_reject),
                    color = MaterialTheme.colorScheme.error,
                    style = typo.buttonStyle
                )
            }
        }
    }
}

@Preview(showSystemUi = true)
@Composable
fun PreviewRejectMissionDialog() {
    AirDataTheme(darkTheme = false) {
        RejectMissionDialog(
            title = "Ditolak",
            description = "Alasan:\n\n " +
                    "1. Cuaca buruk: Sari\n\n" +
                    "2. Jadwal bentrok: Joko",
            onConfirm = { },
            onCancel = { }
        )
    }
}

/**
 * Same dialog under the dark theme. Its description uses single line breaks, whereas the light
 * preview puts blank lines between entries.
 */
@Preview(showSystemUi = true)
@Composable
fun PreviewRejectMissionDialog_Dark() {
    AirDataTheme(darkTheme = true) {
        RejectMissionDialog(
            title = "Ditolak",
            description = "Alasan:\n" +
                    "1. Cuaca buruk: Sari\n" +
                    "2. Jadwal bentrok: Joko",
            onConfirm = { },
            onCancel = { }
        )
    }
}
