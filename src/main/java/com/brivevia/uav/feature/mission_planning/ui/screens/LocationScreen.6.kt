package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.ui.components.SectionLabel

@Composable
private fun OperationTypeSection(
    operationType: String?,
    onOperationTypeChange: (String?) -> Unit,
    isEnabled: Boolean
) {
    // When disabled, the label, the buttons and the trailing spacer are all left out, not shown
    // greyed.
    if (!isEnabled) return
    SectionLabel(T(com.brivevia.uav.core.common.R.string.mission_info_label_operation_type))
    val segmentColors = SegmentedButtonDefaults.colors(
        activeContainerColor = MaterialTheme.colorScheme.primary,
        activeContentColor = MaterialTheme.colorScheme.onPrimary,
        inactiveContainerColor = Color.White,
        inactiveContentColor = MaterialTheme.colorScheme.onSurface
    )
    // Only the outer corners of each segment are rounded.
    val leftSegmentShape = RoundedCornerShape(topStart = 10.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 10.dp)
    val rightSegmentShape = RoundedCornerShape(topStart = 0.dp, topEnd = 10.dp, bottomEnd = 10.dp, bottomStart = 0.dp)
    // weight(1f) on both segments splits the row width evenly, whatever the label lengths.
    SingleChoiceSegmentedButtonRow(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
    ) {
        // Selection compares against the same literal key the click sends back, so the two strings
        // must stay identical. A null operationType selects neither segment.
        SegmentedButton(
            selected = operationType == "commercial_part_107",
            onClick = { onOperationTypeChange("commercial_part_107") },
            shape = leftSegmentShape,
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 48.dp),
            colors = segmentColors,
            icon = {},
            label = { AutoShrinkSegmentLabel(T(com.brivevia.uav.core.common.R.string.mission_info_option_commercial_part_107)) }
        )
        SegmentedButton(
            selected = operationType == "recreational_44809",
            onClick = { onOperationTypeChange("recreational_44809") },
            shape = rightSegmentShape,
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 48.dp),
            colors = segmentColors,
            icon = {},
            label = { AutoShrinkSegmentLabel(T(com.brivevia.uav.core.common.R.string.mission_info_option_recreational_44809)) }
        )
    }
    Spacer(Modifier.height(8.dp))
}

/**
 * Segment label with auto-shrink font: if the text doesn't fit on one line
 * at the base size (14sp), the font is reduced by 1sp per layout pass down
 * to the minimum (10sp).
 */
@Composable
private fun AutoShrinkSegmentLabel(text: String) {
    // The size is keyed on the text, so a new label string starts again at 14sp instead of keeping
    // a size shrunk for the old one.
    var fontSize by remember(text) { mutableStateOf(14.sp) }
    Text(
        text = text,
        fontSize = fontSize,
        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
        softWrap = false,
        maxLines = 1,
        onTextLayout = { result ->
            if (result.didOverflowWidth && fontSize.value > 10f) {
                // Each change to fontSize lays the text out again, so shrinking stops after at
                // most four passes (14, 13, 12, 11, 10). The guard above and this floor keep it
                // from going below 10sp.
                fontSize = (fontSize.value - 1f).coerceAtLeast(10f).sp
            }
        }
    )
}
