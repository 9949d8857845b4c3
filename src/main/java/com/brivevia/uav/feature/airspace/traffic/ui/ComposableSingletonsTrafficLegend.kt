/*
 * Holds two reusable composable lambdas for a traffic legend, each built once through
 * composableLambdaInstance with a fixed key and kept in a field. One spreads tick labels across a
 * width-constrained box, placing them by fraction. The other draws a small rounded swatch filled
 * with the colour TrafficMath gives for the key "unk".
 */
package com.brivevia.uav.feature.airspace.traffic.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.brivevia.uav.feature.airspace.traffic.TrafficMath

@Suppress("unused", "UNCHECKED_CAST")
internal object `ComposableSingletons$TrafficLegendKt` {

  internal val lambda_2: Function3<BoxWithConstraintsScope, Composer, Int, Unit> =
      composableLambdaInstance(
          -2003067026,
          false,
          @Composable { it: BoxWithConstraintsScope ->
            val maxWidth = it.maxWidth
            for ((fraction, label) in TICK_STOPS) {
              // A stop at 1f or above is pinned to the top-end corner rather than offset, because
              // an offset of the full width would start the label at the right edge and push it
              // past the box.
              val atEnd = fraction >= 1f
              // For a stop below the end, the x offset is fraction times maxWidth: a 0.5 stop in a
              // 200dp box starts at 100dp.
              TickLabel(
                  label,
                  atEnd,
                  if (atEnd) with(it) { Modifier.align(Alignment.TopEnd) }
                  else
                      // Labels short of the end sit at their fraction of the available width.
                      Modifier.offset(x = fraction * maxWidth),
              )
            }
          },
      ) as Function3<BoxWithConstraintsScope, Composer, Int, Unit>

  internal val lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
          -521615435,
          false,
          @Composable {
            // The 13dp square is clipped to 3dp corners before the background is applied, so the
            // fill follows the rounded shape instead of the square bounds.
            Spacer(
                modifier =
                    Modifier.size(13.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(
                            Color(
                                TrafficMath.colorForKey("unk")
                            )
                        ),
            )
          },
      ) as Function2<Composer, Int, Unit>
}
