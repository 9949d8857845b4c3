/*
 * Renders one mission action as a horizontal row with the action's icon, its name filling the free
 * width, and a trailing arrow. The caller supplies the ActionItem and a modifier for size and
 * padding, and the row itself only centres its children vertically. The preview builds the action
 * list from ActionItemEnum with the current context and shows the first entry inside AirDataTheme.
 */
package com.brivevia.uav.feature.mission.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.model.ActionItem
import com.brivevia.uav.feature.mission.model.ActionItemEnum

@Composable
fun ActionItemRow(
    modifier: Modifier = Modifier,
    actionItem: ActionItem
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The action's name also serves as the icon's content description, so screen readers
        // announce the same text as the visible label.
        Icon(
            painter = painterResource(id = actionItem.iconRes),
            contentDescription = actionItem.name,
            tint = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives the text all the width left after both icons and the 8 dp spacer, which
        // pushes the arrow to the far edge.
        Text(
            text = actionItem.name,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        // The auto-mirrored arrow flips in right-to-left layouts, and its description is a
        // localized string resolved through T.
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.ArrowRight,
            contentDescription = T(R.string.mission_content_description_navigate),
            modifier = Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.outline
        )
    }
}

@Preview
@Composable
fun ActionItemRowPreview() {
    val context = LocalContext.current
    val actionItems = ActionItemEnum.getActionItems(context)
    AirDataTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The preview depends on getActionItems returning at least one item, because first()
            // throws on an empty list.
            ActionItemRow(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp).padding(vertical = 20.dp),
                actionItem = actionItems.first()
            )
        }
    }
}
