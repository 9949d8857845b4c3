/*
 * Collects email recipients, a PIN choice and a personal message for a room share, then passes
 * them to onSend as an EmailShareRequest whose recipients are joined by commas. All form state is
 * held in remembered locals inside the one composable. Typing updates input and reports each edit
 * through onInputChange, which makes filteredSuggestions recompute, and an effect then opens the
 * suggestion menu. Picking a suggestion or pressing Add moves an address into recipients, and Send
 * repeats the Add check on any leftover input before it builds the request. The top bar cancel,
 * the system back press and the discard dialog all check hasChanges, so entered data is dropped
 * only after the user confirms.
 */
package com.brivevia.uav.feature.streaming.ui.sheets

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Button
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.DenseOutlinedTextField
import com.brivevia.uav.core.common.models.RoomShare
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.streaming.model.EmailShareRequest
import com.brivevia.uav.feature.streaming.ui.components.ModalTopBar
import com.brivevia.uav.feature.streaming.ui.components.PinRequirementOptions
import com.brivevia.uav.feature.streaming.ui.dialogs.DiscardShareDialog

/**
 * Both onCopyShareUrl and onSend receive share.shareHash, and onInputChange receives every raw
 * edit of the recipient field before it is trimmed or checked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailShareBottomSheetContent(
    modifier: Modifier = Modifier,
    share: RoomShare,
    roomName: String,
    emailSuggestions: List<String> = emptyList(),
    onInputChange: (String) -> Unit = {},
     onDismiss: () -> Unit,
     onSend: (String, EmailShareRequest) -> Unit,
     onCopyShareUrl: (String) -> Unit
) {
    // Recipients keep their insertion order, and that order is the order of the joined string sent
    // in the request. The Add and Send paths skip an address that is already listed, and the
    // suggestion path cannot add one because filteredSuggestions leaves out listed addresses.
    var recipients by remember { mutableStateOf(listOf<String>()) }
    var input by remember { mutableStateOf("") }
    // Null hides the error text under the recipient row. Every keystroke in the recipient field
    // resets it to null.
    var emailError by remember { mutableStateOf<String?>(null) }
    var includePin by remember { mutableStateOf(false) }
    var personalMessage by remember { mutableStateOf("") }
    var menuExpanded by remember { mutableStateOf(false) }
    var showCancelConfirm by remember { mutableStateOf(false) }
    // Only the effect further down writes this flag. It is then read by the top bar cancel and by
    // BackHandler.
    var hasChanges by remember { mutableStateOf(false) }
    val emailRegex =
        Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$")
    val emailInvalidErrorMsg = T(R.string.streaming_email_share_error_invalid_email)
    val filteredSuggestions = remember(input, emailSuggestions, recipients) {
        emailSuggestions.filter { suggestion ->
            suggestion.contains(input, ignoreCase = true) && !recipients.contains(suggestion)
        }
    }

    // This effect only ever opens the menu, and closing is left to the dismiss and selection
    // handlers. The blank-input check keeps the menu shut when clearing the field makes the full
    // suggestion list pass the filter.
    LaunchedEffect(filteredSuggestions) {
        if (input.isNotBlank() && filteredSuggestions.isNotEmpty()) {
            menuExpanded = true
        }
    }

    // Any entered data makes dismissing ask for confirmation first
    LaunchedEffect(recipients, input, includePin, personalMessage) {
        // Removing every recipient and clearing the fields sets the flag back to false, and
        // dismissing then goes straight to onDismiss without the dialog.
        hasChanges =
            recipients.isNotEmpty() || input.isNotBlank() || includePin || personalMessage.isNotBlank()
    }

    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .fillMaxSize()
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
            .imePadding()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Cancel follows the same rule as the system back handler at the end of the composable:
        // with unsaved input it opens the discard dialog, otherwise it dismisses at once.
        ModalTopBar(
            title = T(R.string.streaming_email_share_title),
            subtitle = T(R.string.streaming_email_share_subtitle_for_prefix) + " " + roomName,
            showDelete = false,
            onCancel = { if (hasChanges) showCancelConfirm = true else onDismiss() },
            onDelete = null,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            T(R.string.streaming_email_share_includes_qr),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        Spacer(Modifier.height(16.dp))
        // Copying the link ignores the form entirely, so no recipients, PIN choice or message are
        // needed for it.
        OutlinedButton(
            onClick = {
                onCopyShareUrl(share.shareHash)
            },
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
        ) {
            Text(T(R.string.streaming_share_copy_link_continue))
        }

        Spacer(Modifier.height(16.dp))
        Text(T(R.string.streaming_email_share_recipients), style = MaterialTheme.typography.titleSmall)
        Spacer(Modifier.height(4.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Requests to expand are granted only when the field has text and at least one
            // suggestion matches. For example, tapping an empty field leaves the menu closed.
            ExposedDropdownMenuBox(
                expanded = menuExpanded,
                onExpandedChange = { expanded ->
                    menuExpanded = expanded && input.isNotBlank() && filteredSuggestions.isNotEmpty()
                },
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp)
            ) {
                DenseOutlinedTextField(
                    value = input,
                    onValueChange = {
                        input = it
                        emailError = null
                        onInputChange(it)
                    },
                    label = T(R.string.streaming_email_share_recipients),
                    modifier = Modifier
                        .menuAnchor()
                        .fillMaxWidth()
                )
                // A chosen suggestion is added without the regex check. Clearing input here does
                // not go through onValueChange, so onInputChange is not told about the reset.
                ExposedDropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = { menuExpanded = false }
                ) {
                    filteredSuggestions.forEach { suggestion ->
                        DropdownMenuItem(
                            text = { Text(suggestion) },
                            onClick = {
                                recipients = recipients + suggestion
                                input = ""
                                menuExpanded = false
                            }
                        )
                    }
                }
            }
            Spacer(Modifier.width(8.dp))
            TextButton(
                onClick = {
                    val trimmed = input.trim()
                    if (trimmed.isNotBlank() && emailRegex.matches(trimmed)) {
                        recipients = if (recipients.contains(trimmed)) recipients else recipients + trimmed
                        input = ""
                        emailError = null
                        menuExpanded = false
                    } else {
                        emailError = emailInvalidErrorMsg
                    }
                },
                modifier = Modifier.height(48.dp),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
            ) {
                Text(T(R.string.streaming_email_share_add_button))
            }

        }
        // The message shown here is set by the Add and Send paths and cleared by typing or by a
        // successful add.
        if (emailError != null) {
            Text(
                text = emailError!!,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(start = 8.dp, top = 4.dp)
            )
        }
        if (recipients.isNotEmpty()) {
            Spacer(Modifier.height(12.dp))
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceContainerLowest, RoundedCornerShape(8.dp))
                    .padding(12.dp)
            ) {
                // Removal is by value, which is enough to remove the right row because no path
                // adds an address twice.
                recipients.forEachIndexed { idx, email ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(email, modifier = Modifier.weight(1f))
                        IconButton(onClick = { recipients = recipients - email }, modifier = Modifier.size(24.dp)) {
                            Icon(imageVector = Icons.Default.Clear, contentDescription = T(R.string.streaming_email_share_remove_recipient), modifier = Modifier.size(18.dp), tint = Color.Black)
                        }
                    }
                    // Dividers go only between rows, so three recipients get two dividers and a
                    // single recipient gets none.
                    if (idx != recipients.lastIndex) {
                        Spacer(Modifier.height(4.dp))
                        HorizontalDivider(Modifier.fillMaxWidth(), thickness = 1.dp, color = Color(0xFFE0E0E0))
                        Spacer(Modifier.height(4.dp))
                    }
                }
            }
        }

        Spacer(Modifier.height(12.dp))
        // The PIN toggle counts as a change for hasChanges and becomes "yes" or "no" in the
        // request.
        PinRequirementOptions(
            pinRequired = includePin,
            onPinRequiredChange = { includePin = it },
            noPinLabel = T(R.string.streaming_email_share_no_pin),
            subtitleLabel = T(R.string.streaming_email_share_no_pin_subtitle),
            pinRequiredLabel = T(R.string.streaming_email_share_pin_required)
        )

        Spacer(Modifier.height(12.dp))
        Text(T(R.string.streaming_email_share_personal_message), style = MaterialTheme.typography.titleSmall)
        Spacer(Modifier.height(4.dp))
        // The message is sent exactly as typed: it is not trimmed and may be empty.
        DenseOutlinedTextField(
            value = personalMessage,
            onValueChange = { personalMessage = it },
            label = T(R.string.streaming_email_share_message_placeholder),
            modifier = Modifier.fillMaxWidth(),
            enabled = true
        )


        Spacer(Modifier.height(24.dp))
        Button(
            onClick = {
                // A valid address still in the input field is added before sending
                val currentInput = input.trim()
                val updatedRecipients = if (currentInput.isNotBlank() && emailRegex.matches(currentInput)) {
                    // Like the Add button, this path skips an address that is already listed.
                    val merged = if (recipients.contains(currentInput)) recipients else recipients + currentInput
                    recipients = merged
                    input = ""
                    emailError = null
                    merged
                } else if (currentInput.isNotBlank()) {
                    // A non-blank invalid entry blocks the whole send, and the recipients already
                    // listed stay as they were.
                    emailError = emailInvalidErrorMsg
                    return@Button
                } else {
                    // With a blank field the current list is sent unchanged.
                    recipients
                }

                if (updatedRecipients.isEmpty()) {
                    // An empty recipient list reuses the invalid-email message, and nothing is
                    // sent.
                    emailError = emailInvalidErrorMsg
                    return@Button
                }
                val recipientsString = updatedRecipients.joinToString(",")
                val allowPin = if (includePin) "yes" else "no"
                onSend(
                    share.shareHash,
                    EmailShareRequest(
                        emailRecipients = recipientsString,
                        includePin = allowPin,
                        customMessage = personalMessage
                    )
                )
            },
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
        ) {
            Text(T(R.string.streaming_email_share_send))
        }
    }

    // BackHandler takes the system back press while this content is shown and applies the same
    // hasChanges rule as the top bar cancel.
    BackHandler { if (hasChanges) showCancelConfirm = true else onDismiss() }
    // The dialog text is built from a start string, the share's name and an end string, joined
    // without extra spaces.
    if (showCancelConfirm) {
        // Discarding closes the whole sheet and the input. Cancelling only hides the dialog and
        // keeps everything entered.
        DiscardShareDialog(
            title = T(R.string.streaming_email_share_discard_title),
            description = T(R.string.streaming_email_share_discard_message_format_start) + share.shareName + T(R.string.streaming_email_share_discard_message_format_end),
            onConfirm = onDismiss,
            onCancel = { showCancelConfirm = false }
        )
    }
}

/**
 * The preview passes no suggestions, so filteredSuggestions is always empty and the dropdown never
 * opens in it.
 */
@Composable
@Preview(
    name = "Email Share Bottom Sheet Preview (iPhone 15 Pro)",
    showBackground = true,
    showSystemUi = false,
    widthDp = 393,
    heightDp = 852
)
fun EmailShareBottomSheetPreview() {
    AirDataTheme {
        EmailShareBottomSheetContent(
            share = PreviewFixtures.createPreviewRoomShare(),
            roomName = "Demo Room",
            onDismiss = {},
            onSend = { _, _ -> },
            onCopyShareUrl = {},
            onInputChange = {}
        )
    }
}
