package com.brivevia.uav.feature.airspace.traffic.ui

import androidx.compose.runtime.Composable

/**
 * Detail rows of a traffic callout, split into a [main] part and a [tail] part.
 */
internal class DetailRows(
  val main: List<@Composable () -> Unit>,
  val tail: List<@Composable () -> Unit>,
)
