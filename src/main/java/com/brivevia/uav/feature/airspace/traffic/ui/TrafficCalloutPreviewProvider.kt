/*
 * Supplies three TrafficDetail samples so the traffic callout previews cover a full record, a
 * sparse one and one with missing fields. Each sample fills the constructor by position, including
 * a list of PredictedHeight entries, and colours are written as hex Longs narrowed to ARGB Ints.
 */
package com.brivevia.uav.feature.airspace.traffic.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.feature.airspace.traffic.PredictedHeight
import com.brivevia.uav.feature.airspace.traffic.TrafficDetail

/**
 * Three [TrafficDetail] samples for the traffic callout previews.
 */
internal class TrafficCalloutPreviewProvider : PreviewParameterProvider<TrafficDetail> {
  /**
   * The samples differ in ways a preview can show: the first carries two predictions and a
   * non-null second height, the second a single prediction with its flag set and a negative rate,
   * and the third null registration and type, a true flag, two extra numbers (23 and 87) that are
   * null elsewhere, and no predictions.
   */
  override val values =
    sequenceOf(
      // Airliner with two height predictions.
      TrafficDetail(
        "a1277a",
        "UAL2200",
        "N17358",
        "B38M",
        "airliner",
        false,
        32415,
        32001,
        32011,
        32011,
        704,
        433,
        498,
        0xFF_3F_A9_F5.toInt(),
        242,
        null,
        null,
        461,
        listOf(
          PredictedHeight(
            60,
            32415,
            false,
            null,
            0xFF_3F_A9_F5.toInt(),
          ),
          PredictedHeight(
            120,
            32500,
            false,
            null,
            0xFF_3F_A9_F5.toInt(),
          ),
        ),
        3,
        false,
        false,
      ),
      // Light prop aircraft with a single prediction.
      TrafficDetail(
        "a20597",
        "N20597",
        "N20597",
        "C172",
        "prop",
        false,
        780,
        null,
        410,
        395,
        -640,
        88,
        101,
        0xFF_FF_1A_1A.toInt(),
        251,
        null,
        null,
        45,
        listOf(
          PredictedHeight(
            60,
            0,
            true,
            35,
            0xFF_FF_1A_1A.toInt(),
          )
        ),
        2,
        false,
        false,
      ),
      // Unknown-class target without registration, type or predictions.
      TrafficDetail(
        "dr-8842",
        "dr-8842",
        null,
        null,
        "unknown",
        true,
        210,
        null,
        210,
        208,
        null,
        12,
        14,
        0xFF_6A_CF_3F.toInt(),
        40,
        23,
        87,
        3,
        emptyList(),
        1,
        false,
        false,
      ),
    )
}
