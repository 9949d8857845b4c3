/*
 * Draws the floating card for the aircraft being followed on the live traffic map: one clickable
 * Surface holding a header row and, when expanded, a detail body. The component keeps no state of
 * its own. The caller passes in expanded, showingPath, detail and photo, and each tap is reported
 * back through onToggleExpanded, onTogglePath or onStopFollowing, so the card only changes when
 * the caller changes those inputs. The wide layout adds a height cap and gives the body its own
 * scroll, and three previews cover the collapsed, wide-expanded and portrait-expanded forms.
 */
package com.brivevia.uav.feature.airspace.traffic.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material.icons.rounded.ZoomInMap
import androidx.compose.material.icons.rounded.ZoomOutMap
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.feature.airspace.traffic.AircraftPhoto
import com.brivevia.uav.feature.airspace.traffic.TrafficDetail

/**
 * Default for maxWidth. The width cap is applied in every layout, not only the wide one.
 */
private val WIDE_MAX_WIDTH = 420.dp

/**
 * The Live Traffic "now following" panel.
 *
 * The whole panel is ONE control that toggles the detail view: tapping it
 * shows or hides the data quadrant, and the chevron tells which way it
 * points. The action markers ride the same top row, to its right.
 *
 * In the wide layout the expanded panel is capped to the wide callout height
 * and the detail body scrolls on its own.
 */
@Composable
fun TrafficFollowBar(
    title: String,
    colorArgb: Int?,
    showingPath: Boolean,
    expanded: Boolean,
    detail: TrafficDetail?,
    photo: AircraftPhoto?,
    onToggleExpanded: () -> Unit,
    onTogglePath: () -> Unit,
    onStopFollowing: () -> Unit,
    modifier: Modifier = Modifier,
    wideLayout: Boolean = false,
    maxWidth: Dp = WIDE_MAX_WIDTH
) {
    // Surface's onClick makes the whole card the expand toggle. The action icons have their own
    // clickable, which takes taps landing on them, so those run their own callback rather than the
    // toggle.
    Surface(
        onClick = onToggleExpanded,
        modifier = modifier
            .widthIn(max = maxWidth)
            .then(
                // Height-bounded only while expanded in the wide layout.
                if (wideLayout && expanded) {
                    // The cap bounds the Column inside, and the body's weight below turns that
                    // bound into a scrolling quadrant instead of content overflowing the card.
                    Modifier.heightIn(max = TrafficCalloutWideMaxHeight)
                } else {
                    // With no height bound, the collapsed card and the portrait expanded card grow
                    // to fit their content.
                    Modifier
                }
            ),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 4.dp
    ) {
        // Stacks the header row above the optional detail body, with 12dp padding at the start and
        // 6dp on the other sides.
        Column(Modifier.padding(start = 12.dp, top = 6.dp, end = 6.dp, bottom = 6.dp)) {
            // Header row: chevron, label block, then the two actions. The chevron gets a content
            // description only while collapsed, so accessibility announces "show details" there
            // and treats the expanded chevron as decorative.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The strip IS the toggle — chevron restates the affordance
                // and tells which way it points.
                Icon(
                    imageVector = if (expanded) Icons.Rounded.ExpandLess
                        else Icons.Rounded.ExpandMore,
                    contentDescription = if (expanded) null
                        else stringResource(R.string.traffic_follow_show_details),
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                // Read once and shared by both branches; Kotlin's uppercase() uses the invariant
                // root locale, not the device locale.
                val label = stringResource(R.string.traffic_following_start).uppercase()
                // The expanded block takes weight(1f) with fill, so it claims all spare width and
                // pins the actions to the right edge. The collapsed block uses fill = false, so
                // the card shrinks to its content and the actions follow right after the tail.
                if (expanded) {
                    // Expanded: tag + tail sit left of the action markers as
                    // one bottom-aligned row.
                    Row(
                        Modifier.weight(1f).padding(start = 6.dp, end = 4.dp),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // Same 15sp line height as the title, so the bottom-aligned tag and tail
                        // share a line box and read as one line.
                        Text(
                            label,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.5.sp,
                            lineHeight = 15.sp
                        )
                        // A spacer with start padding only takes up that padding, giving a 6dp
                        // gap.
                        Spacer(Modifier.padding(start = 6.dp))
                        // Dot + tail as one unit so the dot stays with the
                        // text it stands for.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The dot is drawn only when the caller supplies a colour. With null,
                            // the padding goes too, so the tail starts flush.
                            if (colorArgb != null) {
                                // Modifier order matters. The 5dp padding comes first and sits
                                // outside the 8dp circle, and the clip comes before background so
                                // the fill is round. Color(Int) reads the value as ARGB.
                                Spacer(
                                    Modifier.padding(end = 5.dp).size(8.dp).clip(CircleShape)
                                        .background(Color(colorArgb))
                                )
                            }
                            // A single line with an ellipsis keeps a long tail from pushing the
                            // actions off the row.
                            Text(
                                title,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 15.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                } else {
                    // COLLAPSED strip keeps the stacked form: tag over tail.
                    Column(Modifier.weight(1f, fill = false).padding(start = 6.dp, end = 4.dp)) {
                        // A tighter 11sp line height here because the tag sits stacked directly
                        // over the tail.
                        Text(
                            label,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.5.sp,
                            lineHeight = 11.sp
                        )
                        // Same dot-and-tail unit as the expanded branch; changes to one should be
                        // mirrored in the other.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            if (colorArgb != null) {
                                Spacer(
                                    Modifier.padding(end = 5.dp).size(8.dp).clip(CircleShape)
                                        .background(Color(colorArgb))
                                )
                            }
                            Text(
                                title,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 15.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
                // Path toggle (restores zoom while the path is shown); close
                // stops following.
                BarAction(
                    if (showingPath) Icons.Rounded.ZoomInMap else Icons.Rounded.ZoomOutMap,
                    if (showingPath) {
                        // With the path shown, the same onTogglePath callback is described as
                        // restoring zoom.
                        stringResource(R.string.traffic_follow_restore_zoom)
                    } else {
                        // With no path shown, the callback is described as showing the path.
                        stringResource(R.string.traffic_follow_show_path)
                    },
                    onTogglePath
                )
                // Passes the muted onSurfaceVariant tint instead of BarAction's primary default.
                BarAction(
                    Icons.Rounded.Close,
                    stringResource(R.string.traffic_follow_stop),
                    onStopFollowing,
                    MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // Expanded with a null detail shows only the header, still with the collapse chevron.
            if (expanded && detail != null) {
                // In the wide layout, weight(1f, fill = false) gives the body at most the height
                // left under the cap after the header. verticalScroll then has a bounded height to
                // scroll within. The scroll state is remembered only while this branch is
                // composed, so collapsing and re-expanding resets the position to the top.
                val bodyModifier = Modifier.padding(top = 6.dp, end = 6.dp, bottom = 2.dp)
                    .then(
                        // Only the WIDE quadrant scrolls independently.
                        if (wideLayout) Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())
                        else Modifier
                    )
                // wideLayout is forwarded so the body can lay itself out for the landscape
                // quadrant.
                TrafficDetailBody(detail, photo, bodyModifier, wideLayout)
            }
        }
    }
}

/**
 * The trailing action markers — borderless icons riding the identity row.
 * 18dp glyphs in a 30dp touch target.
 */
@Composable
private fun BarAction(
    icon: ImageVector,
    description: String,
    onClick: () -> Unit,
    tint: Color = MaterialTheme.colorScheme.primary
) {
    // size(30) before clickable makes the whole 30dp square tappable. The following 6dp padding
    // leaves 30 − 2 × 6 = 18dp for the glyph.
    Icon(
        icon, description,
        Modifier.size(30.dp).clickable(onClick = onClick).padding(6.dp),
        tint = tint
    )
}

/**
 * Renders the collapsed bar once for each value that BooleanPreviewProvider supplies for
 * showingPath.
 */
@PreviewChromeThemes
@Composable
private fun TrafficFollowBarPreview(
    @PreviewParameter(BooleanPreviewProvider::class) showingPath: Boolean
) {
    // Collapsed with a null detail, so only the header row is drawn.
    TrafficFollowBar(
        title = "UAL2200",
        colorArgb = 0xFF3FA9F5.toInt(),
        showingPath = showingPath,
        expanded = false,
        detail = null,
        photo = null,
        onToggleExpanded = {}, onTogglePath = {}, onStopFollowing = {},
        modifier = Modifier.padding(12.dp)
    )
}

/**
 * Uses the default 420dp maxWidth together with the wide height cap.
 */
@PreviewChromeThemes
@Composable
private fun TrafficFollowBarWidePreview() {
    // Wide + EXPANDED: the landscape layout with the data quadrant open,
    // height-bounded with the info scrolling on its own.
    TrafficFollowBar(
        title = "UAL2200",
        colorArgb = 0xFF3FA9F5.toInt(),
        showingPath = false,
        expanded = true,
        detail = PREVIEW_DETAIL,
        photo = null,
        onToggleExpanded = {}, onTogglePath = {}, onStopFollowing = {},
        modifier = Modifier.padding(12.dp),
        wideLayout = true
    )
}

/**
 * Without wideLayout there is no height cap and no separate scroll, so the whole body is shown at
 * full height.
 */
@PreviewChromeThemes
@Composable
private fun TrafficFollowBarExpandedPreview() {
    // The portrait EXPANDED body.
    TrafficFollowBar(
        title = "UAL2200",
        colorArgb = 0xFF3FA9F5.toInt(),
        showingPath = false,
        expanded = true,
        detail = PREVIEW_DETAIL,
        photo = null,
        onToggleExpanded = {}, onTogglePath = {}, onStopFollowing = {},
        modifier = Modifier.padding(12.dp)
    )
}

/**
 * Positional sample data for the expanded previews only, with the same colour as the previews'
 * colorArgb so the dot matches.
 */
private val PREVIEW_DETAIL = TrafficDetail(
    "A1B2C3", "UAL2200", "N12345", "B738", "jet", false,
    12400, 12200, 11800, 11800, 1280, 412, 474, 0xFF3FA9F5.toInt(), 271,
    null, null, 8, emptyList(), 3, false, false
)
