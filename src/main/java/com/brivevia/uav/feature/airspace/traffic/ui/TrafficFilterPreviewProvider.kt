/*
 * Supplies three TrafficFilter samples for previews of the traffic filter.
 */
package com.brivevia.uav.feature.airspace.traffic.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.feature.airspace.traffic.TrafficCeiling
import com.brivevia.uav.feature.airspace.traffic.TrafficFilter

/** Three [TrafficFilter] samples. */
internal class TrafficFilterPreviewProvider : PreviewParameterProvider<TrafficFilter> {
  /**
   * The samples pair the flag with a ceiling: true with ALL, true with FT_2000, and false with
   * FT_500.
   */
  override val values =
    sequenceOf(
      TrafficFilter(true, TrafficCeiling.ALL),
      TrafficFilter(true, TrafficCeiling.FT_2000),
      TrafficFilter(false, TrafficCeiling.FT_500),
    )
}
