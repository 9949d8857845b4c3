/*
 * Draws the overview footer as a composable function object: an optional error banner from
 * state.finalizeError, an optional count of pending actions, and a full-width finish button. All
 * three read the same MissionPlanState. While state.isFinalizing is true the button is disabled
 * and shows a spinner instead of its label, so a repeated tap cannot call onFinish again during
 * finalization.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.ui.components.WizardButtonShape

private class OverviewFooterContent(
    private val state: MissionPlanState,
    private val isFinishEnabled: Boolean,
    private val onFinish: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Copied into a local so the null check below smart-casts it to a non-null String for
        // Text.
        val finalizeError = state.finalizeError
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The banner and its 8dp spacer appear only when an error message is present;
            // otherwise the hint or the button sits at the top of the column.
            if (finalizeError != null) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    color = MaterialTheme.colorScheme.errorContainer,
                ) {
                    Text(
                        text = finalizeError,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        modifier = Modifier.padding(12.dp),
                    )
                }
                Spacer(Modifier.height(8.dp))
            }

            // Hint about remaining actions, shown only once the mission has a hash
            val completeCount = pendingActionCount(state)
            // A count of zero or below shows no hint at all.
            if (completeCount > 0 && state.missionHash != null) {
                // A count of 1 uses the singular string on its own; a count of 4 becomes "4 "
                // followed by the plural ending string.
                val linked = if (completeCount == 1) {
                    T(R.string.mission_plan_action_needed_one)
                } else {
                    "$completeCount " + T(R.string.mission_plan_actions_needed_end)
                }
                Text(
                    text = linked,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                )
            }

            // The button is enabled only when the caller allows finishing and no finalize is
            // running, so isFinishEnabled alone is not enough.
            Button(
                onClick = onFinish,
                modifier = Modifier.fillMaxWidth(),
                enabled = isFinishEnabled && !state.isFinalizing,
                shape = WizardButtonShape,
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),
                contentPadding = PaddingValues(vertical = 12.dp),
            ) {
                // The spinner replaces the label for as long as finalization runs, matching the
                // disabled state set above.
                if (state.isFinalizing) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = 2.dp,
                    )
                } else {
                    // The review label is used only when LAANC is both required and available; if
                    // it is required but unavailable, or not required, the button says finish.
                    val finishLabel = if (state.laanc.required && state.laancAvailable) T(R.string.common_review) else T(R.string.common_finish)
                    Text(text = finishLabel)
                }
            }
        }
    }
}
