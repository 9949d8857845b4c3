/*
 * Shows a modal confirmation before a mission is stopped and reports the user's choice only
 * through the two callbacks, keeping no state of its own. The caller supplies the mission name,
 * which is shown in bold inside a localized sentence, and decides what confirming or cancelling
 * does. Back press and taps outside are turned off, so the two buttons are the expected ways out.
 * Two previews render it in the light and dark themes.
 */
package com.brivevia.uav.feature.mission.ui.dialog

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.AirDataDialog
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

/**
 * Popup de confirmação para parar a missão.
 *
 *  - Título + mensagem com o nome da missão em negrito.
 *  - Cancelar (cor da superfície) e Confirmar (cor de erro).
 */
@Composable
fun StopMissionConfirmationDialog(
    missionName: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // Any dismiss request that still reaches the dialog is routed to onCancel. The lambda's typo
    // parameter supplies the title, body and button text styles used below.
    AirDataDialog(
        onDismissRequest = onCancel,
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
        shape = RoundedCornerShape(20.dp),
    ) { typo ->

        Text(
            text = T(R.string.mission_control_stop_dialog_title),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Start,
            style = typo.titleStyle
        )

        Spacer(Modifier.height(8.dp))

        // The message is the prefix, one space, the bold name, then the suffix with no separator.
        // For "Teste de Bateria" this gives the prefix, a space, the bolded name, then the suffix,
        // so the suffix text must carry its own leading spacing or punctuation.
        val messageText = buildAnnotatedString {
            append(T(R.string.mission_control_stop_dialog_body_prefix) + " ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(missionName)
            }
            // A plain string replace (not a regex) that turns each literal backslash-question-mark
            // in the resource text into a bare question mark.
            val suffix = T(R.string.mission_control_stop_dialog_body_suffix).replace("\\?", "?")
            append(suffix)
        }
        Text(
            text = messageText,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Start,
            style = typo.bodyStyle
        )

        Spacer(Modifier.height(20.dp))

        // Buttons are pushed to the end of the row with 24dp between them, with Cancel placed
        // before Confirm.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(onClick = onCancel) {
                Text(
                    text = T(R.string.common_cancel),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = typo.buttonStyle
                )
            }
            // Only this button calls onConfirm. The error color marks it as the destructive
            // choice.
            TextButton(onClick = onConfirm) {
                Text(
                    text = T(R.string.mission_control_stop_dialog_confirm),
                    color = MaterialTheme.colorScheme.error,
                    style = typo.buttonStyle
                )
            }
        }
    }
}

/**
 * The previews pass no-op callbacks and a sample name so that only the layout and colors are
 * exercised.
 */
@Preview(name = "Stop Dialog — Light", showBackground = true, backgroundColor = 0xFFF2F2F2, widthDp = 360)
@Composable
private fun PreviewStopMissionConfirmationDialog() {
    AirDataTheme(darkTheme = false) {
        StopMissionConfirmationDialog(missionName = "Teste de Bateria", onConfirm = {}, onCancel = {})
    }
}

@Preview(name = "Stop Dialog — Dark", showBackground = true, backgroundColor = 0xFF0A0A0A, widthDp = 360)
@Composable
private fun PreviewStopMissionConfirmationDialog_Dark() {
    AirDataTheme(darkTheme = true) {
        StopMissionConfirmationDialog(missionName = "Teste de Bateria", onConfirm = {}, onCancel = {})
    }
}
