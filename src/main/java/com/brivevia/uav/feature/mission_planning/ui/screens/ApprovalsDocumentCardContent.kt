/*
 * Renders one editable approval-document card: a thumbnail and filename row, a document-type
 * dropdown, notes, a never/expires-on expiry choice with a date picker, and a remove button. The
 * card keeps no state of its own. Every edit goes out through onChange as a copy of the current
 * document with one field changed. The picker and remove flags are MutableStates owned by the
 * caller, so the caller and this card read and write the same values.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.DatePicker
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.ui.components.DropDownField
import com.brivevia.uav.feature.mission_planning.ui.components.SectionLabel
import com.brivevia.uav.feature.mission_planning.ui.components.WizardButtonShape
import com.brivevia.uav.feature.mission_planning.ui.components.wizardFieldColors
import com.brivevia.uav.feature.mission_planning.ui.components.WizardFieldShape

/**
 * Each callback copies from the document given at construction. After onChange, the caller must
 * build a new instance with the updated document. Otherwise the next edit copies the stale
 * snapshot and drops the previous change. hasExpiry comes from the caller and is not derived from
 * expiresAt here.
 */
internal class ApprovalsDocumentCardContent(
    private val document: MissionPlanPreviewResponse.Approvals.Document,
    private val onChange: (MissionPlanPreviewResponse.Approvals.Document) -> Unit,
    private val hasExpiry: Boolean,
    private val isLandscape: Boolean,
    private val isExpandedHeight: Boolean,
    private val showDatePicker: MutableState<Boolean>,
    private val showTimePicker: MutableState<Boolean>,
    private val uri: Uri?,
    private val isImage: Boolean,
    private val displayName: String,
    private val openInViewer: () -> Unit,
    private val pendingRemove: MutableState<Boolean>
) {
    /**
     * Because this is an invoke operator, the caller draws the card by calling the instance like a
     * function inside its own composition.
     */
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                DocumentThumbnail(
                    uri = uri, isImage = isImage, displayName = displayName,
                    size = 56.dp, iconSize = 28.dp,
                    onClick = if (uri != null) openInViewer else null
                )
                Spacer(Modifier.size(12.dp))
                OutlinedTextField(
                    value = document.filename.orEmpty(),
                    onValueChange = { onChange(document.copy(filename = it.ifBlank { null })) },
                    placeholder = { Text("Document filename") },
                    modifier = Modifier.weight(1f),
                    singleLine = true,
                    shape = WizardFieldShape,
                    colors = wizardFieldColors()
                )
            }
            Spacer(Modifier.height(4.dp))
            SectionLabel(T(R.string.document_type))
            DropDownField(
                label = T(R.string.document_type),
                current = document.type,
                options = DOCUMENT_TYPE_OPTIONS,
                onSelect = { onChange(document.copy(type = it)) },
                modifier = Modifier.fillMaxWidth()
            )
            SectionLabel(T(R.string.mission_drone_label_notes))
            OutlinedTextField(
                value = document.notes.orEmpty(),
                onValueChange = { onChange(document.copy(notes = it.ifBlank { null })) },
                placeholder = { Text("Notes") },
                modifier = Modifier.fillMaxWidth(),
                singleLine = false, minLines = 2,
                shape = WizardFieldShape,
                colors = wizardFieldColors()
            )
            SectionLabel(T(R.string.streaming_share_label_expiration))
            // Both the whole row and its radio button clear expiresAt, so tapping anywhere on the
            // "never" line removes the expiry.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onChange(document.copy(expiresAt = null)) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = !hasExpiry, onClick = { onChange(document.copy(expiresAt = null)) })
                Spacer(Modifier.width(8.dp))
                Text(T(R.string.streaming_share_exp_never), style = MaterialTheme.typography.bodyMedium)
            }
            // This row only opens the date picker when no expiry is set yet. Once hasExpiry is
            // true, tapping it does nothing, and the date box below is the way to change the date.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { if (!hasExpiry) showDatePicker.value = true },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = hasExpiry,
                    onClick = { if (!hasExpiry) showDatePicker.value = true }
                )
                Spacer(Modifier.width(8.dp))
                Text(T(R.string.document_expires_on), style = MaterialTheme.typography.bodyMedium)
            }
            // The box showing the current expiry appears only when hasExpiry is true. Tapping it
            // always reopens the date picker.
            if (hasExpiry) {
                Spacer(Modifier.height(4.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(WizardFieldShape)
                        .background(
                            MaterialTheme.colorScheme.surface,
                            WizardFieldShape
                        )
                        .clickable { showDatePicker.value = true }
                        .padding(horizontal = 16.dp, vertical = 14.dp)
                ) {
                    Text(
                        text = formatExpiryDisplay(document.expiresAt),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
            // When parseExpiryMillis returns null, for example because expiresAt is null, the
            // picker starts at the current time instead.
            val expiryMillis = parseExpiryMillis(document.expiresAt) ?: System.currentTimeMillis()
            // The picker is composed on every pass and takes showDatePicker, the flag the rows
            // above set to true. allowPast is false and allowFuture is true, so no earlier date
            // than today can be picked. A chosen date is written back as formatExpiryWire(millis),
            // and showTimePicker is reset to false.
            DatePicker(
                allowFuture = true,
                allowPast = false,
                showDatePicker = showDatePicker,
                selectedDate = expiryMillis,
                onDateSelected = { millis ->
                    onChange(document.copy(expiresAt = formatExpiryWire(millis)))
                    showTimePicker.value = false
                }
            )
            Spacer(Modifier.height(12.dp))
            HorizontalDivider()
            Spacer(Modifier.height(8.dp))
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The remove button only sets the shared pendingRemove flag. It does not call
                // onChange or delete anything itself, so the actual removal happens wherever that
                // state is observed.
                TextButton(
                    onClick = { pendingRemove.value = true },
                    shape = WizardButtonShape,
                    content = {
                        Icon(Icons.Rounded.Delete, contentDescription = null, tint = MaterialTheme.colorScheme.error, modifier = Modifier.size(16.dp))
                        Spacer(Modifier.height(2.dp))
                        Text(T(R.string.editor_remove), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelMedium)
                    }
                )
            }
        }
    }
}
