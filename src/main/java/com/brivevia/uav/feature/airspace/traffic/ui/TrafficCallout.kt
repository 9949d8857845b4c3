/*
 * Draws a card with the details of one traffic target, an aircraft or a drone, from a
 * TrafficDetail and an optional AircraftPhoto. TrafficCallout builds the header, a follow toggle
 * and the body; TrafficDetailBody lays out rows that detailRows gathers as composable lambdas,
 * split into a main list and a tail list. Every row goes through CalloutRow, which reads its label
 * width from LocalDetailLabelWidth. Callers set that width per column in wide mode and keep the
 * default otherwise. The card holds no state of its own: the follow state and the close action
 * belong to the caller.
 */
package com.brivevia.uav.feature.airspace.traffic.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.brivevia.uav.core.common.R
import com.brivevia.uav.feature.airspace.traffic.AircraftPhoto
import com.brivevia.uav.feature.airspace.traffic.PredictedHeight
import com.brivevia.uav.feature.airspace.traffic.TrafficDetail
import kotlin.math.abs

/** Fixed width of a regular traffic callout. The wide layout uses [TrafficCalloutWideWidth]. */
val TrafficCalloutWidth = 296.dp

/**
 * Label width for rows in the left column of the wide layout.
 */
private val MAIN_LABEL_WIDTH = 124.dp
/**
 * Narrower label width for the tail rows in the right column of the wide layout.
 */
private val SIDE_LABEL_WIDTH = 56.dp
/**
 * Photo height in the wide layout's right column; the regular layout uses PhotoThumbnail's default
 * of 72.dp.
 */
private val HORIZONTAL_PHOTO_HEIGHT = 88.dp

// Default width of the wide two-column layout.
val TrafficCalloutWideWidth = 520.dp
/**
 * Public so callers can size around the wide callout; WIDE_MAX_HEIGHT below is the same value.
 */
val TrafficCalloutWideMaxHeight = 300.dp

// Wide mode splits the detail rows into two weighted columns; single column everywhere else.
private const val MAIN_COLUMN_WEIGHT = 0.53f
/**
 * The weights sum to 1, so the two columns split the Row's free width 53:47 after the 10.dp gap;
 * for example, 200.dp of free width gives 106.dp and 94.dp.
 */
private const val SIDE_COLUMN_WEIGHT = 0.47f

/**
 * CalloutRow reads this for its label width; 112.dp applies wherever no provider overrides it, as
 * in the regular layout.
 */
private val LocalDetailLabelWidth = staticCompositionLocalOf { 112.dp }

// Wide mode caps the callout's height; the card body scrolls instead of shrinking the text.
private val WIDE_MAX_HEIGHT = TrafficCalloutWideMaxHeight

/**
 * Focused traffic callout: header with title and subtitle, the detail rows with an optional photo,
 * and a follow button.
 */
@Composable
fun TrafficCallout(
    detail: TrafficDetail,
    photo: AircraftPhoto?,
    following: Boolean,
    onFollowChange: (Boolean) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    wide: Boolean = false,
    wideWidth: Dp = TrafficCalloutWideWidth,
) {
    // widthIn only caps the width, at wideWidth in wide mode and 296.dp otherwise; the height cap
    // applies only in wide mode.
    Card(
        modifier = modifier
            .widthIn(max = if (wide) wideWidth else TrafficCalloutWidth)
            .then(if (wide) Modifier.heightIn(max = WIDE_MAX_HEIGHT) else Modifier),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
    ) {
        // The end padding is smaller because rows and the button add their own 4.dp end padding,
        // so their right edge sits 10.dp in, matching the start.
        Column(
            modifier = Modifier.padding(start = 10.dp, top = 6.dp, end = 6.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // Header: colour dot, a title column that takes the leftover width, and the close
            // icon.
            Row(verticalAlignment = Alignment.Top) {
                // A 9.dp dot filled with detail.colorArgb, read as an ARGB int, pushed down 5.dp
                // from the row top.
                Spacer(
                    Modifier
                        .padding(top = 5.dp, end = 6.dp)
                        .size(9.dp)
                        .clip(CircleShape)
                        .background(Color(detail.colorArgb)),
                )
                // weight(1f) measures the title column after the dot and icon, so a long title is
                // ellipsized instead of pushing the close icon out of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        detail.title,
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    subtitleFor(detail)?.let {
                        Text(
                            it,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 10.sp,
                            lineHeight = 13.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
                // The padding comes before clickable, so only the 18.dp icon area reacts to taps.
                Icon(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = stringResource(R.string.traffic_detail_close),
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .size(18.dp)
                        .clickable(onClick = onClose),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            // In wide mode the weighted body is measured after the header and the button, so both
            // keep their space under the height cap. The body gets what remains and scrolls if
            // longer, and fill = false lets it stay short when its content is short.
            TrafficDetailBody(
                detail = detail,
                photo = photo,
                modifier = if (wide) Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState()) else Modifier,
                wide = wide,
            )

            // Sends the negation of the current following value; the card only changes look when
            // the caller passes the new value back in.
            Button(
                onClick = { onFollowChange(!following) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, end = 4.dp)
                    .height(34.dp),
                shape = RoundedCornerShape(8.dp),
                colors = if (following) ButtonDefaults.buttonColors() else ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.primary),
                border = if (following) null else ButtonDefaults.outlinedButtonBorder,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
            ) {
                FollowActionText(following)
            }
        }
    }
}

/**
 * Detail body (formatted rows + optional thumbnail). [wide] lays the detail rows out in two columns with the
 * photo above the tail rows; regular width keeps the single label-then-value column.
 */
@Composable
fun TrafficDetailBody(
    detail: TrafficDetail,
    photo: AircraftPhoto?,
    modifier: Modifier = Modifier,
    wide: Boolean = false,
) {
    // The rows are lambdas; each row's strings resolve only when a layout below invokes it.
    val rows = detailRows(detail)
    if (wide) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Left column rows get MAIN_LABEL_WIDTH instead of the 112.dp default.
            CompositionLocalProvider(LocalDetailLabelWidth provides MAIN_LABEL_WIDTH) {
                DetailColumn(rows.main, modifier = Modifier.weight(MAIN_COLUMN_WEIGHT))
            }
            // Right column stacks the photo directly above the remaining rows.
            Column(
                modifier = Modifier.weight(SIDE_COLUMN_WEIGHT),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // With no photo, the tail rows start at the top of the right column.
                photo?.let { PhotoThumbnail(it, height = HORIZONTAL_PHOTO_HEIGHT) }
                CompositionLocalProvider(LocalDetailLabelWidth provides SIDE_LABEL_WIDTH) {
                    rows.tail.forEach { it() }
                }
            }
        }
    } else {
        // Regular width: one column, main rows followed by the tail rows.
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // A photo shown here sits above all rows at 72.dp. The Spacer plus spacedBy gaps leave
            // 6.dp between photo and first row, or 4.dp above the first row when there is no
            // photo.
            photo?.let { PhotoThumbnail(it) }
            Spacer(Modifier.height(2.dp))
            // Main rows come first and tail rows after, so the order matches reading the wide
            // columns left then right.
            rows.main.forEach { it() }
            rows.tail.forEach { it() }
        }
    }
}

/**
 * Stacks the given rows with the same 2.dp spacing used elsewhere in the body.
 */
@Composable
private fun DetailColumn(list: List<@Composable () -> Unit>, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
        list.forEach { it() }
    }
}

/**
 * Groups thousands using the default locale, e.g. 12500 becomes "12,500" under an English locale.
 */
private fun grouped(value: Int): String = "%,d".format(value)

/**
 * Builds the rows in display order, each added only when its data is present, and splits them into
 * main and tail for the wide layout.
 */
@Composable
private fun detailRows(detail: TrafficDetail): DetailRows {
    val feetUnit = stringResource(R.string.traffic_unit_feet_end)
    val main = buildList<@Composable () -> Unit> {
        detail.registration?.let {
            add { CalloutRow(stringResource(R.string.traffic_detail_registration), it) }
        }
        detail.typeDesignator?.let {
            // The type row shows the designator followed by detail.shapeClass in parentheses.
            add { CalloutRow(stringResource(R.string.mission_info_label_type), "$it (${detail.shapeClass})") }
        }
        // Drones get no ICAO row; non-drones also show the same id in the subtitle.
        if (!detail.isDrone) add { CalloutRow(stringResource(R.string.traffic_detail_icao), detail.id) }

        // No altitude row at all when altitudeFt is null, whatever isOnGround says.
        detail.altitudeFt?.let { altitude ->
            if (detail.isOnGround) {
                add {
                    // On the ground the barometric value is preferred and altitudeFt is only the
                    // fallback; the row reads as the on-ground text with that number, feet unit
                    // and baro suffix in parentheses.
                    val baseline = detail.baroAltitudeFt ?: altitude
                    CalloutRow(
                        label = stringResource(R.string.traffic_detail_altitude),
                        value = stringResource(R.string.traffic_detail_on_ground) +
                            " (${grouped(baseline)} $feetUnit ${stringResource(R.string.traffic_detail_altitude_baro_end)})",
                    )
                }
            } else {
                // In the air the main value is altitudeFt, and any barometric altitude appears as
                // a smaller note line under it.
                add {
                    CalloutRow(
                        label = stringResource(R.string.traffic_detail_altitude),
                        value = "${grouped(altitude)} $feetUnit",
                        note = detail.baroAltitudeFt?.let { "${grouped(it)} $feetUnit ${stringResource(R.string.traffic_detail_altitude_baro_end)}" },
                    )
                }
            }
        }
        // Height above ground is not shown for traffic on the ground.
        (if (detail.isOnGround) null else detail.aboveGroundFt)?.let {
            // Height above ground is the only row drawn bold.
            add { CalloutRow(stringResource(R.string.traffic_detail_above_ground), "${grouped(it)} $feetUnit", bold = true) }
        }
        (detail.verticalRateFpm?.takeIf { it != 0 && !detail.isOnGround })?.let {
            add {
                val arrow = if (it > 0) "↑" else "↓"
                CalloutRow(
                    stringResource(R.string.traffic_detail_vertical_rate),
                    "$arrow ${grouped(abs(it))} ${stringResource(R.string.traffic_unit_feet_per_minute_end)}",
                )
            }
        }
        // Ground speed is always shown, with knots and mph both taken as given from detail, not
        // converted here.
        add {
            CalloutRow(
                label = stringResource(R.string.traffic_detail_ground_speed),
                value = "${grouped(detail.groundSpeedKt)} ${stringResource(R.string.traffic_unit_knots_end)} " +
                    "(${grouped(detail.groundSpeedMph)} ${stringResource(R.string.traffic_unit_mph_end)})",
            )
        }
        // Track and heading are printed as the raw numbers with a degree sign.
        detail.trackDeg?.let { add { CalloutRow(stringResource(R.string.traffic_detail_track), "$it°") } }
        // Heading (yaw) is shown for drones only.
        if (detail.isDrone) detail.yawDeg?.let { add { CalloutRow(stringResource(R.string.traffic_detail_heading), "$it°") } }
        // Battery percent as given, with a percent sign.
        detail.batteryPct?.let { add { CalloutRow(stringResource(R.string.battery), "$it%") } }
        // Approximate position uncertainty.
        detail.uncertaintyM?.let {
            // The tilde prefix marks the uncertainty value as approximate.
            add { CalloutRow(stringResource(R.string.traffic_detail_uncertainty), "~$it ${stringResource(R.string.traffic_unit_meters_end)}") }
        }
    }

    // Predicted heights are skipped for traffic on the ground.
    val tail = buildList<@Composable () -> Unit> {
        // Each prediction adds a row, though PredictionRow may still draw nothing for some of
        // them.
        if (!detail.isOnGround) {
            for (prediction in detail.predictions) add { PredictionRow(prediction, feetUnit) }
        }
        // The last-seen row is always added, so the tail list, and the wide right column, is never
        // empty.
        add {
            CalloutRow(
                label = stringResource(R.string.traffic_detail_last_seen),
                value = "${detail.ageSeconds} ${stringResource(R.string.traffic_detail_seconds_ago_end)}",
            )
        }
    }
    return DetailRows(main, tail)
}

/**
 * Draws one predicted-height row whose label says when and whose colour dot comes from the
 * prediction.
 */
@Composable
private fun PredictionRow(height: PredictedHeight, feetUnit: String) {
    // Uses heightFt, or 0 for a landing with no height; otherwise it returns before drawing
    // anything, so that prediction has no row.
    val altitude = height.heightFt ?: if (height.isLanding) 0 else return
    // Landing outranks timing. secondsAhead up to 60 gets the one-minute label, and any larger
    // value, such as 90 or 180, gets the two-minute label.
    val when_ = when {
        height.isLanding -> stringResource(R.string.traffic_detail_landing)
        height.secondsAhead <= 60 -> stringResource(R.string.traffic_detail_in_1_min)
        else -> stringResource(R.string.traffic_detail_in_2_min)
    }
    // A landing shows the approximate seconds if known, else the on-ground text, and never uses
    // altitude. Other predictions show the height with the feet unit and the above-ground suffix.
    val value = if (height.isLanding) {
        height.landingSeconds?.let { "≈ $it ${stringResource(R.string.traffic_unit_seconds_end)}" }
            ?: stringResource(R.string.traffic_detail_on_ground)
    } else {
        "${grouped(altitude)} $feetUnit ${stringResource(R.string.traffic_detail_above_ground_end)}"
    }
    // Only prediction rows pass a colour, so only they show the small dot.
    CalloutRow(label = when_, value = value, color = Color(height.colorArgb))
}

/**
 * Draws the photo at a fixed height with a one-line credit under it.
 */
@Composable
private fun PhotoThumbnail(photo: AircraftPhoto, modifier: Modifier = Modifier, height: Dp = 72.dp) {
    Column(
        modifier = modifier.padding(start = 0.dp, top = 4.dp, end = 4.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Crop fills the full width at the fixed height, cutting any overflow, then clips to 6.dp
        // rounded corners; it has no content description.
        AsyncImage(
            model = photo.src,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .clip(RoundedCornerShape(6.dp)),
        )
        // Credit line under the photo: optional "© credit" followed by the image-source text.
        val credit = photo.credit.takeIf { it.isNotEmpty() }
        // With a blank credit only the source text shows; otherwise the line reads "© " plus the
        // credit, a space, then the source text.
        val attribution = listOfNotNull(credit?.let { "© $it" }, stringResource(R.string.traffic_detail_photo_credit_end)).joinToString(" ")
        Text(
            attribution,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 9.sp,
            lineHeight = 11.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * One label/value line: a fixed-width label, an optional colour dot, a 6.dp gap, then the value
 * with an optional note under it.
 */
@Composable
private fun CalloutRow(
    label: String,
    value: String,
    note: String? = null,
    bold: Boolean = false,
    color: Color? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Every label takes the same width from LocalDetailLabelWidth, so values line up in a
        // column; long labels are cut to one line with an ellipsis.
        Text(
            label,
            modifier = Modifier.width(LocalDetailLabelWidth.current),
            fontSize = 11.sp,
            lineHeight = 14.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        color?.let {
            Spacer(
                Modifier
                    .padding(top = 4.dp, end = 4.dp)
                    .size(7.dp)
                    .clip(CircleShape)
                    .background(it),
            )
        }

        Spacer(Modifier.width(6.dp))

        Column {
            // Values have no line limit and wrap inside the space left after the label.
            Text(
                value,
                fontSize = 11.sp,
                lineHeight = 14.sp,
                fontWeight = if (bold) FontWeight.SemiBold else FontWeight.Normal,
            )
            // The note is the smaller second line, used for the barometric altitude.
            note?.let {
                Text(
                    text = it,
                    fontSize = 9.sp,
                    lineHeight = 12.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * Drones get a generic drone label. Other traffic shows the designator and id joined by a middle
 * dot, or just the id when there is no designator.
 */
@Composable
private fun subtitleFor(detail: TrafficDetail): String? = if (detail.isDrone) {
    stringResource(R.string.drone)
} else {
    detail.typeDesignator?.let { "$it · ${detail.id}" } ?: detail.id
}

/**
 * Shows each detail from the preview provider. Non-drones get a photo, and following is set to
 * isDrone, so drones show the filled follow button and others the outlined one.
 */
@Preview
@Composable
private fun TrafficCalloutPreview(
    @PreviewParameter(TrafficCalloutPreviewProvider::class) detail: com.brivevia.uav.feature.airspace.traffic.TrafficDetail,
) {
    TrafficCallout(
        detail = detail,
        photo = if (detail.isDrone) null else AircraftPhoto("", "", "Alex Sample"),
        following = detail.isDrone,
        onFollowChange = {},
        onClose = {},
        modifier = Modifier.padding(12.dp),
    )
}
