package com.brivevia.uav.feature.equipment.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

/**
 * A reusable item-row component for equipment lists (drone/battery), supporting
 * image, primary name, status info, optional secondary info (e.g., battery level),
 * and timestamps.
 *
 * Layout is a single horizontal row with two regions:
 * - Image slot (fixed width): 72dp square image.
 * - Content column (takes remaining space): name, label-value pairs and optional timestamps.
 *
 * Contract
 * - inputs:
 *  - name: the main title text to display for the row; highlighted if it matches provided `highlight` substring.
 *  - status: the status text to display on the first label row (e.g., "Connected").
 *  - label: the label name for the status row. Defaults to "Status".
 *  - secondaryValue: optional text for a secondary label row (e.g., battery percentage). When non-null and
 *    [secondaryLabel] is non-null, a second label-value row is rendered.
 *  - secondaryLabel: optional label text for the secondary row (e.g., "Battery", "Last known").
 *  - secondaryColor: color applied to the [secondaryValue] text (e.g., for battery color code).
 *  - lastUsed: optional text shown in a label-value row labeled "Last Used".
 *  - created: optional text shown in a label-value row labeled "Created".
 *  - imageUrl: optional URL or model for the image to display. When null/empty, Coil may show a placeholder (none by default).
 *  - highlight: optional substring to bold + tint within [name]. Case-insensitive.
 *  - selected: when true, applies a soft selected background to the row.
 *  - onClick: invoked when the row is clicked. Does not provide additional args.
 *  - onAction: optional callback invoked when the trailing right-arrow icon button is pressed.
 *    When not provided, a non-interactive check icon (selected) or outline-colored arrow icon is shown instead.
 *  - modifier: optional [Modifier] applied to the root row.
 *
 * Layout & metrics
 * - Image size: 72dp; Row contains image start, 16dp spacer, content column (weight=1f) and optional 32dp icon button at end.
 * - Row padding: 16dp horizontal, 16dp vertical; background: transparent, or primary@0.08 when selected.
 * - Content column:
 *  - First line: Text(name) in bodyMedium with semibold weight, single line; spacer of 2dp below.
 *  - Label-value rows:
 *    - Row 1 (always): Label = [label] ("Status" by default), Value = [status]; value color uses onSurface unless [statusColor] provided.
 *    - Row 2 (when both are non-null): Label = [secondaryLabel], Value = [secondaryValue] rendered with [secondaryColor].
 *  - "Last Used" and "Created" rows are rendered only when [lastUsed] / [created] are non-null.
 * - IconButton end (when shown): 32dp touch target; shown only when [onAction] is provided.
 *
 *  Interactions
 * - onClick: invoked when the row is clicked.
 * - onAction: optional secondary action via the trailing icon.
 */
@Composable
fun EquipmentItem(
    /** Main title text for the row. When [highlight] matches a substring, it is bolded and tinted. */
    name: String,
    /** Status text displayed after the [label] text. */
    status: String,
    /** The label name for the status row. Defaults to "Status". */
    label: String = "Status",
    /** Color for the status text. Defaults to theme'ed onSurface. */
    statusColor: Color = Color.Unspecified,
    /** Optional secondary value to display (e.g., battery percentage). */
    secondaryValue: String? = null,
    /** Optional secondary label to display (e.g., "Battery"). */
    secondaryLabel: String? = null,
    /** Color for the secondary value text. Defaults to theme'ed onSurface. */
    secondaryColor: Color = Color.Unspecified,
    /** Optional text to show the last usage time row (labels "Last Used"). */
    lastUsed: String? = null,
    /** Optional text to show the creation time row (labels "Created"). */
    created: String? = null,
    /** Optional image model/URL for the leading image. Null/empty shows placeholder (none). */
    imageUrl: String? = null,
    /** Optional substring to highlight within [name] with a tinted text color; case-insensitive. */
    highlight: String = "",
    /** When true, draws a selected background and, without [onAction], a checkmark. */
    selected: Boolean = false,
    /** Optional secondary action via a trailing icon button (shown when [showAction] is true). */
    onAction: (() -> Unit)? = null,
    /** When true, draws the trailing action or indicator icon. */
    showAction: Boolean = true,
    /** If true, renders the item at full opacity and clickable; if false, reduced alpha and no action. */
    enabled: Boolean = true,
    /** Invoked when the row is clicked. */
    onClick: () -> Unit,
    /** Optional [Modifier] to tune size/position/etc. for the root row. */
    modifier: Modifier = Modifier
) {
    val highlightedName = buildAnnotatedString {
        // indexOf returns 0 for an empty highlight, so the isNotBlank check below is what stops an
        // empty or whitespace-only highlight from producing a zero-length span. Only the first
        // match is styled.
        val start = name.indexOf(highlight, ignoreCase = true)

        if (highlight.isNotBlank() && start != -1) {
            append(name.substring(0, start))

            // The tint is primary, drawn in place of the Text's onSurface color used for the
            // rest of the name.
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.primary
                )
            ) {
                // The span is cut from name, not from highlight, so the original casing is kept.
                // For example, name "Mavic 3" with highlight "mav" bolds "Mav". The
                // case-insensitive match covers exactly highlight.length characters, so this end
                // index stays in bounds.
                append(name.substring(start, start + highlight.length))
            }

            append(name.substring(start + highlight.length))
        } else {
            append(name)
        }
    }

    val bg = when {
        selected -> MaterialTheme.colorScheme.primary.copy(alpha = 0.08f)
        else -> Color.Transparent
    }

    // Modifier order matters here. The background and the click ripple sit outside the alpha
    // layer, so a disabled row dims only its content, not the selected tint. Padding comes last,
    // so the tinted and clickable area includes the 16dp inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(bg)
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.38f)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The border is drawn before the clip, so the 1dp outline follows the 8dp rounded corners
        // while the image itself is clipped to them. Fit keeps the whole image visible, leaving
        // empty bands for non-square sources.
        AsyncImage(
            model = imageUrl,
            contentDescription = name,
            modifier = Modifier
                .size(72.dp)
                .border(
                    1.dp,
                    MaterialTheme.colorScheme.surfaceContainer,
                    RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Fit,
        )

        Spacer(Modifier.width(16.dp))

        // weight(1f) gives the text whatever width the 72dp image, the spacer and the trailing
        // icon leave. This is what lets a long name ellipsize instead of pushing the icon off the
        // row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = highlightedName,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
            )


            Spacer(Modifier.height(2.dp))

            LabelValueRow(label, status, statusColor)

            // The secondary row needs both values. A secondaryValue without a secondaryLabel is
            // dropped silently.
            if (secondaryValue != null && secondaryLabel != null) {
                LabelValueRow(secondaryLabel, secondaryValue, secondaryColor)
            }

            if (lastUsed != null) {
                LabelValueRow("Last Used", lastUsed)
            }

            if (created != null) {
                LabelValueRow("Created", created)
            }
        }

        // When showAction is false, no trailing icon is drawn at all, including the selected
        // checkmark.
        if (showAction) {
            // When onAction is supplied, the interactive arrow always wins, so the checkmark never
            // appears even if selected is true.
            if (onAction != null) {
                IconButton(
                    onClick = onAction, modifier = Modifier.size(32.dp), enabled = enabled
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowRight,
                        contentDescription = "View details",
                        modifier = Modifier.size(22.dp),
                        tint = MaterialTheme.colorScheme.outline
                    )
                }
            } else {
                // This branch is a non-interactive indicator. Taps here fall through to the row's
                // onClick.
                if (selected) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = "Selected",
                        modifier = Modifier
                            .size(22.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                } else {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowRight,
                        contentDescription = "View details",
                        modifier = Modifier
                            .size(22.dp),
                        tint = MaterialTheme.colorScheme.outline
                    )
                }
            }
        }
    }
}

/**
 * Renders "label: value" on one line. Color.Unspecified acts as the "no custom color" sentinel for
 * the value. The label always uses onSurface, whatever valueColor is.
 */
@Composable
private fun LabelValueRow(
    label: String,
    value: String,
    valueColor: Color = Color.Unspecified
) {
    // Prefer default onSurface unless a custom valueColor is provided
    val effectiveColor =
        if (valueColor != Color.Unspecified) valueColor else MaterialTheme.colorScheme.onSurface

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The ": " separator is appended here, so callers pass the bare label text.
        Text(
            text = "$label: ",
            color = MaterialTheme.colorScheme.onSurface,
            style = androidx.compose.material3.MaterialTheme.typography.bodySmall
        )
        Text(
            text = value,
            color = effectiveColor,
            style = androidx.compose.material3.MaterialTheme.typography.labelMedium
        )
    }
}

@Preview(name = "EquipmentItem - Drone")
@Composable
fun EquipmentItemPreviewDrone() {
    AirDataTheme(false) {
        EquipmentItem(
            name = "Mavic 3 Enterprise (Matrice 350 RTK)",
            status = "1 battery",
            imageUrl = "https://picsum.photos/seed/drone/200/200",
            onClick = {},
            onAction = {},
        )
    }
}

@Preview(name = "EquipmentItem - Battery")
@Composable
fun EquipmentItemPreviewBattery() {
    AirDataTheme(false) {
        EquipmentItem(
            name = "BWTP 3850 2S1P",
            status = "26 times",
            imageUrl = "https://picsum.photos/seed/battery/200/200",
            onClick = {},
            onAction = {}
        )
    }
}

@Preview(name = "EquipmentItem - Selected")
@Composable
fun EquipmentItemPreviewSelected() {
    // An empty status still renders the label row as "Status: " with no value, because the first
    // row is always shown.
    AirDataTheme(false) {
        EquipmentItem(
            name = "DJI Command Center",
            status = "",
            imageUrl = "https://example.com/preview/controller.png",
            selected = true,
            onClick = {},
            onAction = {}
        )
    }
}

@Preview(name = "EquipmentItem - With timestamps")
@Composable
fun EquipmentItemPreviewWithInfo() {
    AirDataTheme(false) {
        EquipmentItem(
            name = "Mavic 3",
            status = "Connected",
            lastUsed = "07/15/2024 16:47:25 (JST)",
            created = "04/05/2024 11:59:05 (JST)",
            imageUrl = "https://picsum.photos/seed/drone2/200/200",
            onClick = {},
            onAction = {}
        )
    }
}
