/*
 * Renders the overview step's bottom panel as a vertical stack: an error box when finalizing
 * failed, a hint counting the actions still pending, and a full-width finish button. All inputs
 * arrive through the constructor, and Content reads them on each composition without keeping any
 * state of its own. The button only calls onFinish. While state.isFinalizing is true, the button
 * is disabled and shows a spinner in place of its label.
 */
package com.brivevia.uav.feature.mission_planning.ui.navigation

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.ui.components.WizardButtonShape

/** Bottom panel of the overview step: finalize error, pending-action hint and the finish button. */
internal class OverviewContent(
    private val state: MissionPlanState,
    private val pendingActions: Int,
    private val isFinishEnabled: Boolean,
    private val onFinish: () -> Unit,
    private val laancAvailable: Boolean,
) {
    @Composable
    fun Content() {
        Column(
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 16.dp),
        ) {
            // The error box and its 8.dp spacer are added together, so no gap is left above the
            // hint or button when finalizeError is null.
            if (state.finalizeError != null) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    color = MaterialTheme.colorScheme.errorContainer,
                ) {
                    Text(
                        state.finalizeError,
                        modifier = Modifier.padding(12.dp),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                Spacer(Modifier.height(8.dp))
            }
            // The hint needs both a positive count and a non-null missionHash. A count of zero or
            // less, or a missing hash, draws nothing.
            if (pendingActions > 0 && state.missionHash != null) {
                // With 1, the singular string is used on its own. With any other count, the number
                // is prefixed to the plural ending. For example, 3 gives "3 " followed by the
                // plural ending text.
                val label = when (pendingActions) {
                    1 -> T(R.string.mission_plan_action_needed_one)
                    else -> "$pendingActions ${T(R.string.mission_plan_actions_needed_end)}"
                }
                Text(
                    label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Both the caller's flag and the absence of an in-progress finalize are required.
            // While finalizing, the disabled button ignores taps, so onFinish is not called again
            // until finalizing ends.
            val finishEnabled = isFinishEnabled && !state.isFinalizing
            Button(
                onClick = onFinish,
                modifier = Modifier.fillMaxWidth(),
                enabled = finishEnabled,
                shape = WizardButtonShape,
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 12.dp),
            ) {
                // The spinner replaces the label, not adds to it, so the button keeps its size and
                // shape while finalizing.
                if (state.isFinalizing) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = 2.dp,
                    )
                } else {
                    // The label reads review only when LAANC is both required and available. If it
                    // is required but unavailable, or not required, the label still reads finish.
                    Text(
                        if (state.laanc.required && laancAvailable)
                            T(R.string.common_review)
                        else
                            T(R.string.common_finish),
                    )
                }
            }
        }
    }
}
