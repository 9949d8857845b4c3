/*
 * Renders a three-choice radio group (approve, request more info, reject) for an approver, inside
 * a bordered rounded card. The composable keeps no state of its own. The caller passes the current
 * ApproverAction, receives the new choice through onSelect, and must recompose with the updated
 * value for the radio mark to move. In each row, a tap on the row and a tap on its radio button
 * both make the same onSelect call, so either target selects that action.
 */
package com.brivevia.uav.feature.mission.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

@Composable
fun ApproverActionOptions(
    selected: ApproverAction,
    onSelect: (ApproverAction) -> Unit
) {
    // Modifier order matters here. Clip comes before background so the fill follows the 12dp
    // corners, and padding comes last so the 16dp inset lies inside the border and fill rather
    // than outside them.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .padding(16.dp)
    ) {
        Column {
            // Clipping before clickable keeps the press ripple inside the rounded row shape.
            // Padding after clickable places the 8dp inset within the tappable area, so the whole
            // padded row responds to touches.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .clickable {
                        onSelect(ApproverAction.APPROVE)
                    }
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Turning off minimum interactive size enforcement lets the 20dp size take effect.
                // Without it, the RadioButton would be padded out to the larger touch-target
                // minimum and each row would grow taller. The clickable row supplies the touch
                // area instead.
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    RadioButton(
                        selected = selected == ApproverAction.APPROVE,
                        onClick = { onSelect(ApproverAction.APPROVE) },
                        modifier = Modifier.size(20.dp)
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = T(R.string.mission_action_approve),
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // This row has the same structure as the approve row; only the action value and the
            // label resource differ.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .clickable {
                        onSelect(ApproverAction.REQUEST_INFO)
                    }
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    RadioButton(
                        selected = selected == ApproverAction.REQUEST_INFO,
                        onClick = { onSelect(ApproverAction.REQUEST_INFO) },
                        modifier = Modifier.size(20.dp)
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = T(R.string.mission_action_request_more_info),
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // This row repeats the structure for rejection, but its label uses the shared
            // common_reject string rather than a mission-specific one.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .clickable {
                        onSelect(ApproverAction.REJECT)
                    }
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    RadioButton(
                        selected = selected == ApproverAction.REJECT,
                        onClick = { onSelect(ApproverAction.REJECT) },
                        modifier = Modifier.size(20.dp)
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = T(R.string.common_reject),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ApproverActionOptionsPreview() {
    // The onSelect lambda ignores the choice, so tapping in the preview leaves APPROVE selected.
    Box(modifier = Modifier.padding(16.dp)) {
        ApproverActionOptions(
            selected = ApproverAction.APPROVE,
            onSelect = {}
        )
    }
}
