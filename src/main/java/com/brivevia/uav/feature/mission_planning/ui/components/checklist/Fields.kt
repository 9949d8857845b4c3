/*
 * Renders each kind of checklist field as a Compose control. Every renderer takes a field
 * descriptor, the current answer as a String and a callback for a new String. The caller owns the
 * value: the controls keep none of it themselves, so an edit shows only after the caller passes
 * back what the callback received. All answers are plain strings: checkboxes use "true" or
 * "false", multi-selects and photos use comma-joined lists, and signatures use a reference string.
 * Required fields get an asterisk through decorate.
 */
package com.brivevia.uav.feature.mission_planning.ui.components.checklist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.ui.components.DropDownField
import com.brivevia.uav.feature.mission_planning.ui.components.SectionLabel
import com.brivevia.uav.feature.mission_planning.ui.components.wizardFieldColors
import com.brivevia.uav.feature.mission_planning.ui.components.WizardFieldShape

// Marks required fields with a trailing asterisk.
private fun decorate(label: String, required: Boolean): String = if (required) "$label *" else label

@Composable
fun LabelField(field: ChecklistField.Label, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(field.label, style = MaterialTheme.typography.titleSmall)
        field.helperText?.let {
            Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

@Composable
fun InputField(field: ChecklistField.Input, value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // A required field labelled "Pilot" shows as "Pilot *"; a field that is not required keeps
        // its label unchanged.
        val label = decorate(field.label, field.required)
        SectionLabel(label)
        // The text field is controlled: it shows exactly the value passed in, so typing only
        // sticks if the caller stores each string given to onValueChange and recomposes with it.
        // The descriptor's placeholder is shown only when one is set.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = field.placeholder?.let { { Text(it) } },
            shape = WizardFieldShape,
            colors = wizardFieldColors()
        )
    }
}

@Composable
fun TextAreaField(
    field: ChecklistField.TextArea,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        val label = decorate(field.label, field.required)
        SectionLabel(label)
        // minLines = 3 gives the box at least three lines of height even when empty, and it grows
        // past that as text is added.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = field.placeholder?.let { { Text(it) } },
            minLines = 3,
            shape = WizardFieldShape,
            colors = wizardFieldColors()
        )
    }
}

@Composable
fun OptionField(field: ChecklistField.Option, value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        val label = decorate(field.label, field.required)
        SectionLabel(label)
        // Each option gets its own radio row. A row is selected only when value equals that option
        // string exactly, and a click reports the option string itself, so one answer is held at a
        // time.
        field.options.forEach { option ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = value == option, onClick = { onValueChange(option) })
                Text(option, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

@Composable
fun MultiSelectField(field: ChecklistField.MultiSelect, value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) {
    // The selection is stored as comma-joined option names. "A,B" parses to {A, B}, and a blank
    // value gives an empty set. Keying remember on value re-parses only when the string changes.
    val selected = remember(value) { if (value.isBlank()) emptySet() else value.split(",").toSet() }
    Column(modifier = modifier) {
        val label = decorate(field.label, field.required)
        SectionLabel(label)
        field.options.forEach { option ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // A toggle adds or removes one option and joins the set again. With {A, B},
                // unchecking A sends "B" and checking C sends "A,B,C"; clearing the last option
                // sends an empty string.
                Checkbox(
                    checked = option in selected,
                    onCheckedChange = { checked ->
                        val updated = if (checked) selected + option else selected - option
                        onValueChange(updated.joinToString(","))
                    }
                )
                Text(option, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

@Composable
fun CheckboxField(field: ChecklistField.Checkbox, value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Only the exact string "true" counts as checked, so blank or any other text shows
        // unchecked. Toggling writes back "true" or "false".
        Checkbox(checked = value == "true", onCheckedChange = { onValueChange(it.toString()) })
        val label = decorate(field.label, field.required)
        Text(label, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
fun WeightOptionField(field: ChecklistField.WeightOption, value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        val label = decorate(field.label, field.required)
        SectionLabel(label)
        // The label is passed empty to the dropdown because SectionLabel above already shows it.
        DropDownField(label = "", current = value, options = field.options, onSelect = onValueChange, modifier = Modifier.fillMaxWidth())
    }
}

@Composable
fun PhotosField(field: ChecklistField.Photos, value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) {
    // The count is the number of comma-separated pieces: "x,y" gives 2 and a blank value gives 0.
    val count = if (value.isBlank()) 0 else value.split(",").size
    // The card has an empty title and cannot collapse. The stored photo list is shown here only as
    // a count, with no picker.
    SectionCard("", modifier = modifier, collapsible = false, contentPadding = PaddingValues(16.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            val label = decorate(field.label, field.required)
            SectionLabel(label)
            Text(
                if (count == 0) T(R.string.field_no_photos)
                else "$count ${T(R.string.field_photos_attached_end)}",
                style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Text(T(R.string.field_photo_coming),
                style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.outline)
        }
    }
}

@Composable
fun SignatureField(field: ChecklistField.Signature, value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) {
    SectionCard("", modifier = modifier, collapsible = false, contentPadding = PaddingValues(16.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            val label = decorate(field.label, field.required)
            SectionLabel(label)
            // A blank value reads as not signed. Otherwise the signed text is shown with the
            // stored value in parentheses after the asset string.
            Text(
                if (value.isBlank()) T(R.string.field_not_signed)
                else "${T(R.string.app_checklist_signed)} (${T(R.string.field_asset)} $value)",
                style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Text(T(R.string.field_signature_coming),
                style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.outline)
        }
    }
}

@Composable
fun FlightPropertyField(field: ChecklistField.FlightProperty, value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        val label = decorate(field.label, field.required)
        SectionLabel(label)
        // The placeholder comes from a fixed string resource, not from the field descriptor.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(T(R.string.field_propulsion_serial_hint)) },
            shape = WizardFieldShape, colors = wizardFieldColors()
        )
    }
}

@Composable
fun FlightParticipantField(field: ChecklistField.FlightParticipant, value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        val label = decorate(field.label, field.required)
        SectionLabel(label)
        // As with the flight property field, the hint is a fixed resource string and the value is
        // free text.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(T(R.string.field_pic_hint)) },
            shape = WizardFieldShape, colors = wizardFieldColors()
        )
    }
}
