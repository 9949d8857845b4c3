/*
 * Holds shared composable lambdas for the remote recording card: lock and person icon slots, then
 * eight RemoteRecordingCard instances that each fix one combination of live status,
 * RecordingControlState, MidStreamRecordingState, canStartMidStream and elapsed time. Every sample
 * passes a no-op onStart, so triggering its action has no effect. None of the lambdas capture
 * outer values, so each is built once and reused. Fields left out of the state constructors fall
 * back to those classes' own defaults.
 */
package com.brivevia.uav.feature.streaming.ui.components

import com.brivevia.uav.feature.streaming.recording.MidStreamRecordingState
import com.brivevia.uav.feature.streaming.recording.RecordingControlState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Wrapped in `object` (not top-level `internal val`) so each lambda is a JVM static field.
object ComposableSingletonsRemoteRecordingCardKt {
    /**
     * lambda1 and lambda2 both render LockIcon, just as lambda3 and lambda4 both render
     * PersonIcon; each is a distinct instance with its own key.
     */
    @JvmField
    internal val lambda1 = composableLambdaInstance(1942371832, false) @Composable {
        LockIcon()
    }

    @JvmField
    internal val lambda2 = composableLambdaInstance(1652890401, false) @Composable {
        LockIcon()
    }

    @JvmField
    internal val lambda3 = composableLambdaInstance(-250187302, false) @Composable {
        PersonIcon()
    }

    @JvmField
    internal val lambda4 = composableLambdaInstance(436275491, false) @Composable {
        PersonIcon()
    }

    /**
     * Idle card that is not live: the action is visible and licensed, it is not a login action,
     * isRecordActionEnabled is left at its default, and mid-stream start is not allowed.
     */
    @JvmField
    internal val lambda5 = composableLambdaInstance(1590264148, false) @Composable {
        RemoteRecordingCard(
            isLive = false,
            controlState = RecordingControlState(
                isRecordActionVisible = true,
                isRecordActionLogin = false,
                isLicensed = true
            ),
            recordingState = MidStreamRecordingState(),
            canStartMidStream = false,
            elapsedSeconds = 0,
            onStart = {}
        )
    }

    /**
     * Same flags as lambda5, but every constructor field is written out, including
     * isRecordActionEnabled = true, hint = null and a MidStreamRecordingState whose fields are all
     * false or null.
     */
    @JvmField
    internal val lambda6 = composableLambdaInstance(1129740997, false) @Composable {
        RemoteRecordingCard(
            isLive = false,
            controlState = RecordingControlState(
                isRecordActionVisible = true,
                isRecordActionEnabled = true,
                isRecordActionLogin = false,
                isLicensed = true,
                hint = null
            ),
            recordingState = MidStreamRecordingState(
                isEnabled = false,
                isRecording = false,
                justStarted = false,
                justStopped = false,
                headline = null,
                durationSeconds = null
            ),
            canStartMidStream = false,
            elapsedSeconds = 0,
            onStart = {}
        )
    }

    /**
     * Login variant: isRecordActionLogin and canStartMidStream are both true, and the enabled flag
     * is left at its default.
     */
    @JvmField
    internal val lambda7 = composableLambdaInstance(1900253878, false) @Composable {
        RemoteRecordingCard(
            isLive = false,
            controlState = RecordingControlState(
                isRecordActionVisible = true,
                isRecordActionLogin = true,
                isLicensed = true
            ),
            recordingState = MidStreamRecordingState(),
            canStartMidStream = true,
            elapsedSeconds = 0,
            onStart = {}
        )
    }

    /**
     * Same as lambda7, except that isRecordActionEnabled is set to true explicitly.
     */
    @JvmField
    internal val lambda8 = composableLambdaInstance(-1690640478, false) @Composable {
        RemoteRecordingCard(
            isLive = false,
            controlState = RecordingControlState(
                isRecordActionVisible = true,
                isRecordActionEnabled = true,
                isRecordActionLogin = true,
                isLicensed = true
            ),
            recordingState = MidStreamRecordingState(),
            canStartMidStream = true,
            elapsedSeconds = 0,
            onStart = {}
        )
    }

    /**
     * Unlicensed case: isLicensed is false and a hint string is supplied, while the action stays
     * visible and enabled and mid-stream start is off.
     */
    @JvmField
    internal val lambda9 = composableLambdaInstance(-427917603, false) @Composable {
        RemoteRecordingCard(
            isLive = false,
            controlState = RecordingControlState(
                isRecordActionVisible = true,
                isRecordActionEnabled = true,
                isRecordActionLogin = false,
                isLicensed = false,
                hint = "Recording is not licensed"
            ),
            recordingState = MidStreamRecordingState(),
            canStartMidStream = false,
            elapsedSeconds = 0,
            onStart = {}
        )
    }

    /**
     * Action hidden while the card is not live; only isRecordActionVisible and isLicensed are set.
     */
    @JvmField
    internal val lambda10 = composableLambdaInstance(448366397, false) @Composable {
        RemoteRecordingCard(
            isLive = false,
            controlState = RecordingControlState(
                isRecordActionVisible = false,
                isLicensed = true
            ),
            recordingState = MidStreamRecordingState(),
            canStartMidStream = false,
            elapsedSeconds = 0,
            onStart = {}
        )
    }

    /**
     * Live and recording: durationSeconds and elapsedSeconds are both 12, the action is visible
     * and mid-stream start is allowed.
     */
    @JvmField
    internal val lambda11 = composableLambdaInstance(586152316, false) @Composable {
        RemoteRecordingCard(
            isLive = true,
            controlState = RecordingControlState(
                isRecordActionVisible = true,
                isLicensed = true
            ),
            recordingState = MidStreamRecordingState(
                isEnabled = true,
                isRecording = true,
                headline = "recording",
                durationSeconds = 12
            ),
            canStartMidStream = true,
            elapsedSeconds = 12,
            onStart = {}
        )
    }

    /**
     * Same live recording at 12 seconds as lambda11, but the action is hidden and
     * canStartMidStream is false.
     */
    @JvmField
    internal val lambda12 = composableLambdaInstance(1717452091, false) @Composable {
        RemoteRecordingCard(
            isLive = true,
            controlState = RecordingControlState(
                isRecordActionVisible = false,
                isLicensed = true
            ),
            recordingState = MidStreamRecordingState(
                isEnabled = true,
                isRecording = true,
                headline = "recording",
                durationSeconds = 12
            ),
            canStartMidStream = false,
            elapsedSeconds = 12,
            onStart = {}
        )
    }
}
