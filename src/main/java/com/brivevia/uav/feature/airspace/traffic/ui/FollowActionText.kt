/*
 * Shows the follow action's label inside a row, choosing the string by whether the target is
 * already being followed.
 */
package com.brivevia.uav.feature.airspace.traffic.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.brivevia.uav.core.common.R

@Composable
internal fun RowScope.FollowActionText(following: Boolean) {
  // True selects the following-start string and false the follow-action string, both at 13sp
  // semibold.
  Text(
    text =
      if (following) stringResource(R.string.traffic_following_start)
      else stringResource(R.string.traffic_follow_action),
    fontSize = 13.sp,
    fontWeight = FontWeight.SemiBold,
  )
}
