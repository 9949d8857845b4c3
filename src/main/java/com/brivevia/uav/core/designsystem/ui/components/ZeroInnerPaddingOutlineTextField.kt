/*
 * Draws a single-line text field with a thin gray rounded outline and no Material inner padding.
 * The text is centered, and a placeholder shows while the field is empty. The caller owns the
 * text: `value` is shown as given and edits only reach `onValueChange`, so the field changes only
 * when the caller passes a new value. A preview renders three small boxes side by side, each
 * holding one digit.
 */
package com.brivevia.uav.core.designsystem.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

@Composable
fun ZeroInnerPaddingOutlineTextField(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String = "",
    onValueChange: (String) -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Placeholder and input share this centered style, so both sit in the same spot.
    val textStyle = MaterialTheme.typography.bodyMedium.copy(textAlign = TextAlign.Center)

    // The outer Box carries the border. Its height follows the field's minimum intrinsic height
    // unless the caller's modifier already fixes the size, as the preview's 36 by 55 dp does.
    Box(
        modifier =
        modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .border(1.dp, Color.Gray, RoundedCornerShape(4.dp)),
    ) {
        // Centering the field inside the outlined Box keeps the text vertically centered when the
        // outline is taller. The 8 dp horizontal padding is the only inset.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .align(Alignment.Center),
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    // The placeholder is drawn under the inner field only while `value` is empty.
                    if (value.isEmpty()) {
                        Text(
                            text = placeholder,
                            style = textStyle,
                        )
                    }
                    // The inner field must be invoked here, or no editable text is drawn.
                    innerTextField()
                }
            },
        )
    }
}

@PreviewSimple
@Composable
fun ZeroInnerPaddingOutlineTextFieldPreview() {
    val code = listOf("5", "2", "1")
    AirDataTheme(false) {
        Row(
            modifier =
                Modifier
                    .wrapContentSize()
                    .padding(10.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            // No `onValueChange` is passed, so the default lambda discards edits and the digits
            // stay fixed.
            code.indices.forEach {
                ZeroInnerPaddingOutlineTextField(
                    modifier =
                        Modifier
                            .padding(4.dp)
                            .size(36.dp, 55.dp),
                    value = code[it],
                )
            }
        }
    }
}
