/*
 * Draws the small card that floats over the map for one predicted traffic position, reading every
 * value from a TrafficLayerController.PredictionTip. The top row shows the traffic label followed
 * by a lowercased look-ahead phrase. The bottom row shows a colour dot and one of three texts:
 * landing, a height in feet, or unknown altitude. All wording comes from string resources, and a
 * preview renders each state supplied by the parameter provider.
 */
package com.brivevia.uav.feature.airspace.traffic.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.feature.airspace.traffic.TrafficLayerController

/** The over-map predictive cue: the traffic label with its look-ahead time, then a colour dot
 *  with the predicted height (or landing / unknown altitude). */
@Composable
fun TrafficPredictionTip(tip: TrafficLayerController.PredictionTip, modifier: Modifier = Modifier) {
    // The caller's modifier is applied to this rounded, shadowed surface, so the caller decides
    // where the card sits.
    Surface(
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 4.dp,
        modifier = modifier,
    ) {
        // Label on row 1, detail on row 2.
        Column(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 7.dp),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Row(verticalAlignment = Alignment.Bottom) {
                // Only this label is limited to one line with an ellipsis.
                Text(
                    text = tip.label,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 15.sp,
                )
                // A secAhead of 60 or less, including zero or negative values, picks the
                // one-minute phrase, and anything larger picks the two-minute one. For example, 45
                // gives the one-minute phrase and 61 gives the two-minute one.
                val inWord = stringResource(
                    if (tip.secAhead <= 60) R.string.traffic_detail_in_1_min
                    else R.string.traffic_detail_in_2_min,
                ).lowercase()
                Text(
                    text = inWord,
                    modifier = Modifier.padding(start = 4.dp),
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    lineHeight = 15.sp,
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // colorArgb is a packed ARGB value, converted here into a Compose Color.
                ColorDot(Color(tip.colorArgb))
                // Landing wins over any height. Otherwise a non-null height is formatted with
                // grouping separators, so 12500 becomes "12,500 " before the feet unit and the
                // reference suffix are added.
                val where = when {
                    tip.isLanding -> stringResource(R.string.traffic_detail_landing)
                    tip.heightFt != null ->
                        "%,d ".format(tip.heightFt) +
                            stringResource(R.string.traffic_unit_feet_end) + " " +
                            stringResource(R.string.traffic_tip_above_ref_end)
                    else -> stringResource(R.string.traffic_legend_unknown_altitude)
                }
                Text(
                    text = where,
                    modifier = Modifier.padding(start = 6.dp),
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 15.sp,
                )
            }
        }
    }
}

/** Small round colour dot. */
@Composable
private fun ColorDot(color: Color) {
    // The clip comes before the background, so the 11 dp fill is drawn as a circle rather than a
    // square.
    Spacer(Modifier.size(11.dp).clip(CircleShape).background(color))
}

/**
 * One preview is rendered for each tip the provider yields, and the padding leaves room for the
 * shadow.
 */
@Preview(name = "Predictive tip — all states", showBackground = false)
@Composable
private fun TrafficPredictionTipPreview(
    @PreviewParameter(PredictionTipPreviewProvider::class) tip: TrafficLayerController.PredictionTip,
) {
    TrafficPredictionTip(tip, Modifier.padding(12.dp))
}
