/*
 * Draws the mission control bar at the foot of the mission overview. MissionControlBottomBar
 * stacks a fading scroll shade above a tinted surface and passes every input on to
 * MissionControlBottomBarContent, whose result it invokes at once. The buttons and labels defined
 * here are internal building blocks for that content. In the two-button rows, loading is a single
 * nullable ControlAction: any non-null value disables both buttons, and only the button whose
 * action matches shows a spinner. The previews render the bar for several statuses, with and
 * without a checklist and a network connection.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Assignment
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Stop
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.extensions.MissionStatus
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.ui.viewmodel.ControlAction

/**
 * The bar as the mission overview shows it: the status block of [MissionControlBottomBarContent]
 * on a surface, under a thin shade while the content above can still scroll. A non-null action
 * marks a request in flight.
 */
@Composable
fun MissionControlBottomBar(
    status: MissionStatus?,
    onStartClick: () -> Unit,
    onPauseClick: () -> Unit,
    onStopClick: () -> Unit,
    onResumeClick: () -> Unit,
    showPostMissionChecklist: Boolean,
    postMissionChecklistComplete: Boolean,
    onChecklistClick: () -> Unit,
    approvalRequired: Boolean,
    action: ControlAction?,
    showJumpToBottom: Boolean,
    isOnline: Boolean,
    modifier: Modifier = Modifier,
) {
    // Reads the system navigation bar inset at the bottom edge, so the bar's content can sit clear
    // of it. It is passed down as a plain Float through Dp.value, so a 48.dp inset arrives as 48f.
    val navBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The shade is composed only while showJumpToBottom is true or while it is still fading
        // out. It adds height above the surface only during that time, and the surface below moves
        // when it appears or goes.
        AnimatedVisibility(
            visible = showJumpToBottom,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            MissionControlBottomBarScrollShade()
        }
        // The surface stretches across the full width. surfaceContainerLow with 3.dp of tonal
        // elevation sets the bar apart from the scrolling content above it.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.surfaceContainerLow,
            tonalElevation = 3.dp,
        ) {
            // Every parameter is forwarded unchanged except action, which becomes loadingAction,
            // and the inset, which becomes a Float. The trailing () invokes whatever
            // MissionControlBottomBarContent returns, so the returned value is what actually emits
            // the UI.
            MissionControlBottomBarContent(
                navBarBottomPadding = navBarPadding.value,
                status = status,
                approvalRequired = approvalRequired,
                onStart = onStartClick,
                loadingAction = action,
                onStop = onStopClick,
                onPause = onPauseClick,
                onResume = onResumeClick,
                postMissionChecklistComplete = postMissionChecklistComplete,
                showPostMissionChecklist = showPostMissionChecklist,
                onPostMissionChecklist = onChecklistClick,
                isOnline = isOnline,
            )()
        }
    }
}

/**
 * Full-width primary button that starts the mission. It takes a Boolean loading flag instead of a
 * ControlAction, so there is no second action whose spinner it would have to tell apart.
 */
@Composable
internal fun StartMissionButton(
    onClick: () -> Unit,
    isLoading: Boolean = false,
) {
    // Setting enabled to !isLoading blocks further taps while the start request is running.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .defaultMinSize(minWidth = 240.dp)
            .widthIn(max = 400.dp),
        enabled = !isLoading,
        shape = MaterialTheme.shapes.medium,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
        ),
    ) {
        // The spinner and the icon are both 20.dp, so swapping one for the other keeps the label
        // in the same place.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                strokeWidth = 2.dp,
            )
        } else {
            Icon(Icons.Rounded.PlayArrow, null, modifier = Modifier.size(20.dp))
        }
        // The 8.dp gap sits outside the if/else, so it stays the same whether the spinner or the
        // icon is shown.
        Spacer(Modifier.width(8.dp))
        Text(
            text = T(R.string.mission_control_button_start),
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/**
 * The post-mission checklist button of the overview's bar; checklists can't be filled offline.
 */
@Composable
internal fun PostMissionChecklistButton(
    onClick: () -> Unit,
    isOnline: Boolean,
) {
    // The button is disabled whenever isOnline is false. Unlike the mission buttons, it has no
    // loading state, and what it shows comes entirely from PostMissionChecklistButtonContent.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .defaultMinSize(minWidth = 240.dp)
            .widthIn(max = 400.dp),
        enabled = isOnline,
        shape = MaterialTheme.shapes.medium,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
        ),
    ) {
        PostMissionChecklistButtonContent()
    }
}

/**
 * Centred row pairing an 18.dp icon with a titleSmall label. Both use onSurfaceVariant so the
 * status reads as information, not as an action.
 */
@Composable
internal fun StatusLabel(icon: ImageVector, text: String) {
    // fillMaxWidth together with Arrangement.Center centres the icon and text as one group,
    // whatever the width of the bar.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.width(6.dp))
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}

/**
 * Full-width body text, centred, that goes under a StatusLabel. Long text wraps, and each wrapped
 * line stays centred.
 */
@Composable
internal fun StatusDescription(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
    )
}

/**
 * Stop and Pause side by side for a running mission. loadingAction defaults to null, which leaves
 * both buttons enabled and showing their icons.
 */
@Composable
internal fun StopPauseRow(
    onStop: () -> Unit,
    onPause: () -> Unit,
    loadingAction: ControlAction? = null,
) {
    // Both buttons are blocked while any request is running. For example, with PAUSE both are
    // disabled, Pause shows the spinner and Stop keeps its icon. With RESUME, which has no button
    // in this row, both are disabled and neither shows a spinner.
    val isLoading = loadingAction != null
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) on both buttons splits the width left after the 12.dp gap into equal halves.
        // A 360.dp row gives (360 - 12) / 2 = 174.dp for each button.
        Button(
            onClick = onStop,
            modifier = Modifier
                .weight(1f)
                .height(56.dp),
            enabled = !isLoading,
            shape = MaterialTheme.shapes.medium,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.error,
                contentColor = MaterialTheme.colorScheme.onError,
            ),
        ) {
            // Only a STOP action turns this icon into a spinner, drawn in onError so it stands out
            // against the error container.
            if (loadingAction == ControlAction.STOP) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = MaterialTheme.colorScheme.onError,
                    strokeWidth = 2.dp,
                )
            } else {
                Icon(Icons.Rounded.Stop, null, modifier = Modifier.size(20.dp))
            }
            Spacer(Modifier.width(8.dp))
            Text(
                text = T(R.string.mission_control_button_stop),
                style = MaterialTheme.typography.labelLarge,
            )
        }

        // Pause is the less prominent choice: an outlined button with a surfaceContainerLowest
        // container beside the filled red Stop. Both buttons are 56.dp high so the row lines up.
        OutlinedButton(
            onClick = onPause,
            modifier = Modifier
                .weight(1f)
                .height(56.dp),
            enabled = !isLoading,
            shape = MaterialTheme.shapes.medium,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                contentColor = MaterialTheme.colorScheme.onSurface,
            ),
        ) {
            // The spinner is tinted onSurface to match this button's content colour. It appears
            // only for PAUSE.
            if (loadingAction == ControlAction.PAUSE) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    strokeWidth = 2.dp,
                )
            } else {
                Icon(Icons.Rounded.Pause, null, modifier = Modifier.size(20.dp))
            }
            Spacer(Modifier.width(8.dp))
            Text(
                text = T(R.string.mission_control_button_pause),
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

/**
 * Stop and Resume side by side for a paused mission. It keeps the same layout and loading rule as
 * StopPauseRow, with Resume in place of Pause as a filled primary button.
 */
@Composable
internal fun StopResumeRow(
    onStop: () -> Unit,
    onResume: () -> Unit,
    loadingAction: ControlAction? = null,
) {
    // As in StopPauseRow, any action in flight disables both buttons. A PAUSE action here disables
    // both without showing a spinner on either.
    val isLoading = loadingAction != null
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Button(
            onClick = onStop,
            modifier = Modifier
                .weight(1f)
                .height(56.dp),
            enabled = !isLoading,
            shape = MaterialTheme.shapes.medium,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.error,
                contentColor = MaterialTheme.colorScheme.onError,
            ),
        ) {
            if (loadingAction == ControlAction.STOP) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = MaterialTheme.colorScheme.onError,
                    strokeWidth = 2.dp,
                )
            } else {
                Icon(Icons.Rounded.Stop, null, modifier = Modifier.size(20.dp))
            }
            Spacer(Modifier.width(8.dp))
            Text(
                text = T(R.string.mission_control_button_stop),
                style = MaterialTheme.typography.labelLarge,
            )
        }

        // Resume shares the weight and height of Stop, so the two buttons split the row evenly.
        // Its primary colours match the start button.
        Button(
            onClick = onResume,
            modifier = Modifier
                .weight(1f)
                .height(56.dp),
            enabled = !isLoading,
            shape = MaterialTheme.shapes.medium,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            ),
        ) {
            // The spinner appears only for RESUME and is drawn in onPrimary against the primary
            // container.
            if (loadingAction == ControlAction.RESUME) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    strokeWidth = 2.dp,
                )
            } else {
                // Resume uses a custom vector defined below, not an icon from the Icons sets.
                Icon(ResumeIcon, null, modifier = Modifier.size(20.dp))
            }
            Spacer(Modifier.width(8.dp))
            Text(
                text = T(R.string.mission_control_button_resume),
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

/**
 * Built once on first access, then reused on every recomposition and by every button that reads
 * it. The 960-unit viewport scales to 24.dp, so one unit is 0.025.dp and a 240-unit offset is
 * 6.dp.
 */
private val ResumeIcon: ImageVector by lazy {
    ImageVector.Builder(
        name = "Resume",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 960f,
        viewportHeight = 960f,
    ).apply {
        // The black fill acts only as a mask: Icon tints the vector with the button's content
        // colour, so it appears as onPrimary on Resume.
        path(
            fill = SolidColor(Color.Black),
        ) {
            // The first closed subpath stays within x 240 to 320 and y 240 to 720. That is 80
            // units wide, which is 2.dp at 24.dp. quadTo pairs round off both of its ends.
            moveTo(240f, 680f)
            lineTo(240f, 280f)
            quadTo(240f, 263f, 251.5f, 251.5f)
            quadTo(263f, 240f, 280f, 240f)
            quadTo(297f, 240f, 308.5f, 251.5f)
            quadTo(320f, 263f, 320f, 280f)
            lineTo(320f, 680f)
            quadTo(320f, 697f, 308.5f, 708.5f)
            quadTo(297f, 720f, 280f, 720f)
            quadTo(263f, 720f, 251.5f, 708.5f)
            quadTo(240f, 697f, 240f, 680f)
            close()

            // The second closed subpath spans x 400 to 762 and is likewise rounded with quadTo
            // segments. Inside one path each close() ends its shape before the next moveTo starts
            // a new one.
            moveTo(461f, 684f)
            lineTo(743f, 514f)
            quadTo(753f, 508f, 757.5f, 499f)
            quadTo(762f, 490f, 762f, 480f)
            quadTo(762f, 470f, 757.5f, 461f)
            quadTo(753f, 452f, 743f, 446f)
            lineTo(461f, 276f)
            quadTo(456f, 273f, 450.5f, 272f)
            quadTo(445f, 271f, 440f, 271f)
            quadTo(424f, 271f, 412f, 282.5f)
            quadTo(400f, 294f, 400f, 311f)
            lineTo(400f, 649f)
            quadTo(400f, 666f, 412f, 677.5f)
            quadTo(424f, 689f, 440f, 689f)
            quadTo(445f, 689f, 450.5f, 688f)
            quadTo(456f, 687f, 461f, 684f)
            close()
        }
    }.build()
}

/**
 * Previews wrap the bar in AirDataTheme(false) and pass no-op callbacks. Each one changes only the
 * few arguments that choose the case being shown.
 */
@Preview
@Composable
private fun PreviewNewApprovalRequired() {
    // Without approval required, NEW shows the Start button instead of the approval note.
    AirDataTheme(false) { MissionControlBottomBar(MissionStatus.NEW, onStartClick = {}, onPauseClick = {}, onStopClick = {}, onResumeClick = {}, showPostMissionChecklist = false, postMissionChecklistComplete = false, onChecklistClick = {}, approvalRequired = false, action = null, showJumpToBottom = false, isOnline = true) }
}

/**
 * Renders NEW with approvalRequired set to true, as the counterpart of the preview above.
 */
@Preview
@Composable
private fun PreviewNewNoApproval() {
    AirDataTheme(false) { MissionControlBottomBar(MissionStatus.NEW, onStartClick = {}, onPauseClick = {}, onStopClick = {}, onResumeClick = {}, showPostMissionChecklist = false, postMissionChecklistComplete = false, onChecklistClick = {}, approvalRequired = true, action = null, showJumpToBottom = false, isOnline = true) }
}

/**
 * Renders PENDING with approvalRequired true, nothing in flight, and online.
 */
@Preview
@Composable
private fun PreviewPending() {
    AirDataTheme(false) { MissionControlBottomBar(MissionStatus.PENDING, onStartClick = {}, onPauseClick = {}, onStopClick = {}, onResumeClick = {}, showPostMissionChecklist = false, postMissionChecklistComplete = false, onChecklistClick = {}, approvalRequired = true, action = null, showJumpToBottom = false, isOnline = true) }
}

/**
 * Renders REJECTED with the same arguments as PENDING, so any difference comes from the status
 * alone.
 */
@Preview
@Composable
private fun PreviewRejected() {
    AirDataTheme(false) { MissionControlBottomBar(MissionStatus.REJECTED, onStartClick = {}, onPauseClick = {}, onStopClick = {}, onResumeClick = {}, showPostMissionChecklist = false, postMissionChecklistComplete = false, onChecklistClick = {}, approvalRequired = true, action = null, showJumpToBottom = false, isOnline = true) }
}

/**
 * Renders APPROVED with approvalRequired true.
 */
@Preview
@Composable
private fun PreviewApproved() {
    AirDataTheme(false) { MissionControlBottomBar(MissionStatus.APPROVED, onStartClick = {}, onPauseClick = {}, onStopClick = {}, onResumeClick = {}, showPostMissionChecklist = false, postMissionChecklistComplete = false, onChecklistClick = {}, approvalRequired = true, action = null, showJumpToBottom = false, isOnline = true) }
}

/**
 * Renders IN_PROGRESS with action null, so any Stop and Pause buttons appear enabled, with icons
 * and no spinner.
 */
@Preview
@Composable
private fun PreviewInProgress() {
    AirDataTheme(false) { MissionControlBottomBar(MissionStatus.IN_PROGRESS, onStartClick = {}, onPauseClick = {}, onStopClick = {}, onResumeClick = {}, showPostMissionChecklist = false, postMissionChecklistComplete = false, onChecklistClick = {}, approvalRequired = true, action = null, showJumpToBottom = false, isOnline = true) }
}

/**
 * Renders PAUSED with action null. Passing a ControlAction here would show the loading state.
 */
@Preview
@Composable
private fun PreviewPaused() {
    AirDataTheme(false) { MissionControlBottomBar(MissionStatus.PAUSED, onStartClick = {}, onPauseClick = {}, onStopClick = {}, onResumeClick = {}, showPostMissionChecklist = false, postMissionChecklistComplete = false, onChecklistClick = {}, approvalRequired = true, action = null, showJumpToBottom = false, isOnline = true) }
}

/**
 * Renders COMPLETED with showPostMissionChecklist true, postMissionChecklistComplete false, and
 * isOnline true.
 */
@Preview
@Composable
private fun PreviewCompletedChecklist() {
    AirDataTheme(false) { MissionControlBottomBar(MissionStatus.COMPLETED, onStartClick = {}, onPauseClick = {}, onStopClick = {}, onResumeClick = {}, showPostMissionChecklist = true, postMissionChecklistComplete = false, onChecklistClick = {}, approvalRequired = true, action = null, showJumpToBottom = false, isOnline = true) }
}

@Preview
@Composable
private fun PreviewCompletedChecklistDone() {
    // Offline, the checklist button is disabled and the offline note shows under it.
    AirDataTheme(false) { MissionControlBottomBar(MissionStatus.COMPLETED, onStartClick = {}, onPauseClick = {}, onStopClick = {}, onResumeClick = {}, showPostMissionChecklist = true, postMissionChecklistComplete = false, onChecklistClick = {}, approvalRequired = true, action = null, showJumpToBottom = false, isOnline = false) }
}

/**
 * Renders COMPLETED with showPostMissionChecklist false, online.
 */
@Preview
@Composable
private fun PreviewCompletedNone() {
    // Without a checklist a COMPLETED mission shows only the completed label.
    AirDataTheme(false) { MissionControlBottomBar(MissionStatus.COMPLETED, onStartClick = {}, onPauseClick = {}, onStopClick = {}, onResumeClick = {}, showPostMissionChecklist = false, postMissionChecklistComplete = false, onChecklistClick = {}, approvalRequired = true, action = null, showJumpToBottom = false, isOnline = true) }
}
