/*
 * Draws the mission control bottom bar. It picks a status label from the mission status and then
 * shows either a short description, a start button, a stop/pause or stop/resume row, or a
 * post-mission checklist entry. All callbacks and flags come in through the constructor, so the
 * bar keeps no state of its own. The loading flags on the buttons come from comparing
 * loadingAction with the action each button starts.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccessTimeFilled
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.Block
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.GppGood
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.Timelapse
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.extensions.MissionStatus
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.ui.viewmodel.ControlAction

/**
 * Content slot for the bottom bar overlay.
 */
internal class MissionControlBottomBarContent(
    private val navBarBottomPadding: Float,
    private val status: MissionStatus?,
    private val approvalRequired: Boolean,
    private val onStart: () -> Unit,
    private val loadingAction: ControlAction?,
    private val onStop: () -> Unit,
    private val onPause: () -> Unit,
    private val onResume: () -> Unit,
    private val postMissionChecklistComplete: Boolean,
    private val showPostMissionChecklist: Boolean,
    private val onPostMissionChecklist: () -> Unit,
    private val isOnline: Boolean
) {
    /**
     * The invoke operator lets a built instance be called like a composable function, as
     * content(). Each call rebuilds the whole column from the constructor values.
     */
    @Composable
    operator fun invoke() {
        // The bottom padding adds the navigation bar inset, taken as dp, to the base 12dp. For
        // example, navBarBottomPadding = 24f gives 36dp at the bottom, so the buttons stay above
        // the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 12.dp + navBarBottomPadding.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null status, or any status not listed here, falls to the empty else branch. That
            // leaves only the padded column, with no label or controls.
            when (status) {
                MissionStatus.NEW -> {
                    // With approval required, a NEW mission has no action yet. It shows only a
                    // label and the approval description, with the tighter 4dp gap used before
                    // descriptions.
                    if (approvalRequired) {
                        StatusLabel(
                            icon = Icons.Rounded.AutoAwesome,
                            text = T(R.string.mission_control_label_new_mission)
                        )
                        Spacer(Modifier.height(4.dp))
                        StatusDescription(text = T(R.string.mission_control_desc_approval_required))
                    } else {
                        // No approval needed: shown as approved and ready to start
                        StatusLabel(
                            icon = Icons.Rounded.GppGood,
                            text = T(R.string.mission_control_label_approved)
                        )
                        Spacer(Modifier.height(10.dp))
                        // The button shows as loading only while the pending action is START. A
                        // pending STOP or PAUSE leaves it idle.
                        StartMissionButton(onClick = onStart, isLoading = loadingAction == ControlAction.START)
                    }
                }
                // PENDING and REJECTED are both info-only states. They have no callbacks, so the
                // user cannot act from the bar.
                MissionStatus.PENDING -> {
                    StatusLabel(icon = Icons.Rounded.AccessTimeFilled, text = T(R.string.mission_control_label_pending_approval))
                    Spacer(Modifier.height(4.dp))
                    StatusDescription(text = T(R.string.mission_control_desc_pending_approval))
                }
                MissionStatus.REJECTED -> {
                    StatusLabel(icon = Icons.Rounded.Block, text = T(R.string.mission_control_label_rejected))
                    Spacer(Modifier.height(4.dp))
                    StatusDescription(text = T(R.string.mission_control_desc_rejected))
                }
                MissionStatus.APPROVED -> {
                    StatusLabel(icon = Icons.Rounded.GppGood, text = T(R.string.mission_control_label_approved))
                    Spacer(Modifier.height(10.dp))
                    StartMissionButton(onClick = onStart, isLoading = loadingAction == ControlAction.START)
                }
                // The 10dp gap before controls, against 4dp before plain descriptions, keeps
                // button rows spaced apart from the label.
                MissionStatus.IN_PROGRESS -> {
                    StatusLabel(icon = Icons.Rounded.Timelapse, text = T(R.string.mission_control_label_in_progress))
                    Spacer(Modifier.height(10.dp))
                    // The whole loadingAction goes to the row, so the row decides which of its
                    // buttons shows loading.
                    StopPauseRow(onStop, onPause, loadingAction)
                }
                MissionStatus.PAUSED -> {
                    StatusLabel(icon = Icons.Rounded.Pause, text = T(R.string.mission_control_label_paused))
                    Spacer(Modifier.height(10.dp))
                    StopResumeRow(onStop, onResume, loadingAction)
                }
                // STOPPED and COMPLETED share the completed label. A completed checklist wins over
                // showPostMissionChecklist. If both flags are false, only the label shows.
                MissionStatus.STOPPED, MissionStatus.COMPLETED -> {
                    StatusLabel(icon = Icons.Rounded.CheckCircle, text = T(R.string.mission_control_label_completed))
                    if (postMissionChecklistComplete) {
                        Spacer(Modifier.height(4.dp))
                        StatusDescription(text = T(R.string.mission_control_desc_checklist_complete))
                    } else if (showPostMissionChecklist) {
                        Spacer(Modifier.height(10.dp))
                        // The button is still shown when offline; isOnline is passed so the button
                        // can reflect it. The offline note is added below it.
                        PostMissionChecklistButton(onClick = onPostMissionChecklist, isOnline = isOnline)
                        if (!isOnline) {
                            Spacer(Modifier.height(4.dp))
                            StatusDescription(text = T(R.string.mission_control_desc_checklist_offline))
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
