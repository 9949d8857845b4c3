/*
 * Renders a read-only outlined text field that behaves as a tappable button: it shows a value but
 * accepts no typing, and each tap goes to the caller's onClick. The field is always disabled. Taps
 * are caught by a clickable modifier layered over it, which draws a bounded black ripple. Label
 * and placeholder take string resource ids, with -1 meaning "none". The default colors restyle the
 * disabled state so the field does not look greyed out, and they dim the text further while
 * loading.
 */
package com.brivevia.uav.core.designsystem.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.designsystem.R

/**
 * If textFieldValue is passed, it wins and text is ignored. The loading flag only changes the
 * default colors, so custom colors make it have no effect.
 */
@Composable
fun StaticTextField(
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    @StringRes placeHolder: Int = -1,
    @StringRes label: Int = -1,
    singleLine: Boolean = true,
    text: String = "",
    textFieldValue: TextFieldValue = TextFieldValue(text),
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(
        unfocusedBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.8f),
        disabledTextColor = if (loading) MaterialTheme.colorScheme.onSurfaceVariant.copy(0.5f) else MaterialTheme.colorScheme.onSurfaceVariant,
        disabledBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.8f),
        disabledPlaceholderColor = MaterialTheme.colorScheme.onSurfaceVariant,
        disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
        disabledLeadingIconColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
        disabledTrailingIconColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f)
    ),
    onClick:() -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Destructuring createRefs yields one requester, which the modifier chain attaches to this
    // field.
    val (requester) = FocusRequester.createRefs()
    var enabled by rememberSaveable {
        mutableStateOf(true)
    }
    // The clickable modifier uses this remembered source, so the ripple's press state survives
    // recomposition.
    val source = remember { MutableInteractionSource() }
    // The field itself stays disabled; clicks are handled by the clickable modifier.
    OutlinedTextField(
        modifier = modifier
            .focusTarget()
            .focusRequester(requester)
            .clip(ShapeDefaults.Small)
            .clickable(interactionSource = source,
                indication = ripple(bounded = true, color = Color.Black),
                onClick = { onClick() }
            ),
        value = textFieldValue,
        enabled = false,
        onValueChange = {
        },
        textStyle = textStyle,
        colors = colors,
        label = {
            if (label != -1) {
                // When there is no text yet and a placeholder exists, the label slot shows the
                // placeholder string instead of the label. For example, an empty value with
                // set_duration shows that string, while "22 hr 50 min" shows the duration label.
                // If label is -1, the label slot stays empty whatever the text.
                if (textFieldValue.text.isEmpty() && placeHolder != -1) {
                    Text(
                        text = stringResource(id = placeHolder),
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(0.dp)
                    )
                } else {
                    Text(
                        text = stringResource(id = label),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        },
        placeholder = {
            if (placeHolder != -1) {
                // The placeholder slot only checks that a placeholder id was given, not whether
                // the text is empty.
                Text(
                    text = stringResource(id = placeHolder),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(0.dp)
                )
            }
        },
        singleLine = singleLine,
        shape = ShapeDefaults.Small,
    )
}


@Preview
@Composable
fun StaticTextFieldStatePreview() {
    // The preview passes non-empty text, so the label slot renders the duration string rather than
    // the placeholder.
    StaticTextField(placeHolder = R.string.set_duration, label = R.string.duration, text = "22 hr 50 min", onClick = {})
}
