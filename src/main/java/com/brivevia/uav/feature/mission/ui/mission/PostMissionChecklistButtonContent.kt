/*
 * Fills a row, such as a button's content, with a 20 dp checklist icon, an 8 dp gap and the
 * post-mission checklist label in the labelLarge style.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Checklist
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

@Composable
internal fun RowScope.PostMissionChecklistButtonContent() {
    // The icon has no content description because the label beside it already names the action, so
    // accessibility services read only the text.
    Icon(
        modifier = Modifier.size(20.dp),
        imageVector = Icons.Rounded.Checklist,
        contentDescription = null
    )
    Spacer(Modifier.width(8.dp))
    Text(
        text = T(R.string.mission_control_button_post_mission_checklist),
        style = MaterialTheme.typography.labelLarge
    )
}
