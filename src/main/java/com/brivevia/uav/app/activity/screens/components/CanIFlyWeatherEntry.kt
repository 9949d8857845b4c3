/*
 * Renders one forecast entry of a can-I-fly weather list as a clickable header that shows the
 * time, a dot in the verdict colour, the message and a chevron. Tapping the header toggles an
 * animated grid of detail tiles, laid out in rows of three. A tile with non-empty HTML stores its
 * title and HTML in the entry's dialogData state, which shows a dialog until dismissal clears it.
 * When an entry opens, it reports the y offset from its latest layout through onExpandedChange. A
 * dashed placeholder stands in for an entry, and a preview composes sample entries.
 */
package com.brivevia.uav.app.activity.screens.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.TextButton
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextOverflow

import com.brivevia.uav.R
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

import java.util.Locale

/**
 * Trims the label and returns "now" in any letter case with only its first character uppercased,
 * so "now" becomes "Now" and "NOW" stays "NOW". Lowercasing uses Locale.ROOT, so the result does
 * not depend on the device locale.
 */
private fun formatTimeLabel(raw: String): String {
    val trimmed = raw.trim()
    if (trimmed.equals("now", ignoreCase = true)) {
        return trimmed.replaceFirstChar { it.uppercase() }
    }
    // e.g. 8am, 9PM, 7:30am -> "8 am", "9 pm", "7:30 am"
    return trimmed.lowercase(Locale.ROOT).replace(Regex("(am|pm)$")) { " ${it.value}" }
}

/**
 * Skeleton with the same outer padding, corner shape and border as an entry's header. It holds a
 * fixed 22dp row with two equal-weight dashed slots, one labelled as the time and one as the
 * verdict.
 */
@Composable
fun WeatherEntryPlaceholder(
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(10.dp)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = shape,
            color = MaterialTheme.colorScheme.surfaceContainerLowest,
            border = BorderStroke(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.6f),
            ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 6.dp)
                    .height(22.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // dashedBorder comes before background in the chain. The background is therefore
                // part of the content drawn under the dashes.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(16.dp)
                        .dashedBorder(
                            color = MaterialTheme.colorScheme.primary,
                            strokeWidth = 2.dp,
                            dashLength = 3.dp,
                            gapLength = 3.dp,
                            cornerRadius = 6.dp,
                        )
                        .background(
                            color = MaterialTheme.colorScheme.surface,
                            shape = RoundedCornerShape(6.dp),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.weather_panel_time),
                        style = MaterialTheme.typography.labelSmall,
                        fontWeight = FontWeight.SemiBold,
                        color = MaterialTheme.colorScheme.primary,
                    )
                }

                Spacer(modifier = Modifier.width(8.dp))

                // Same geometry as the time slot. The 18% primary tint sets the verdict slot apart
                // from the surface-coloured time slot.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(16.dp)
                        .dashedBorder(
                            color = MaterialTheme.colorScheme.primary,
                            strokeWidth = 2.dp,
                            dashLength = 3.dp,
                            gapLength = 3.dp,
                            cornerRadius = 6.dp,
                        )
                        .background(
                            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.18f),
                            shape = RoundedCornerShape(6.dp),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.weather_panel_verdict),
                        style = MaterialTheme.typography.labelSmall,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
    }
}

/**
 * Expansion state is held inside each entry and is not a parameter, so a caller cannot open or
 * close it. A caller learns of an opening only through the pixel offset passed to
 * onExpandedChange, which is never called on closing.
 */
@Composable
fun CanIFlyWeatherEntry(
    modifier: Modifier = Modifier,
    time: String,
    verdict: Verdict,
    verdictMessage: String,
    detailItems: List<WeatherEntryDataItem>,
    headerHeight: Dp = 84.dp,
    onExpandedChange: ((Int) -> Unit)? = null,
) {
    var isExpanded by remember { mutableStateOf(false) }
    // Parent-relative y in pixels, updated on every layout pass by onGloballyPositioned below. It
    // is plain state, and a click reads it without it forcing a redraw.
    var yPosition by remember { mutableIntStateOf(0) }

    // State for HTML dialog
    var dialogData by remember { mutableStateOf<WeatherDetailDialogData?>(null) }

    // Fixed colour per verdict, used only for the header dot.
    val verdictColor = when (verdict) {
        Verdict.Good -> Color(0xFF00AEEF)
        Verdict.Acceptable -> Color(0xFFF77D10)
        Verdict.Bad -> Color(0xFFFF0000)
    }

    val shape = RoundedCornerShape(10.dp)

    // HTML dialog display
    dialogData?.let { data ->
        WeatherDetailDialog(
            title = data.title,
            htmlContent = data.htmlContent,
            onDismiss = { dialogData = null }
        )
    }

    // Remembered per onExpandedChange so the same lambda is reused across recompositions. It still
    // sees current values because isExpanded and yPosition are read through their state delegates
    // at click time. The reported offset comes from the layout before the detail section starts
    // growing.
    val onClick = remember(onExpandedChange) {
        {
            isExpanded = !isExpanded
            // Report the entry's position when it opens
            if (isExpanded) {
                onExpandedChange?.invoke(yPosition)
            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .onGloballyPositioned { coordinates ->
                val posInParent = coordinates.positionInParent()
                // Truncates toward zero, so 312.7f px is reported as 312.
                yPosition = posInParent.y.toInt()
            },
    ) {
        // Header
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .clickable(onClick = onClick),
            shape = shape,
            color = MaterialTheme.colorScheme.surfaceContainerLowest,
            border = BorderStroke(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.6f),
            ),
        ) {
            // Header height comes from headerHeight (84dp by default), so every entry in a list
            // shares one header height.
            CanIFlyWeatherEntryHeader(headerHeight, verdictColor, time, verdictMessage, isExpanded)
        }

        // Expanded detail section
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            // With an empty detailItems the opened section holds no rows, only its 8dp top
            // padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
            ) {
                // Create rows of 3 items each
                detailItems.chunked(3).forEach { rowItems ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Render items in this row
                        rowItems.forEach { item ->
                            WeatherEntryDataItem(
                                modifier = Modifier.weight(1f),
                                title = item.title,
                                value = item.value,
                                dataState = item.verdict,
                                htmlData = item.htmlData,
                                onClick = { title, htmlContent ->
                                    dialogData = WeatherDetailDialogData(title, htmlContent)
                                },
                            )
                        }

                        // Fill remaining slots with empty space
                        repeat(3 - rowItems.size) {
                            // Keeps a short last row aligned with full rows. With 5 items,
                            // chunked(3) gives rows of 3 and 2, and the second row gets 3 - 2 = 1
                            // weighted spacer, so each tile still takes a third of the width.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fixed 90dp tile, filled by DataState. It becomes clickable only when htmlData is non-empty and
 * onClick is given, so other tiles get no click handling or ripple.
 */
@Composable
private fun WeatherEntryDataItem(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    dataState: DataState,
    htmlData: String?,
    onClick: ((String, String) -> Unit)? = null
) {
    val shape = RoundedCornerShape(8.dp)

    val fillColor = when (dataState) {
        DataState.Good -> Color(0xFFFFFFFF)
        DataState.Acceptable -> Color(0xFFFFF3E0)
        DataState.Bad -> Color(0xFFFFCDD2)
    }

    // Treats null and "" alike, so an empty HTML string neither shows the info icon nor opens a
    // dialog.
    val hasHtml = !htmlData.isNullOrEmpty()

    // Remembered click handler that opens the details dialog
    val clickModifier = if (hasHtml && onClick != null) {
        // Runs only inside the hasHtml branch, where htmlData has been checked as non-null and
        // non-empty. The lambda is rebuilt whenever onClick, title or htmlData change.
        val onHtmlClick = remember(onClick, title, htmlData) {
            { onClick(title, htmlData!!) }
        }
        Modifier.clickable(onClick = onHtmlClick)
    } else {
        Modifier
    }

    // The click modifier is applied after the size and background, so the whole 90dp tile responds
    // to taps.
    Box(
        modifier = modifier
            .height(90.dp)
            .background(fillColor, shape)
            .then(clickModifier),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                color = Color(0xFF666666),
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = value,
                color = Color(0xFF000000),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }

        // Info icon indicator
        if (hasHtml) {
            // Shown whenever hasHtml is true, even when onClick is null and the tile therefore
            // cannot be tapped.
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = "More info",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(4.dp)
                    .size(16.dp),
                tint = Color(0xFF666666).copy(alpha = 0.6f),
            )
        }
    }
}

/**
 * BasicAlertDialog calls onDismiss for a back press or an outside tap, and the OK button calls it
 * too. In CanIFlyWeatherEntry that sets dialogData to null, which removes this dialog from
 * composition. The surface stays 280–400dp wide and at most 500dp tall.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WeatherDetailDialog(
    title: String,
    htmlContent: String,
    onDismiss: () -> Unit
) {
    BasicAlertDialog(
        onDismissRequest = onDismiss
    ) {
        Surface(
            modifier = Modifier
                .widthIn(min = 280.dp, max = 400.dp)
                .heightIn(max = 500.dp),
            shape = RoundedCornerShape(16.dp),
            color = Color.White
        ) {
            WeatherDetailDialogContent(title, onDismiss, htmlContent)
        }
    }
}

/**
 * Wraps the sample section in the app theme so MaterialTheme colours and typography resolve as in
 * the app.
 */
@Preview(showBackground = true, backgroundColor = 0xFFF7F9FA)
@Composable
fun PreviewCanIFlyWeatherEntry() {
    AirDataTheme {
        WeatherEntrySection()
    }
}

/**
 * Dashed outline drawn over the content, so a background set after it in the chain does not hide
 * it.
 */
private fun Modifier.dashedBorder(
    color: Color,
    strokeWidth: Dp,
    dashLength: Dp,
    gapLength: Dp,
    cornerRadius: Dp,
): Modifier = drawWithContent {
    drawContent()
    // The interval array alternates an on length and an off length, here 3dp dashes and 3dp gaps,
    // converted to pixels for the current density. Phase 0 starts the pattern with a dash.
    val stroke = Stroke(
        width = strokeWidth.toPx(),
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), gapLength.toPx()), 0f),
    )
    // Without topLeft or size, the rounded rectangle covers the full layout bounds. The stroke is
    // centred on that edge, so half of its width falls outside the box.
    drawRoundRect(color = color, style = stroke, cornerRadius = CornerRadius(cornerRadius.toPx()))
}

/**
 * Header of an entry: the time label, a dot in the verdict colour with the verdict message, and
 * a chevron that turns over while the entry is open.
 */
@Composable
private fun CanIFlyWeatherEntryHeader(
    headerHeight: Dp,
    verdictColor: Color,
    time: String,
    verdictMessage: String,
    isExpanded: Boolean,
) {
    // The row height is fixed by the caller, so a two-line message must fit within headerHeight
    // minus the text's own line heights.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(headerHeight)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 56dp minimum width lines up the verdict dots of entries whose time labels differ in
        // length, such as "Now" and "10 pm".
        Text(
            text = formatTimeLabel(time),
            modifier = Modifier.widthIn(min = 56.dp),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.onSurface,
        )
        Box(
            modifier = Modifier
                .size(12.dp)
                .background(verdictColor, CircleShape)
        )
        // Weight 1 gives the message all width left after the label, dot and chevron. Longer text
        // is cut to two lines with an ellipsis.
        Text(
            text = verdictMessage,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // Rotation snaps between 0° and 180° without animation. With a null contentDescription,
        // accessibility services skip the chevron, and the open state is shown only visually.
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.rotate(if (isExpanded) 180f else 0f),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Body of the detail dialog: the item's title, its HTML text (scrolling when long) and a close
 * button.
 */
@Composable
private fun WeatherDetailDialogContent(
    title: String,
    onDismiss: () -> Unit,
    htmlContent: String,
) {
    // Children are laid out top to bottom inside the dialog surface, whose height is capped at
    // 500dp.
    Column(modifier = Modifier.padding(24.dp)) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF000000),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Parses the HTML into styled spans, so <b> becomes bold. weight(1f, fill = false) lets
        // this text shrink below its natural height so the OK button stays on screen, with the
        // overflow scrolled, while short text keeps its natural size.
        Text(
            text = AnnotatedString.fromHtml(htmlContent),
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState()),
            style = MaterialTheme.typography.bodyMedium,
            color = Color(0xFF333333),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Aligned to the end edge of the column. It calls the same onDismiss as an outside tap.
        TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) {
            Text(text = stringResource(R.string.common_ok))
        }
    }
}

/** Sample entries for the preview. */
@Composable
private fun WeatherEntrySection() {
    // The first sample has three tiles, one with HTML, so it shows a full row and an info icon.
    // The second has no tiles, so opening it shows only the empty padded section.
    Column(modifier = Modifier.padding(16.dp)) {
        CanIFlyWeatherEntry(
            time = "now",
            verdict = Verdict.Good,
            verdictMessage = "Good conditions to fly",
            detailItems = listOf(
                WeatherEntryDataItem("Wind", "8 mph", DataState.Good),
                WeatherEntryDataItem("Gusts", "18 mph", DataState.Acceptable),
                WeatherEntryDataItem("Visibility", "10 mi", DataState.Good, "<b>Visibility</b> at ground level."),
            ),
        )
        CanIFlyWeatherEntry(
            time = "9pm",
            verdict = Verdict.Bad,
            verdictMessage = "Wind above the limit",
            detailItems = emptyList(),
        )
    }
}
