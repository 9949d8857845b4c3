/*
 * Draws a read-only field split into two clickable values, a date and a time, inside a thin
 * rounded outline, with an optional label laid over the top edge of the border. The caller owns
 * the texts and the click callbacks, and the loading flag both dims the values and turns their
 * clicks off. A sample function shows the field with fixed values.
 */
package com.brivevia.uav.core.designsystem.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.brivevia.uav.core.designsystem.R

/**
 * The label is an Android string resource ID, and -1 means no label is drawn. The modifier goes
 * only to the outer Box, so a height set by the caller there does not stretch the bordered Box
 * inside it.
 */
@Composable
fun SplitClickableTextField(
    loading: Boolean,
    modifier: Modifier = Modifier,
    @StringRes label: Int,
    dateText: String,
    timeText: String,
    onDateClick: () -> Unit,
    onTimeClick: () -> Unit,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    labelStyle: TextStyle = MaterialTheme.typography.bodySmall,
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceContainerLowest,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(
        unfocusedBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.8f),
        disabledTextColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
        disabledBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.8f),
        disabledPlaceholderColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
        disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
        disabledLeadingIconColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
        disabledTrailingIconColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
    )
){
    val borderShape = ShapeDefaults.Small
    // The outer Box stacks the label Surface and the bordered Box, both placed at its top-left
    // corner.
    Box(modifier = modifier) {
        // Label yang digeser ke pojok atas garis tepi
        if (label != -1) {
            // The offset of -7dp moves the label up over the top border line. zIndex(1f) keeps it
            // drawn above the bordered Box, which comes later and would otherwise paint over it.
            // The background colour hides the part of the border behind the text.
            Surface(
                modifier = Modifier.offset(x = 16.dp, y = (-7).dp)
                    .zIndex(1f)
                    .background(backgroundColor),
            ) {
                // The spaces on each side make the background gap wider than the label text, so
                // the border line stops short of the letters.
                Text(
                    text = " ${stringResource(label)} ",
                    modifier = Modifier.background(backgroundColor),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = labelStyle,
                )
            }
        }

        // Box dengan garis tepi berwarna outline.
        Box(
            modifier = Modifier.wrapContentWidth().border(
                1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.8f), borderShape,
            ).padding(horizontal = 14.dp),
        ) {
            // Kolom untuk menumpuk baris di dalam ruang yang ditentukan
            Column(modifier = Modifier) {
                // Baris untuk menyelaraskan nilai-nilai di tengah vertikal
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier) {
                    // While loading, the click is turned off and the text alpha drops to 0.5, so
                    // the value looks and behaves as disabled.
                    Text(
                        text = dateText,
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .clickable(enabled = !loading, onClick = onDateClick),
                        color = if (loading) MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f) else MaterialTheme.colorScheme.onSurfaceVariant,
                        style = textStyle,
                    )
                    // The Divider gets an 18dp by 60dp slot with the line centred in it, and
                    // rotate(90f) turns the line upright. The Row keeps the unrotated slot, so
                    // this 60dp height sets the height of the row.
                    Divider(modifier = Modifier.rotate(90f).width(18.dp).height(60.dp).wrapContentSize(), color = MaterialTheme.colorScheme.outline.copy(alpha = 0.8f))
                    // This mirrors the date text but uses padding on the end side and its own time
                    // callback.
                    Text(
                        text = timeText,
                        modifier = Modifier
                            .padding(end = 2.dp)
                            .clickable(enabled = !loading, onClick = onTimeClick),
                        color = if (loading) MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f) else MaterialTheme.colorScheme.onSurfaceVariant,
                        style = textStyle,
                    )
                }
            }
        }
    }
}

/**
 * Renders the field with sample values and empty callbacks so its layout can be checked.
 */
@Composable
fun SplitStaticTextFieldStatePreview() {
    Box(modifier = Modifier.padding(10.dp)) {
        // Height 60dp applies to the outer Box only, and the label comes from the module's own
        // string resources.
        SplitClickableTextField(loading = false, modifier = Modifier.height(60.dp), label = R.string.time, dateText = "2024-01-23", timeText = "11:21", onDateClick = {}, onTimeClick = {})
    }
}
