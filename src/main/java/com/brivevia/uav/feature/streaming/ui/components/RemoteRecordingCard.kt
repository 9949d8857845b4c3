/*
 * Renders the recording card for a stream session from the caller's streaming flag,
 * RecordingControlState, MidStreamRecordingState and pre-stream choice. RemoteRecordingCard first
 * derives starting, stopping and active flags, each gated by isStreaming. It then picks the switch
 * value and disclosure text, and lays out a title row, an animated disclosure and either a toggle
 * section with a status line or a read-only note section, chosen by recordingControl.visible.
 * Expansion and switch state are hoisted: the card holds no state of its own beyond the REC pulse
 * animation and reports taps through its two callbacks. The private helpers draw the status rows,
 * and the previews exercise the main state combinations.
 */
package com.brivevia.uav.feature.streaming.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.streaming.recording.MidStreamRecordingState
import com.brivevia.uav.feature.streaming.recording.RecordingControlState
import com.brivevia.uav.feature.streaming.recording.formatRecordingElapsed

/**
 * Recording card for a stream session: a title with an expandable
 * disclosure, the record toggle, and a status line for the current
 * recording state.
 */
@Composable
fun RemoteRecordingCard(
    modifier: Modifier = Modifier,
    isStreaming: Boolean,
    recordingControl: RecordingControlState,
    midStreamRecording: MidStreamRecordingState,
    preStreamRecording: Boolean,
    elapsedSeconds: Int,
    onRecordingToggle: (Boolean) -> Unit,
    disclosureExpanded: Boolean = false,
    onDisclosureToggle: (Boolean) -> Unit = {},
) {
    // Mid-stream flags count only while streaming, so before a stream starts any starting,
    // stopping or active values in midStreamRecording are ignored and the card keeps its
    // pre-stream layout.
    val isStarting = isStreaming && midStreamRecording.starting
    val isStopping = isStreaming && midStreamRecording.stopping
    val isActivelyRecording = isStreaming && midStreamRecording.activelyRecording
    // A start or stop in progress locks the switch so a second toggle cannot be issued during the
    // transition.
    val transitionLocked = isStarting || isStopping
    // The toggle is only usable while interactive and not mid start/stop.
    val toggleEnabled = recordingControl.interactive && !transitionLocked

    // The switch position comes from midStreamRecording while streaming and from
    // preStreamRecording otherwise; for example, isStreaming=false with preStreamRecording=true
    // shows the switch on whatever midStreamRecording holds.
    val recordingOn = if (isStreaming) midStreamRecording.recording else preStreamRecording
    val reasonText = recordingControl.reasonText

    // A locked card with a reason shows no disclosure unless actively recording.
    val disclosureHasVariants =
        isActivelyRecording || !(recordingControl.locked && reasonText != null)
    // The first match wins, so active recording takes the active text. The "will" text needs not
    // streaming, locked and defaultOn together, and everything else falls to "may". A locked card
    // with a reason also lands here, but that text is never shown because disclosureHasVariants
    // hides the disclosure.
    val disclosureText = when {
        isActivelyRecording -> T(R.string.streaming_recording_disclosure_active)
        !isStreaming && recordingControl.locked && recordingControl.defaultOn ->
            T(R.string.streaming_recording_disclosure_will)
        else -> T(R.string.streaming_recording_disclosure_may)
    }

    // Clip comes before background and clickable so the fill and ripple follow the rounded
    // corners, and padding comes after clickable so the whole padded area is the tap target. When
    // the disclosure is hidden, the card is not clickable at all.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .clickable(enabled = disclosureHasVariants) { onDisclosureToggle(!disclosureExpanded) }
            .padding(16.dp),
    ) {
        // Title row with the disclosure toggle.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the title take the leftover width and pushes the chevron to the
            // right edge.
            Text(
                text = T(R.string.streaming_recording_title),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
            )
            // The chevron has its own clickable that sends the same negated value as the card, so
            // the result is the same whichever one handles the tap.
            if (disclosureHasVariants) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .clickable { onDisclosureToggle(!disclosureExpanded) }
                        .padding(4.dp),
                ) {
                    // The icon reflects disclosureExpanded as passed in; it flips only after the
                    // caller feeds the new value back.
                    Icon(
                        imageVector = if (disclosureExpanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                        contentDescription = null,
                    )
                }
            }
        }

        // Expandable disclosure body.
        if (disclosureHasVariants) {
            // Visibility follows disclosureExpanded, with a vertical expand plus fade on entry and
            // the reverse on exit.
            AnimatedVisibility(
                visible = disclosureExpanded,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut(),
            ) {
                Column {
                    // The gap sits inside the animated block so it collapses with the text,
                    // leaving no stray space when closed.
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = disclosureText,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }

        // visible picks the interactive section with the switch; otherwise the read-only note
        // section below is used.
        if (recordingControl.visible) {
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 12.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
            )
            // Toggle row.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The label text differs between a live stream and the pre-stream setting.
                Text(
                    text = if (isStreaming) {
                        T(R.string.streaming_label_record)
                    } else {
                        T(R.string.streaming_recording_toggle_prestream)
                    },
                    modifier = Modifier.weight(1f),
                )
                // The switch is controlled. checked moves only when the caller passes a new
                // recordingOn, and onCheckedChange checks toggleEnabled again before forwarding
                // the requested value.
                Switch(
                    checked = recordingOn,
                    onCheckedChange = { if (toggleEnabled) onRecordingToggle(it) },
                    enabled = toggleEnabled,
                )
            }

            Spacer(modifier = Modifier.height(8.dp))
            // The status precedence is starting, then stopping, then active, then not streaming,
            // and last a hollow-circle "not currently" line for a stream that is not recording.
            // For example, with both starting and activelyRecording true, the spinner line shows,
            // not the timer.
            when {
                isStarting -> StatusLine(
                    showProgress = true,
                    text = T(R.string.streaming_label_recording_starting),
                )
                isStopping -> StatusLine(
                    showProgress = true,
                    text = T(R.string.streaming_label_stopping),
                )
                isActivelyRecording -> RecDotAndTimer(elapsedSeconds = elapsedSeconds)
                !isStreaming -> {
                    // The helper text follows the switch position, so flipping the switch before
                    // streaming changes it too.
                    val helperText = if (recordingOn) {
                        T(R.string.streaming_recording_helper_on)
                    } else {
                        T(R.string.streaming_recording_helper_off)
                    }
                    // A reason replaces the helper text entirely. Locked without a reason appends
                    // the admin-managed text to the helper, and unlocked shows the plain helper
                    // with no icon.
                    if (recordingControl.locked && reasonText != null) {
                        // Locked with a reason: lock icon + reason only.
                        NoteLine(icon = { LockIcon() }, text = reasonText)
                    } else if (recordingControl.locked) {
                        // The two texts are joined with a single space into one line beside the
                        // lock icon.
                        NoteLine(
                            icon = { LockIcon() },
                            text = "$helperText ${T(R.string.streaming_recording_managed_by_admin)}",
                        )
                    } else {
                        // This uses the outline colour and small body style, matching StatusLine
                        // rather than NoteLine.
                        Text(
                            text = helperText,
                            color = MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                else -> HollowCircleLine(text = T(R.string.streaming_recording_not_currently))
            }
        } else {
            // No toggle: show the recording state or why the controls are unavailable.
            if (disclosureHasVariants) {
                // The divider appears only when the disclosure exists. Otherwise, a 12 dp spacer
                // keeps the note off the title row, which happens when locked with a reason and
                // not actively recording.
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 12.dp),
                    color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
                )
            } else {
                Spacer(modifier = Modifier.height(12.dp))
            }
            when {
                // Without the switch, active recording shows the timer plus a remotely-managed
                // lock note. Every other state, including starting and stopping, shows only the
                // controls-unavailable note.
                isActivelyRecording -> {
                    RecDotAndTimer(elapsedSeconds = elapsedSeconds)
                    Spacer(modifier = Modifier.height(8.dp))
                    NoteLine(
                        icon = { LockIcon() },
                        text = T(R.string.streaming_recording_managed_remotely),
                    )
                }
                else -> NoteLine(
                    icon = { PersonIcon() },
                    text = T(R.string.streaming_recording_controls_unavailable),
                )
            }
        }
    }
}

/**
 * Pulsing red dot followed by the REC label and the elapsed recording time.
 */
@Composable
private fun RecDotAndTimer(elapsedSeconds: Int) {
    // Alpha runs from 1 to 0.25 over 700 ms linearly and then reverses, so one full pulse takes
    // 1400 ms and repeats while the row is composed.
    val pulse = rememberInfiniteTransition(label = "rec")
    val dotAlpha by pulse.animateFloat(
        initialValue = 1f,
        targetValue = 0.25f,
        animationSpec = infiniteRepeatable(tween(700, easing = LinearEasing), RepeatMode.Reverse),
        label = "recDot",
    )
    Row(verticalAlignment = Alignment.CenterVertically) {
        // alpha precedes clip and background, so the whole red dot fades rather than just its
        // outline.
        Box(
            modifier = Modifier
                .size(10.dp)
                .alpha(dotAlpha)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.error),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = T(R.string.streaming_label_rec),
            color = MaterialTheme.colorScheme.error,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The raw seconds are passed straight to formatRecordingElapsed; this row does no
        // formatting of its own.
        Text(text = formatRecordingElapsed(elapsedSeconds))
    }
}

/**
 * A spinner and text row for transitions. Both callers in this file pass showProgress=true, and
 * the 8 dp gap is added only when the spinner is drawn.
 */
@Composable
private fun StatusLine(showProgress: Boolean, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (showProgress) {
            CircularProgressIndicator(
                modifier = Modifier.size(14.dp),
                strokeWidth = 2.dp,
                color = MaterialTheme.colorScheme.outline,
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(
            text = text,
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * A 10 dp outlined ring, the same size as the REC dot, so the text lines up across states.
 */
@Composable
private fun HollowCircleLine(text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(10.dp)
                .border(1.5.dp, MaterialTheme.colorScheme.outline, CircleShape),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * The icon is a composable slot, so the lock and person notes share one row layout and text style.
 */
@Composable
private fun NoteLine(icon: @Composable () -> Unit, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        icon()
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * A 14 dp lock tinted onSurfaceVariant, matching the note text colour.
 */
@Composable
private fun LockIcon() {
    Icon(
        imageVector = Icons.Filled.Lock,
        contentDescription = null,
        modifier = Modifier.size(14.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * The person icon is drawn 16 dp, slightly larger than the lock.
 */
@Composable
private fun PersonIcon() {
    Icon(
        imageVector = Icons.Filled.Person,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * Before the stream, unlocked, switch off: this shows the pre-stream label, the off helper text
 * and a collapsed disclosure.
 */
@Preview
@Composable
private fun RemoteRecordingCardPilotOffPreview() {
    AirDataTheme(false) {
        RemoteRecordingCard(
            isStreaming = false,
            recordingControl = RecordingControlState(
                visible = true,
                locked = false,
                defaultOn = false,
                reasonText = null,
            ),
            midStreamRecording = MidStreamRecordingState(),
            preStreamRecording = false,
            elapsedSeconds = 0,
            onRecordingToggle = {},
        )
    }
}

/**
 * The same state as the pilot-off preview with disclosureExpanded=true, showing the "may"
 * disclosure text open.
 */
@Preview
@Composable
private fun RemoteRecordingCardDisclosureExpandedPreview() {
    AirDataTheme(false) {
        RemoteRecordingCard(
            isStreaming = false,
            recordingControl = RecordingControlState(
                visible = true,
                locked = false,
                defaultOn = false,
                reasonText = null,
            ),
            midStreamRecording = MidStreamRecordingState(),
            preStreamRecording = false,
            elapsedSeconds = 0,
            onRecordingToggle = {},
            disclosureExpanded = true,
        )
    }
}

/**
 * Unlocked pre-stream with preStreamRecording=true, so the switch is on and the on helper text
 * shows.
 */
@Preview
@Composable
private fun RemoteRecordingCardPilotOnPreview() {
    AirDataTheme(false) {
        RemoteRecordingCard(
            isStreaming = false,
            recordingControl = RecordingControlState(
                visible = true,
                locked = false,
                defaultOn = false,
                reasonText = null,
            ),
            midStreamRecording = MidStreamRecordingState(),
            preStreamRecording = true,
            elapsedSeconds = 0,
            onRecordingToggle = {},
        )
    }
}

/**
 * Locked, defaultOn, no reason, not streaming: this gives the "will" disclosure and a lock note
 * joining the on helper with the admin-managed text.
 */
@Preview
@Composable
private fun RemoteRecordingCardLockedOnPreview() {
    AirDataTheme(false) {
        RemoteRecordingCard(
            isStreaming = false,
            recordingControl = RecordingControlState(
                visible = true,
                locked = true,
                defaultOn = true,
                reasonText = null,
            ),
            midStreamRecording = MidStreamRecordingState(),
            preStreamRecording = true,
            elapsedSeconds = 0,
            onRecordingToggle = {},
        )
    }
}

/**
 * Locked with a reason: the reason replaces the helper, and disclosureHasVariants is false, so the
 * card has no chevron and is not clickable.
 */
@Preview
@Composable
private fun RemoteRecordingCardLockedReasonPreview() {
    AirDataTheme(false) {
        RemoteRecordingCard(
            isStreaming = false,
            recordingControl = RecordingControlState(
                visible = true,
                locked = true,
                defaultOn = true,
                reasonText = "Mission in progress \u2014 apply to change",
            ),
            midStreamRecording = MidStreamRecordingState(),
            preStreamRecording = true,
            elapsedSeconds = 0,
            onRecordingToggle = {},
        )
    }
}

/**
 * Streaming with visible=false and a default MidStreamRecordingState exercises the read-only
 * branch.
 */
@Preview
@Composable
private fun RemoteRecordingCardUnavailablePreview() {
    AirDataTheme(false) {
        RemoteRecordingCard(
            isStreaming = true,
            recordingControl = RecordingControlState(
                visible = false,
                locked = false,
                defaultOn = false,
                reasonText = null,
            ),
            midStreamRecording = MidStreamRecordingState(),
            preStreamRecording = false,
            elapsedSeconds = 0,
            onRecordingToggle = {},
        )
    }
}

/**
 * The elapsed value is 29*60+21 = 1761 seconds, passed unchanged to the timer when that branch
 * shows.
 */
@Preview
@Composable
private fun RemoteRecordingCardRecordingPreview() {
    AirDataTheme(false) {
        RemoteRecordingCard(
            isStreaming = true,
            recordingControl = RecordingControlState(
                visible = true,
                locked = false,
                defaultOn = false,
                reasonText = null,
            ),
            midStreamRecording = MidStreamRecordingState(recording = true),
            preStreamRecording = false,
            elapsedSeconds = 29 * 60 + 21,
            onRecordingToggle = {},
        )
    }
}

/**
 * The read-only branch with visible=false, locked and a recording state, reusing the same 1761
 * seconds.
 */
@Preview
@Composable
private fun RemoteRecordingCardManagedRemotelyPreview() {
    AirDataTheme(false) {
        RemoteRecordingCard(
            isStreaming = true,
            recordingControl = RecordingControlState(
                visible = false,
                locked = true,
                defaultOn = true,
                reasonText = null,
            ),
            midStreamRecording = MidStreamRecordingState(recording = true),
            preStreamRecording = false,
            elapsedSeconds = 29 * 60 + 21,
            onRecordingToggle = {},
        )
    }
}
