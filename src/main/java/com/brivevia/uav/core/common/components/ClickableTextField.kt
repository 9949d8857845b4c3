/*
 * Draws an outlined, tappable field that shows a one-line value, an optional two-line supporting
 * text and an optional label set into the top edge of the border. ClickableTextField takes all its
 * text, styles and colours from the caller. It passes taps to onClick only while the field is
 * enabled and not read-only. The preview renders one instance at a fixed 60 dp height.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

@Composable
fun ClickableTextField(
    readOnly: Boolean,
    modifier: Modifier = Modifier,
    enabled:Boolean = true,
    labelResId: Int,
    contentText: AnnotatedString,
    supportingText: AnnotatedString? = null,
    contentStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    supportingStyle: TextStyle = MaterialTheme.typography.bodySmall,
    labelStyle: TextStyle = MaterialTheme.typography.bodySmall,
    labelBackgroundColor: Color = MaterialTheme.colorScheme.surfaceContainerLowest,
    borderColor: Color = MaterialTheme.colorScheme.outline.copy(alpha = 0.8f),
contentColor:Color = if(readOnly) MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                     else MaterialTheme.colorScheme.onSurfaceVariant,
    onClick: () -> Unit,
){

    Box(modifier = modifier)
    {
        val shape = ShapeDefaults.ExtraSmall
        // remember keeps the same interaction source across recompositions, so an in-progress
        // press and its ripple are not lost when the field redraws.
        val interactionSource = remember { MutableInteractionSource() }
        val rippleEffect =
            ripple(
                bounded = true,
                radius = 20.dp,
            )
        // Both conditions must hold. For example, enabled = true with readOnly = true gives false,
        // so there is no ripple and onClick is never called. Only readOnly dims the default
        // contentColor; enabled = false blocks taps but leaves the text at full strength.
        val isItemClickable = enabled and !readOnly
        // A labelResId of -1 skips the label completely, and the bordered box then has nothing
        // overlapping its top edge.
        if(labelResId != -1){

            // The offset shifts the label 16 dp right and 7 dp up so it straddles the border line,
            // and its background hides that stretch of the line. zIndex(1f) is needed because the
            // bordered box is declared later and would otherwise be drawn over the label.
            Box(
                modifier = Modifier
                    .offset(16.dp, (-7).dp)
                    .background(labelBackgroundColor)
                    .zIndex(1f)
            ) {
                // The leading and trailing spaces widen the background patch, so the gap in the
                // border extends a little past the label's glyphs.
                Text(
                    text = " " + T(labelResId) + " ",
                    modifier = Modifier.background(labelBackgroundColor),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = labelStyle,
                )
            }
        }
        // The border and clickable come before padding, so both the outline and the ripple cover
        // the full padded area, not only the text.
        Box(modifier = Modifier
            .wrapContentWidth()
            .border(1.dp, borderColor, shape)
            .clickable(
                interactionSource = interactionSource,
                indication = rippleEffect,
                enabled = isItemClickable,
                onClick = onClick
            )
            .padding(horizontal = 14.dp)
        ) {
            Column {
                Row(modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives this column the rest of the row's width, and
                    // wrapContentHeight centres the text block vertically within the height the
                    // caller sets.
                    Column(modifier = Modifier
                        .padding(vertical = 6.dp)
                        .weight(1f)
                        .wrapContentHeight(Alignment.CenterVertically)
                    ) {
                        Text(
                            text = contentText,
                            modifier = Modifier.fillMaxWidth(),
                            color = contentColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = contentStyle
                        )

                        // An empty supporting string is treated the same as null, so it adds no
                        // blank line.
                        if (supportingText != null && supportingText.isNotEmpty()) {
                            Text(
                                text = supportingText,
                                modifier = Modifier.fillMaxWidth(),
                                color = contentColor,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = supportingStyle
                            )
                        }
                    }
                }
            }
        }
    }
}

@PreviewRetina
@Composable
fun ClickableTextFieldStatePreview() {
    // The 10 dp padding leaves room around the field, so the label offset 7 dp above it stays
    // inside the preview.
    Box(modifier = Modifier.padding(10.dp)){
        ClickableTextField(
            false,
            Modifier.height(60.dp),
            labelResId = R.string.laanc_duration,
            contentText = AnnotatedString(text = "0 hr 60 min"),
            onClick = {}
        )
    }
}
