/*
 * Renders a labelled, read-only dropdown: a small caption, an outlined text field showing the
 * selected option's name or a placeholder, and a menu listing every option below it. The caller
 * owns the selection. It passes the selection in as selectedOption and learns of changes only
 * through onOptionSelected. The composable itself keeps just an open/closed flag. Tapping or
 * focusing the field opens the menu, and choosing an item or dismissing the menu closes it. A
 * preview wires the field to local state to show this round trip.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The field never changes its own displayed choice, so the caller must store the option given to
 * onOptionSelected and pass it back as selectedOption, or the text stays as it was.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownField(
    modifier: Modifier = Modifier,
    label: String,
    options: List<DropdownOption>,
    selectedOption: DropdownOption?,
    placeHolder: String = "",
    onOptionSelected: (DropdownOption) -> Unit
) {
    // The menu, the arrow's rotation and its content description all read this one flag, which is
    // remembered across recompositions at this call site.
    var expanded by remember { mutableStateOf(false) }
    // With no selection and the default placeholder the field shows empty text; with Option 2
    // selected it shows "Option 2".
    val displayText = selectedOption?.name ?: placeHolder

    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
        )

        Spacer(modifier = Modifier.height(4.dp))

        // The callback ignores the value the box proposes and simply flips the flag, so each
        // box-level expand request toggles the menu.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = {
                expanded = !expanded
            }
        ) {
            // The field is both readOnly and disabled, so the empty onValueChange never matters;
            // text changes only through displayText.
            OutlinedTextField(
                value = displayText,
                onValueChange = { },
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor()
                    .clickable { expanded = true }
                    .onFocusChanged {
                        // Focus also drives the flag: gaining focus opens the menu and losing it
                        // closes it, apart from the click and toggle handlers.
                        expanded = it.isFocused
                    },
                readOnly = true,
                enabled = false,
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Rounded.ArrowDropDown,
                        contentDescription = if (expanded) "Collapse" else "Expand",
                        modifier = Modifier.rotate(if (expanded) 180f else 0f)
                    )
                },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTrailingIconColor = MaterialTheme.colorScheme.onSurface,
                    unfocusedTrailingIconColor = MaterialTheme.colorScheme.onSurface,
                    focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                    unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                    disabledContainerColor = MaterialTheme.colorScheme.outline,
                    errorContainerColor = Color.Transparent,
                    selectionColors = LocalTextSelectionColors.current,
                    focusedBorderColor = MaterialTheme.colorScheme.primary,
                    unfocusedBorderColor = MaterialTheme.colorScheme.outline,
                    focusedLabelColor = MaterialTheme.colorScheme.onPrimary,
                    unfocusedLabelColor = MaterialTheme.colorScheme.onPrimary,
                    focusedPlaceholderColor = MaterialTheme.colorScheme.onPrimary,
                    unfocusedPlaceholderColor = MaterialTheme.colorScheme.onPrimary
                )
            )

            // Tapping outside the menu calls onDismissRequest, which closes it without reporting
            // any selection.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                // The highlighted row is found by comparing each option to selectedOption with ==,
                // so a null selection highlights none and the result depends on how DropdownOption
                // defines equality.
                options.forEach { option ->
                    val backgroundColor = if (option == selectedOption) {
                        Color.LightGray
                    } else {
                        MaterialTheme.colorScheme.surface
                    }

                    // On a click the option is reported before the menu closes, and choosing the
                    // already selected option still calls onOptionSelected.
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = option.name,
                                textAlign = TextAlign.Left,
                                style = MaterialTheme.typography.bodyLarge,
                                color = if (option == selectedOption) {
                                    MaterialTheme.colorScheme.onSurfaceVariant // if selected
                                } else {
                                    MaterialTheme.colorScheme.onSurface
                                }
                            )
                        },
                        onClick = {
                            onOptionSelected(option)
                            expanded = false
                        },
                        modifier = Modifier.background(backgroundColor)
                    )
                }
            }
        }
    }
}

/**
 * The preview holds the selection in remembered state, starting at the first option, so picking an
 * item updates selectedOption and the field re-renders with the new name.
 */
@Preview(showBackground = true)
@Composable
fun DropdownFieldPreview() {
    val filterOptions = listOf(
        DropdownOption(id = "1", name = "Option 1"),
        DropdownOption(id = "2", name = "Option 2"),
        DropdownOption(id = "3", name = "Option 3")
    )
    var selectedOption by remember { mutableStateOf<DropdownOption?>(filterOptions[0]) }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        DropdownField(
            label = "Sample Dropdown",
            options = filterOptions,
            selectedOption = selectedOption,
            onOptionSelected = { option ->
                selectedOption = option
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
