/*
 * Draws a one-line text input with centered text inside a rounded 8 dp outline, built directly on
 * BasicTextField so the only gap between text and border is 8 dp of horizontal padding. The caller
 * owns the text: value comes in, each edit goes out through onValueChange, and the field shows
 * only what value is passed on the next recomposition. A placeholder is drawn in the decoration
 * box only while value is empty. The preview places three small fixed-size fields in a row, one
 * character each.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

/**
 * With the default no-op onValueChange, typing has no visible effect because value never changes.
 * The default interaction source is remembered per call site; passing one in lets the caller
 * observe focus and presses.
 */
@Composable
fun ZeroInnerPaddingOutlineTextField(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String = "",
    onValueChange: (String) -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    outlineColor: Color = MaterialTheme.colorScheme.outline,
    borderWidth: Dp = 1.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    val typography = MaterialTheme.typography
    // The placeholder reuses this centered style so it sits where typed text will appear.
    val textStyle = typography.bodyMedium.copy(textAlign = TextAlign.Center)
    // The caller's modifier is applied first, so a fixed size such as the preview's 36 by 55 dp
    // bounds the later fillMaxWidth and intrinsic height.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .border(
                width = borderWidth,
                color = outlineColor,
                shape = RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .align(Alignment.Center),
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            interactionSource = interactionSource, // 注入 interactionSource
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.Center
                ) {
                    // The placeholder is drawn behind the inner field in the same centered box and
                    // disappears as soon as value has any character.
                    if (value.isEmpty()) {
                        Text(
                            placeholder,
                            color = MaterialTheme.colorScheme.outlineVariant,
                            style = textStyle
                        )
                    }
                    // BasicTextField only shows and edits text if the decoration box calls
                    // innerTextField.
                    innerTextField()
                }
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ZeroInnerPaddingOutlineTextFieldPreview() {
    val codes = listOf("5", "2", "1")
    AirDataTheme(false) {
        Row(
            modifier = Modifier
                .wrapContentSize()
                .padding(10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // None of these fields gets an onValueChange, so the preview stays static.
            codes.indices.forEach { idx ->
                ZeroInnerPaddingOutlineTextField(
                    value = codes[idx],
                    modifier = Modifier
                        .padding(4.dp)
                        .size(36.dp, 55.dp)
                )
            }
        }
    }
}
