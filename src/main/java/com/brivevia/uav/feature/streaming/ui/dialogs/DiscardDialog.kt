/*
 * Shows a confirmation dialog that asks the user to discard or keep work, plus two light-theme
 * previews of it. DiscardShareDialog places the title, description and a button row inside
 * AirDataDialog and styles each text with the DialogTypography that AirDataDialog supplies. The
 * caller owns both callbacks and decides what cancelling and confirming actually do.
 */
package com.brivevia.uav.feature.streaming.ui.dialogs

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
fun DiscardShareDialog(
    title: String,
    description: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // Back press and outside taps are switched off, so the two buttons are the intended way out;
    // onCancel is still passed as the dismiss request.
    AirDataDialog(
        onDismissRequest = onCancel,
        dismissOnBackPress = false,
        dismissOnClickOutside = false
    ) { typo: DialogTypography ->
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = typo.titleStyle
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The description goes through parseBoldText before display, so callers pass marked-up
        // text rather than a plain string.
        Text(
            text = parseBoldText(description),
            textAlign = TextAlign.Start,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = typo.bodyStyle
        )
        Spacer(modifier = Modifier.height(16.dp))

        // spacedBy with End alignment packs both buttons against the right edge with a 16dp gap
        // between them, and Cancel comes first so Discard sits rightmost.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(onClick = onCancel) {
                Text(
                    text = T(R.string.common_cancel),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = typo.buttonStyle
                )
            }

            // The error colour marks Discard as the destructive choice.
            TextButton(onClick = onConfirm) {
                Text(
                    text = T(R.string.common_discard),
                    color = MaterialTheme.colorScheme.error,
                    style = typo.buttonStyle
                )
            }

        }
    }
}

@Preview
@Composable
fun PreviewCancelSharedRoomDialog() {
    AirDataTheme(false) {
        // This title resource takes a format argument, filled here with a sample room name; both
        // callbacks are no-ops.
        DiscardShareDialog(
            title = T(R.string.shares_cancel_room_title).format("Room name"),
            description = T(R.string.shares_cancel_room_description),
            {},
            {}
        )
    }
}

@Preview
@Composable
fun PreviewCancelSharedRoomDialog_EditMode() {
    AirDataTheme(false) {
        // The edit-mode title is used as is, with no format argument.
        DiscardShareDialog(
            title = T(R.string.common_stop_editing),
            description = T(R.string.shares_edit_room_cancel_description),
            {},
            {}
        )
    }
}
