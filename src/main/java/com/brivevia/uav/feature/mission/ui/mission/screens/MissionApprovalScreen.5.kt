package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import coil.ImageLoader
import com.brivevia.uav.core.common.models.ApprovalRecord
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider
import com.jakewharton.threetenabp.AndroidThreeTen

@Preview(name = "Rejected Mission")
@Composable
fun Preview_NoActionMissionRejected() {
    val context = LocalContext.current
    // ThreeTenABP must be initialised with a Context before its date-time classes load time zone
    // data, and nothing else sets it up when this preview renders.
    AndroidThreeTen.init(context)
    val imageLoader = ImageLoader.Builder(context).build()
    // Uses the first mission of the provider's first sequence. This throws if either one is empty.
    val mission = MissionsPreviewParameterProvider().values.first().first()
    // first { } throws NoSuchElementException when no sample participant has this identifier, so
    // the preview fails to render instead of falling back to another user.
    val currentUser = mission.participants.first { it.identifier == "371396_0" }
    val otherUser = mission.participants.first { it.identifier == "393201_0" }
    // Only the state changes here. The approval records are replaced later, in the copy passed to
    // the screen.
    val stateAMission = mission.copy(state = "Rejected")
    AirDataTheme {
        // The unnamed false is accepted only because every named argument before it is in its own
        // declared position. Reordering the named ones would break the call.
        MissionApprovalScreen(
            imageLoader,
            identifier = mission.participants.first().identifier,
            mission= stateAMission.copy(
                approval = mission.approval?.copy(
                    requestedByYou = true,
                    records = listOf(
                        ApprovalRecord(participant = currentUser, actionState = "Rejected"),
                        ApprovalRecord(participant = otherUser, actionState = "More information requested")
                    )
                )
            ),
            onBack = {},
            false,
            onAction = { _, _, _ -> }
        )
    }
}

@Preview(name = "Approved Mission")
@Composable
fun Preview_NoActionMissionApproved() {
    val context = LocalContext.current
    AndroidThreeTen.init(context)
    val imageLoader = ImageLoader.Builder(context).build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    val stateBMission = mission.copy(state = "Approved")
    AirDataTheme {
        MissionApprovalScreen(
            imageLoader,
            identifier = mission.participants.first().identifier,
            mission = stateBMission,
            onBack = {},
            false,
            onAction = { _, _, _ -> }
        )
    }
}



@Preview(name = "No apporval requested, don't show action")
@Composable
fun Preview_NoApprovalRequested() {
    val context = LocalContext.current
    AndroidThreeTen.init(context)
    val imageLoader = ImageLoader.Builder(context).build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    // If the sample mission has no approval, ?.copy yields null and the elvis falls back to
    // mission.approval, which is also null. Either way the screen gets no approval records.
    val stateCMission = mission.copy(state = "New", approval = mission.approval?.copy(
        requestedByYou = false,
        records = listOf(),
        deletedRecords = listOf()) ?: mission.approval
    )
    AirDataTheme {
        MissionApprovalScreen(
            imageLoader,
            identifier = mission.participants.first().identifier,
            mission = stateCMission,
            onBack = {},
            false,
            onAction = { _, _, _ -> }
        )
    }
}

@Preview(name = "Non approver, sees more info required.")
@Composable
fun Preview_NonApproverMoreInfoRequired() {
    val context = LocalContext.current
    AndroidThreeTen.init(context)
    val imageLoader = ImageLoader.Builder(context).build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    val currentUser = mission.participants.first { it.identifier == "371396_0" }
    val otherUser = mission.participants.first { it.identifier == "393201_0" }
    // This participant has no ApprovalRecord below, so the screen is viewed by someone outside the
    // approver list.
    val nonApproverIdentifier = mission.participants.first { it.identifier == "401222_0" }
    val pendingApprovalMission = mission.copy(
        state = "Pending Approval",
        approval = mission.approval?.copy(
            requestedByYou = true,
            records = listOf(
                ApprovalRecord(participant = currentUser, actionState = "More info requested"),
                ApprovalRecord(participant = otherUser, actionState = "Pending")
            )
        )
    )
    AirDataTheme  {
        MissionApprovalScreen(
            imageLoader,
            identifier = nonApproverIdentifier.identifier,
            mission = pendingApprovalMission,
            onBack = {},
            false,
            onAction = { _, _, _ -> }
        )
    }
}

@Preview(name = "Non approver, sees approval requested.")
@Composable
fun Preview_NonApproverApprovalRequested() {
    val context = LocalContext.current
    AndroidThreeTen.init(context)
    val imageLoader = ImageLoader.Builder(context).build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    val currentUser = mission.participants.first { it.identifier == "371396_0" }
    val otherUser = mission.participants.first { it.identifier == "393201_0" }
    // As above, the viewer is not among the two records, which are both Pending.
    val nonApproverIdentifier = mission.participants.first { it.identifier == "401222_0" }
    val pendingApprovalMission = mission.copy(
        state = "Pending Approval",
        approval = mission.approval?.copy(
            requestedByYou = true,
            records = listOf(
                ApprovalRecord(participant = currentUser, actionState = "Pending"),
                ApprovalRecord(participant = otherUser, actionState = "Pending")
            )
        )
    )
    AirDataTheme {
        MissionApprovalScreen(
            imageLoader,
            identifier = nonApproverIdentifier.identifier,
            mission = pendingApprovalMission,
            onBack = {},
            false,
            onAction = { _, _, _ -> }
        )
    }
}
