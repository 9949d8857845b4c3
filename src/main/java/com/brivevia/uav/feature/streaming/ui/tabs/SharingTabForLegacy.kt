/*
 * Shows the legacy stream-sharing panel: a notice, a read-only share link that copies on tap, and
 * a four-digit pin field with view, edit, cancel and save controls. The caller owns the link, the
 * saved pin and the save result, while the composable keeps local state for viewing, editing and
 * the pin being typed. Edits are reported upward through onPinChange on each accepted keystroke
 * and committed through onSave. Which pin controls appear depends first on isStreaming and then on
 * the local editing flag.
 */
package com.brivevia.uav.feature.streaming.ui.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.ReadOnlyEllipsizedTextField
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.streaming.preview.StreamUiStatePreviewParameterProvider

/**
 * Stateless toward the caller except for three remembered values. pin is the last known saved pin,
 * and pinSaved only controls whether the success line is shown.
 */
@Composable
fun SharingTabForLegacy(
    modifier: Modifier = Modifier,
    isStreaming: Boolean,
    shareUrl: String,
    pin: String,
    pinSaved: Boolean,
    onPinChange: (String) -> Unit,
    onCopy: () -> Unit,
    onSave: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Toggled only by the visibility icon, which appears only while streaming; when true, the pin
    // is shown in clear text instead of the mask.
    var isViewing by remember { mutableStateOf(false) }
    // Switches the field between read-only display and editable input, and picks which trailing
    // controls are offered.
    var isEditing by remember { mutableStateOf(false) }
    // Local copy so typing does not depend on the caller echoing the value back; it is seeded from
    // pin on first composition only.
    var pinText by remember { mutableStateOf(pin) }

    // Resyncs the local text whenever the caller supplies a different pin, for example after a
    // save; remember alone would keep the first value forever.
    LaunchedEffect(pin) { pinText = pin }

    // Tapping anywhere on the panel clears focus, which dismisses the keyboard opened by the pin
    // field.
    Column(
        modifier = modifier
            .padding(16.dp)
            .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }
    ) {
        Text(T(R.string.stream_sharing_title), style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(4.dp))

        // Temporary/legacy notice with info icon
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Rounded.Info,
                contentDescription = "Info",
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = "A better way to share live streams is coming! This legacy method will be improved soon.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.weight(1f)
            )
        }

        Spacer(Modifier.height(16.dp))

        // Foundation container for Sharing URL + Share Pin
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .padding(16.dp)
        ) {
            Column {
                Text(T(R.string.streaming_label_sharing_url), style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(8.dp))
                ReadOnlyEllipsizedTextField(
                    textColor = MaterialTheme.colorScheme.onSurface,
                    text = shareUrl,
                    onClick = onCopy,
                    trailingIcon = {
                        Icon(Icons.Outlined.ContentCopy, contentDescription = T(R.string.copy))
                    }
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    "Send this link to share your live stream with others.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )

                Spacer(Modifier.height(24.dp))

                Text(T(R.string.streaming_share_label_pin), style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(8.dp))
                // Text and underline use onSurface while editing and the muted outlineVariant
                // otherwise, so the read-only state looks inactive.
                val dynamicColor = if (isEditing) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outlineVariant
                // Six asterisks are shown regardless of the real pin length unless the user is
                // editing or viewing. onValueChange only fires while editing, because the field is
                // disabled and read-only otherwise.
                OutlinedTextField(
                    value = if (isEditing || isViewing) pinText else "******",
                    onValueChange = {
                        if (it.length <= 4) {
                            // Allow only digits up to 4 chars
                            if (it.all { ch -> ch.isDigit() }) {
                                // Reached only when the whole new value is at most four characters
                                // and every character is a digit, so "123" to "1234" is accepted,
                                // while "12345" or "12a" is dropped and the field keeps its
                                // previous text. An empty string also passes, so the pin can be
                                // cleared.
                                pinText = it
                                onPinChange(it)
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isEditing,
                    readOnly = !isEditing,
                    trailingIcon = {
                        when {
                            // Checked first, so while streaming only the view toggle is offered
                            // and the edit and save controls never appear.
                            isStreaming -> {
                                // Only view icon, no edit while streaming
                                IconButton(onClick = { isViewing = !isViewing }) {
                                    Icon(Icons.Outlined.Visibility, contentDescription = T(R.string.view_password))
                                }
                            }
                            // Not streaming and not editing, so the pencil icon is offered.
                            // Pressing it enables the field and clears any existing focus.
                            isEditing.not() -> {
                                IconButton(onClick = { isEditing = true; focusManager.clearFocus() }) {
                                    Icon(Icons.Outlined.Edit, contentDescription = T(R.string.edit))
                                }
                            }
                            else -> {
                                Row(verticalAlignment = Alignment.Top) {
                                    // Cancel throws away local typing by copying the current pin
                                    // parameter back, then returns to read-only without calling
                                    // onSave.
                                    TextButton(onClick = { pinText = pin; isEditing = false }) { Text(T(R.string.cancel)) }
                                    // Save leaves edit mode and hands the local text to the
                                    // caller. Any length from zero to four digits can be passed,
                                    // since no minimum is enforced here.
                                    TextButton(onClick = { isEditing = false; onSave(pinText) }) { Text(T(R.string.save)) }
                                }
                            }
                        }
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = dynamicColor,
                        unfocusedTextColor = dynamicColor,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        errorContainerColor = dynamicColor,
                        cursorColor = MaterialTheme.colorScheme.primary,
                        focusedIndicatorColor = dynamicColor,
                        unfocusedIndicatorColor = dynamicColor,
                        disabledIndicatorColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
                        disabledTrailingIconColor = MaterialTheme.colorScheme.onSurface
                    )
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = "Viewers must enter this pin to view your stream.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )

                // The success line is hidden while editing, so starting a new edit removes it even
                // if the caller still reports pinSaved.
                if (pinSaved && !isEditing) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "Pin saved successfully.",
                        modifier = Modifier.padding(top = 8.dp),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // Shown whenever streaming, alongside the view-only icon, to explain why editing
                // is unavailable.
                if (isStreaming) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = "To change pin, all devices logged in with this user must stop streaming.",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

/**
 * Renders the panel inside the light theme with sample state. Because isStreaming is true, it
 * shows the view toggle and the streaming note.
 */
@Composable
fun SharingTabForLegacyPreview() {
    // Takes the first sample state from the provider; a null pin becomes an empty string, and the
    // callbacks do nothing.
    val uiState = StreamUiStatePreviewParameterProvider().values.first()
    AirDataTheme(false) {
        SharingTabForLegacy(
            isStreaming = true,
            shareUrl = "",
            pin = uiState.pin ?: "",
            pinSaved = uiState.pinSavedMessageVisible,
            onPinChange = {}, onCopy = {}, onSave = {}
        )
    }
}
