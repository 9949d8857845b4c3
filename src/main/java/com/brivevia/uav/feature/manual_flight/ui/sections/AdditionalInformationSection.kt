/*
 * Shows a titled, rounded card with one outlined text field where the user types a free-form note
 * for a manual flight. The field's text and cursor live in local state held inside this
 * composable. Each edit updates that state and then passes only the plain text to the caller's
 * callback. The field's label changes depending on whether any text has been entered.
 */
package com.brivevia.uav.feature.manual_flight.ui.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.manualflight.R

@Composable
fun AdditionalInformationSection(
    onNoteChange: (String) -> Unit
) {
    // remember keeps the value across recompositions but not across configuration changes. Using
    // TextFieldValue instead of String also keeps the cursor and selection. It starts empty, so
    // the dimmed optional-notes label shows first.
    var additionalInfo by remember { mutableStateOf(TextFieldValue("")) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = T(
                R.string.manual_flight_additional_information
            ), fontSize = 20.sp
        )
        // Modifier order matters here. The vertical padding comes before clip and background, so
        // the gap sits outside the rounded card. The final padding comes after background, so the
        // field is inset inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(
                    color = MaterialTheme.colorScheme.surfaceContainerLowest
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // onValueChange writes local state before calling onNoteChange, so the label reads the
            // new text on the next recomposition. The caller receives only the String and never
            // the selection.
            OutlinedTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                value = additionalInfo,
                onValueChange = {
                    additionalInfo = it
                    onNoteChange(it.text)
                },
                shape = MaterialTheme.shapes.small,
                textStyle = MaterialTheme.typography.bodyMedium,
                label = {
                    if (additionalInfo.text.isNotEmpty())
                        Text(
                            text = T(R.string.manual_flight_notes),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    else
                        Text(
                            text = T(R.string.manual_flight_optional_notes),
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurface.copy(0.5f)
                        )
                },
                placeholder = {
                    Text(
                        text = T(R.string.manual_flight_note_placeholder),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurface.copy(0.5f)
                    )
                },
            )
        }
    }
}

/**
 * The preview passes an empty callback, so typing in it changes only the local state.
 */
@Preview(showBackground = true)
@Composable
fun AdditionalInformationSectionPreview() {
    AdditionalInformationSection(
        onNoteChange = { /* no-op */ }
    )
}
