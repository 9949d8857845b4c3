package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import coil.ImageLoader
import com.brivevia.uav.core.common.models.ApprovalRecord
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider
import com.jakewharton.threetenabp.AndroidThreeTen

// Previews of the approval screen for a mission with each approver status.

@Preview
@Composable
fun Preview_ApproverStatusApproved() {
    val ctx = LocalContext.current
    // ThreeTenABP must be initialized with a Context before its time-zone rules are used. Doing it
    // here lets any ThreeTen date/time code reached while rendering the screen run inside the
    // preview.
    AndroidThreeTen.init(ctx)
    val imageLoader = ImageLoader.Builder(ctx)
        .build()
    // Takes the first mission of the first sample list from the preview provider.
    val mission = MissionsPreviewParameterProvider().values.first().first()
    // first throws NoSuchElementException when the sample mission has no participant with this
    // identifier, so these previews stop rendering if the sample data changes.
    val currentApprover = mission.participants.first { it.identifier == "371396_0" }
    val notCurrentApprover = mission.participants.first { it.identifier == "393201_0" }
    // approval?.copy keeps approval null when the sample mission has none, and then the approval
    // records built below are dropped.
    AirDataTheme {
        // The screen gets the current approver's identifier, which matches the approver of the
        // first record below. The second record always belongs to someone else.
        MissionApprovalScreen(
            imageLoader = imageLoader,
            identifier = currentApprover.identifier,
            mission = mission.copy(
                approvalStatus = "Approved",
                approval = mission.approval?.copy(
                    isApprovalComplete = true,
                    approvalRecords = listOf(
                        ApprovalRecord(approver = currentApprover, status = "Approved"),
                        ApprovalRecord(
                            approver = notCurrentApprover,
                            status = "Pending"
                        )
                    )
                )
            ),
            backIconClicked = {},
            isRefreshing = false,
            onApprovalAction = { _, _, _ -> },
        )
    }
}

/**
 * Same setup as the approved preview; only the mission status and the current approver's record
 * change to Rejected.
 */
@Preview
@Composable
fun Preview_ApproverStatusRejected() {
    val ctx = LocalContext.current
    AndroidThreeTen.init(ctx)
    val imageLoader = ImageLoader.Builder(ctx)
        .build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    val currentApprover = mission.participants.first { it.identifier == "371396_0" }
    val notCurrentApprover = mission.participants.first { it.identifier == "393201_0" }
    AirDataTheme {
        MissionApprovalScreen(
            imageLoader = imageLoader,
            identifier = currentApprover.identifier,
            mission = mission.copy(
                approvalStatus = "Rejected",
                approval = mission.approval?.copy(
                    isApprovalComplete = true,
                    approvalRecords = listOf(
                        ApprovalRecord(approver = currentApprover, status = "Rejected"),
                        ApprovalRecord(
                            approver = notCurrentApprover,
                            status = "Pending"
                        )
                    )
                )
            ),
            backIconClicked = {},
            isRefreshing = false,
            onApprovalAction = { _, _, _ -> },
        )
    }
}

/**
 * Both records are Pending, so the current approver has not acted yet while the mission is
 * awaiting approval.
 */
@Preview
@Composable
fun Preview_ApproverNeedsAction() {
    val ctx = LocalContext.current
    AndroidThreeTen.init(ctx)
    val imageLoader = ImageLoader.Builder(ctx)
        .build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    val currentApprover = mission.participants.first { it.identifier == "371396_0" }
    val notCurrentApprover = mission.participants.first { it.identifier == "393201_0" }
    AirDataTheme {
        MissionApprovalScreen(
            imageLoader = imageLoader,
            identifier = currentApprover.identifier,
            mission = mission.copy(
                approvalStatus = "Pending Approval",
                approval = mission.approval?.copy(
                    isApprovalComplete = true,
                    approvalRecords = listOf(
                        ApprovalRecord(approver = currentApprover, status = "Pending"),
                        ApprovalRecord(
                            approver = notCurrentApprover,
                            status = "Pending"
                        )
                    )
                )
            ),
            backIconClicked = {},
            isRefreshing = false,
            onApprovalAction = { _, _, _ -> },
        )
    }
}

/**
 * The current approver's own record is "More info requested" while the other approver is still
 * Pending.
 */
@Preview
@Composable
fun Preview_ApproverInfoRequestedNeedsAction() {
    val ctx = LocalContext.current
    AndroidThreeTen.init(ctx)
    val imageLoader = ImageLoader.Builder(ctx)
        .build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    val currentApprover = mission.participants.first { it.identifier == "371396_0" }
    val notCurrentApprover = mission.participants.first { it.identifier == "393201_0" }
    AirDataTheme {
        MissionApprovalScreen(
            imageLoader = imageLoader,
            identifier = currentApprover.identifier,
            mission = mission.copy(
                approvalStatus = "Pending Approval",
                approval = mission.approval?.copy(
                    isApprovalComplete = true,
                    approvalRecords = listOf(
                        ApprovalRecord(
                            approver = currentApprover,
                            status = "More info requested"
                        ),
                        ApprovalRecord(
                            approver = notCurrentApprover,
                            status = "Pending"
                        )
                    )
                )
            ),
            backIconClicked = {},
            isRefreshing = false,
            onApprovalAction = { _, _, _ -> },
        )
    }
}

/**
 * This is the reverse of the previous preview: the other approver asked for more info and the
 * current approver is still Pending.
 */
@Preview
@Composable
fun Preview_ApproverMoreInfoRequired() {
    val ctx = LocalContext.current
    AndroidThreeTen.init(ctx)
    val imageLoader = ImageLoader.Builder(ctx)
        .build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    val currentApprover = mission.participants.first { it.identifier == "371396_0" }
    val notCurrentApprover = mission.participants.first { it.identifier == "393201_0" }
    AirDataTheme {
        MissionApprovalScreen(
            imageLoader = imageLoader,
            identifier = currentApprover.identifier,
            mission = mission.copy(
                approvalStatus = "Pending Approval",
                approval = mission.approval?.copy(
                    isApprovalComplete = true,
                    approvalRecords = listOf(
                        ApprovalRecord(
                            approver = currentApprover,
                            status = "Pending"
                        ),
                        ApprovalRecord(
                            approver = notCurrentApprover,
                            status = "More info requested"
                        )
                    )
                )
            ),
            backIconClicked = {},
            isRefreshing = false,
            onApprovalAction = { _, _, _ -> },
        )
    }
}
