package com.brivevia.uav.feature.mission_planning.ui.components.checklist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Renders the appropriate composable for a given [ChecklistField].
 *
 * @param field          The field definition.
 * @param value          The current response value.
 * @param onValueChange  Called when the user changes the value.
 * @param modifier       Passed on to the rendered field.
 */
@Composable
fun ChecklistFieldRenderer(
    field: ChecklistField,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Label is the only branch given neither value nor onValueChange, so a Label's response is
    // never shown or changed here. Every other branch receives the same String and callback, so
    // each field composable decides how its response, even a multi-select, photos or signature, is
    // held in that one String.
    when (field) {
        is ChecklistField.Label               -> LabelField(field, modifier)
        is ChecklistField.Input               -> InputField(field, value, onValueChange, modifier)
        is ChecklistField.TextArea            -> TextAreaField(field, value, onValueChange, modifier)
        is ChecklistField.Option              -> OptionField(field, value, onValueChange, modifier)
        is ChecklistField.MultiSelect         -> MultiSelectField(field, value, onValueChange, modifier)
        is ChecklistField.Checkbox            -> CheckboxField(field, value, onValueChange, modifier)
        is ChecklistField.WeightOption        -> WeightOptionField(field, value, onValueChange, modifier)
        is ChecklistField.Photos              -> PhotosField(field, value, onValueChange, modifier)
        is ChecklistField.Signature           -> SignatureField(field, value, onValueChange, modifier)
        is ChecklistField.FlightProperty      -> FlightPropertyField(field, value, onValueChange, modifier)
        is ChecklistField.FlightParticipant   -> FlightParticipantField(field, value, onValueChange, modifier)
    }
}
