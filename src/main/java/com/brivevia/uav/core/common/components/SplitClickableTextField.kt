/*
 * Draws an outlined field split into a date half and a time half, each its own click target, with
 * an optional label laid over the top border. The caller owns both strings and both callbacks, and
 * the component keeps no value state: a tap only calls the matching lambda, so new text appears
 * only when the caller passes it in. The disabled flag turns off both click handlers together and
 * dims both texts to half alpha. A preview renders it at a fixed height with sample values.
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

/**
 * labelRes is resolved through T, with -1 meaning no label; modifier is applied only to the outer
 * Box, so a height given there is what the inner fillMaxHeight children fill.
 */
@Composable
fun SplitClickableTextField(
    disabled: Boolean,
    modifier: Modifier = Modifier,
    labelRes: Int,
    dateText: String,
    timeText: String,
    onDateClick: () -> Unit,
    onTimeClick: () -> Unit,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    labelStyle: TextStyle = MaterialTheme.typography.bodySmall,
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceContainerLowest
) {
    // The same small shape backs the label, draws the border and clips the content, so the label
    // patch and the outline share corner radii.
    val rShapes = ShapeDefaults.ExtraSmall
    // Each half gets its own remembered interaction source, so a press on the date half shows the
    // shared ripple only on that half and never on the time half.
    val datePressed: MutableInteractionSource =
        remember { MutableInteractionSource() }
    val timePressed: MutableInteractionSource =
        remember { MutableInteractionSource() }
    // One ripple shared by both halves
    val clickRipple = ripple(
        bounded = true,
        radius = 20.dp
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Label drawn over the top border; -1 means no label
        if (labelRes != -1)
            // zIndex(2f) keeps the label above the bordered Box declared after it, which would
            // otherwise be drawn on top. The -7dp offset lifts it onto the top border, and its
            // background covers the outline behind the text.
            Box(
                modifier = Modifier
                    .offset(
                        x = 16.dp,
                        y = (-7).dp
                    )
                    .padding(
                        vertical = 2.dp,
                        horizontal = 6.dp
                    )
                    .background(
                        shape = rShapes,
                        color = backgroundColor
                    )
                    .zIndex(2f)
            ) {
                // The spaces around the resolved text, together with this second background, widen
                // the patch that hides the border beside the label.
                Text(
                    modifier = Modifier
                        .background(
                            shape = rShapes,
                            color = backgroundColor
                        ),
                    text = " ${T(labelRes)} ",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = labelStyle,
                )
            }

        // The border is applied before clip and padding, so the outline sits on the box's outer
        // edge and the 14dp horizontal padding lies inside it. The clip keeps ripples within the
        // rounded corners.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outline.copy(alpha = 0.8f),
                    shape = rShapes
                )
                .clip(rShapes)
                .padding(
                    horizontal = 14.dp
                )
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // fillMaxHeight lets both halves stretch to the height the caller sets on the
                // outer modifier, for example 60dp in the preview.
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Padding comes before clickable in the chain, so the 10dp bands above and
                    // below are outside the tap target and the ripple area.
                    Column(
                        modifier = Modifier
                            .padding(
                                vertical = 10.dp
                            )
                            .fillMaxHeight()
                            .clickable(
                                interactionSource = datePressed,
                                indication = clickRipple,
                                enabled = !disabled,
                                onClick = { onDateClick() }
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // fillMaxHeight followed by wrapContentSize(Center) centres the date
                        // vertically inside its half whatever the field height.
                        Text(
                            modifier = Modifier
                                .fillMaxHeight()
                                .wrapContentSize(Alignment.Center),
                            text = dateText,
                            color = if (disabled)
                                MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                            else
                                MaterialTheme.colorScheme.onSurfaceVariant,
                            style = style
                        )
                    }

                    // The divider is only visual: 18dp tall, with 10dp padding on every side, and
                    // it has no click handler, so taps on it reach neither callback.
                    VerticalDivider(
                        modifier = Modifier
                            .padding(10.dp)
                            .height(18.dp)
                            .wrapContentSize(),
                        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.8f)
                    )
                    
                    // Mirrors the date half but routes taps to onTimeClick through its own
                    // interaction source; the same disabled flag governs both halves.
                    Column(
                        modifier = Modifier
                            .padding(
                                vertical = 10.dp
                            )
                            .fillMaxHeight()
                            .clickable(
                                interactionSource = timePressed,
                                indication = clickRipple,
                                enabled = !disabled,
                                onClick = { onTimeClick() }
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Only the time text gets the extra 2dp end padding, which keeps it off
                        // the right inner edge.
                        Text(
                            modifier = Modifier
                                .padding(
                                    end = 2.dp
                                )
                                .fillMaxHeight()
                                .wrapContentSize(Alignment.Center),
                            text = timeText,
                            color = if (disabled)
                                MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                            else
                                MaterialTheme.colorScheme.onSurfaceVariant,
                            style = style
                        )
                    }
                }
            }
        }
    }
}

/**
 * The plain preview plus the light and dark previews render the same content against a background
 * in each theme.
 */
@Preview(showBackground = true)
@PreviewLightDark
@Composable
fun SplitClickableTextFieldStatePreview() {
    Box(
        modifier = Modifier
            .padding(10.dp)
    ){
        // The fixed 60dp height bounds the fillMaxHeight children, a real string resource makes
        // the label show, and the empty lambdas make taps do nothing.
        SplitClickableTextField(
            disabled = false,
            modifier = Modifier
                .height(60.dp),
            labelRes = R.string.laanc_start_time,
            dateText = "07-08-2024",
            timeText = "02:01 PM",
            onDateClick = {},
            onTimeClick = {},
        )
    }
}
