/*
 * Supplies three PredictionTip samples for previews of the prediction tip.
 */
package com.brivevia.uav.feature.airspace.traffic.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.feature.airspace.traffic.TrafficLayerController.PredictionTip
import kotlin.sequences.Sequence

/**
 * Three prediction-tip samples.
 */
internal class PredictionTipPreviewProvider : PreviewParameterProvider<PredictionTip> {
  /**
   * All three share the key "a01ec0" but vary the horizon (60 or 120), the callsign, the nullable
   * number (448, 1820 or null), the flag and the colour; each colour is a hex Long narrowed to an
   * opaque ARGB Int.
   */
  override val values: Sequence<PredictionTip> =
    sequenceOf(
      PredictionTip(
        "a01ec0",
        60,
        "N772DF",
        448,
        false,
        0xFF_FF_1A_1A.toInt(),
      ),
      PredictionTip(
        "a01ec0",
        120,
        "N772DF",
        1820,
        false,
        0xFF_FF_B0_00.toInt(),
      ),
      PredictionTip(
        "a01ec0",
        120,
        "UAL2200",
        null,
        true,
        0xFF_FF_1A_1A.toInt(),
      ),
    )
}
