/*
 * Draws the traffic layer's colour legend as one Compose column: an altitude colour ramp with tick
 * labels, a ringed chip for unknown altitude, two low-altitude halo rings and two
 * predicted-trajectory cone swatches. Ramp and unknown-altitude colours come from
 * TrafficMath.colorForKey, so the legend follows whatever that mapping returns, while the halo and
 * cone colours are fixed here. Each swatch row goes through LegendRow, which pairs a drawn swatch
 * with a one-line label. The composables hold no state and only read string resources and theme
 * colours.
 */
package com.brivevia.uav.feature.airspace.traffic.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt

import com.brivevia.uav.core.common.R
import com.brivevia.uav.feature.airspace.traffic.TrafficMath

import java.util.Locale

/** Gradient position of each ramp stop and the height-key value coloured there. */
private val RAMP_STOPS = listOf(
    0f to 0,
    0.25f to 41,
    0.65f to 140,
    0.72f to 220,
    1f to 300,
)

/**
 * Tick positions along the colour ramp and the altitude values (ft) labelled there.
 */
private val TICK_STOPS = listOf(0f to 0, 0.25f to 1_000, 0.65f to 3_000, 1f to 40_000)

/** Cone-swatch width (dp) of a predicted-trajectory legend row. */
private val CONE_SWATCH_WIDTH = 52.dp

/** Cone-swatch height (dp) of a predicted-trajectory legend row. */
private val CONE_SWATCH_HEIGHT = 14.dp

/**
 * Key passed to TrafficMath.colorForKey for the unknown-altitude chip, in contrast to the ramp's
 * "h<value>" keys.
 */
private const val UNKNOWN_KEY = "unk"
/**
 * Halo ring colours are parsed with toColorInt at draw time; TrafficLegend pairs the red one with
 * the 1,000 threshold and the amber one with 2,000.
 */
private const val HALO_RED_HEX = "#ff1a1a"
private const val HALO_AMBER_HEX = "#ffb000"

/** Colour legend for the traffic layer. */
@Composable
fun TrafficLegend(modifier: Modifier = Modifier) {
    // Sections are stacked with 7dp spacing, and dividers separate the colour, low-alert and
    // predicted groups.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(7.dp),
    ) {
        SectionTitle(stringResource(R.string.traffic_legend_color_title))
        AltitudeRamp()
        LegendRow(
            swatch = { Swatch(TrafficMath.colorForKey(UNKNOWN_KEY), ring = true) },
            label = stringResource(R.string.traffic_legend_unknown_altitude),
        )
        HorizontalDivider()
        SectionTitle(stringResource(R.string.traffic_legend_low_alert_title))
        // Both halo rows share one Row spaced 10dp, so they sit side by side, unlike the stacked
        // cone rows.
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            HaloRow(HALO_RED_HEX, 1_000)
            HaloRow(HALO_AMBER_HEX, 2_000)
        }
        HorizontalDivider()
        SectionTitle(stringResource(R.string.traffic_legend_predicted_title))
        ConeRow(takingOff = true, label = stringResource(R.string.traffic_legend_taking_off))
        ConeRow(takingOff = false, label = stringResource(R.string.traffic_detail_landing))
    }
}

/**
 * Headings are upper-cased with Locale.ROOT, so the casing does not depend on the device locale.
 */
@Composable
private fun SectionTitle(text: String) {
    Text(
        text = text.uppercase(Locale.ROOT),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.6.sp,
        lineHeight = 13.sp,
    )
}

/** The 10dp horizontal ramp + tick labels, one stop per gradient colour. */
@Composable
private fun AltitudeRamp() {
    Column(verticalArrangement = Arrangement.Top) {
        // One rectangle fills the clipped 10dp strip, and the gradient positions t from RAMP_STOPS
        // map onto its full width.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp)
                .clip(RoundedCornerShape(3.dp))
                ,
        ) {
            // Each stop is coloured from its height key ("h<value>").
            drawRect(Brush.horizontalGradient(*RAMP_STOPS.map { (t, feet) -> t to Color(TrafficMath.colorForKey("h$feet")) }.toTypedArray()))
        }
        BoxWithConstraints(modifier = Modifier.fillMaxWidth().padding(top = 3.dp)) {
            // maxAnchor is the last ramp position (1f), so t / maxAnchor places each tick against
            // the ramp's full extent; on a 300dp-wide box the 0.65 tick lands at 195dp, then
            // shifts 22dp left to 173dp.
            val maxAnchor = RAMP_STOPS.last().first
            for ((t, feet) in TICK_STOPS) {
                // Tick positions 0, 0.25, 0.65 and 1 match ramp stops, so each label sits under a
                // colour stop; unbounded wrapContentWidth lets a label measure at its own width.
                // showFeet is true only for the t == 0 tick.
                TickLabel(
                    value = feet,
                    showFeet = feet == feet && t == 0f,
                    modifier = Modifier
                        .wrapContentWidth(Alignment.End, unbounded = true)
                        .offset(x = (maxWidth * (t / maxAnchor)) - 22.dp),
                )
            }
        }
    }
}

@Composable
private fun TickLabel(value: Int, showFeet: Boolean = false, modifier: Modifier = Modifier) {
    // Branches are checked in order, so showFeet wins over the thousands branch; integer division
    // turns 40_000 into "40k" and 1_000 into "1k", and the first tick's 0 becomes "0k" plus the
    // feet unit. Without showFeet, values under 1,000 print unchanged.
    val text = when {
        showFeet -> "${value / 1_000}k ${stringResource(R.string.traffic_unit_feet_end)}"
        value >= 1_000 -> "${value / 1_000}k"
        else -> "$value"
    }
    Text(text = text, modifier = modifier, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 9.sp)
}

@Composable
private fun HaloRow(colorHex: String, threshold: Int) {
    // The label reads "< 1,000" or "< 2,000" followed by the feet unit; %,d inserts the default
    // locale's grouping separator.
    LegendRow(
        swatch = {
            Canvas(modifier = Modifier.size(14.dp)) {
                // Radius is half the smaller side minus 1dp, which is 6dp on the 14dp canvas; the
                // 2dp stroke is centred on the path, spans 5dp to 7dp and so stays inside the
                // canvas edge.
                drawCircle(
                    color = Color(colorHex.toColorInt()),
                    radius = (size.minDimension / 2f) - 1.dp.toPx(),
                    style = Stroke(width = 2.dp.toPx()),
                )
            }
        },
        label = "< ${"%,d".format(threshold)} ${stringResource(R.string.traffic_unit_feet_end)}",
    )
}

@Composable
private fun ConeRow(takingOff: Boolean, label: String, modifier: Modifier = Modifier) {
    // Gradient stops run from the cone's tip (left) to its wide end (right).
    val stops = if (takingOff) {
        // Taking off runs from dark red at the tip, through red, to amber, which fades to 35%
        // alpha at the wide end.
        arrayOf(
            0f to Color(0xFF5A0000),
            0.4f to Color(0xFFFF1A1A),
            0.85f to Color(0xFFFFB000),
            1f to Color(0xFFFFB000).copy(alpha = 0.35f),
        )
    } else {
        // Landing reverses the order: amber holds until halfway, then turns red and ends dark red
        // at the wide end.
        arrayOf(
            0f to Color(0xFFFFB000),
            0.5f to Color(0xFFFFB000),
            0.8f to Color(0xFFFF1A1A),
            1f to Color(0xFF5A0000),
        )
    }
    LegendRow(
        swatch = {
            Canvas(modifier = Modifier.width(width = CONE_SWATCH_WIDTH).height(height = CONE_SWATCH_HEIGHT)) {
                // The triangle's tip is at the left edge's midpoint and its base spans the whole
                // right edge, so the left-to-right gradient stops run from tip to base.
                val wedge = Path().apply {
                    moveTo(0f, size.height / 2f)
                    lineTo(size.width, 0f)
                    lineTo(size.width, size.height)
                    close()
                }
                drawPath(wedge, Brush.horizontalGradient(*stops))
            }
        },
        label = label,
        modifier = modifier,
    )
}

/** A 13dp colour chip with 3dp corners; [ring] outlines it. */
@Composable
private fun Swatch(colorArgb: Int, ring: Boolean = false) {
    // Clip comes before background, so the fill takes the rounded 3dp corners; the optional ring
    // reuses that shape with the theme outline colour.
    Spacer(
        modifier = Modifier
            .size(13.dp)
            .clip(RoundedCornerShape(3.dp))
            .background(Color(colorArgb))
            .then(
                if (ring) Modifier.border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(3.dp))
                else Modifier
            ),
    )
}

@Composable
private fun LegendRow(
    swatch: @Composable () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
) {
    // The swatch comes first, then the label with 5dp padding; the label stays on one line without
    // wrapping and ends in an ellipsis when the row is too narrow.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        swatch()
        Text(
            text = label,
            fontSize = 11.sp,
            modifier = Modifier.padding(start = 5.dp),
            lineHeight = 13.sp,
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Renders the full legend with 12dp padding for the design preview.
 */
@androidx.compose.ui.tooling.preview.Preview
@Composable
private fun TrafficLegendPreview() = TrafficLegend(Modifier.padding(12.dp))
