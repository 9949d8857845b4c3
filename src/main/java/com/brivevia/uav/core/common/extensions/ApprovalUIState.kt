package com.brivevia.uav.core.common.extensions

/**
 * Produced by resolveUiState. Each case maps to one combination of mission status, approver role
 * and info requests.
 */
sealed interface ApprovalUIState {

    // Mission New/Pending + No approval requested
    data object NoApprovalRequested : ApprovalUIState

    // Mission New/Pending + User is NOT an approver + Approval has been requested
    data object NonApproverApprovalRequested : ApprovalUIState

    // Mission New/Pending + User is NOT an approver + Approval requested + More info required
    data object NonApproverMoreInfoRequired : ApprovalUIState

    // Mission New/Pending + User is an approver + More info not required
    data object ApproverNeedsAction : ApprovalUIState

    // Mission New/Pending + User is an approver + ONLY WHEN user requested more info
    data object ApproverInfoRequestedNeedsAction : ApprovalUIState

    // Mission New/Pending + User is an approver + Another approver requested more info
    data object ApproverMoreInfoRequired : ApprovalUIState

    /**
     * The user's own record is ACCEPTED and the mission is not REJECTED.
     */
    data object ApproverStatusApproved : ApprovalUIState

    /**
     * Mission REJECTED and the user's own record is REJECTED.
     */
    data object ApproverStatusRejected : ApprovalUIState

    // Mission Approved + User has no accepted approver status
    data object NoActionMissionApproved : ApprovalUIState

    // Mission Rejected + User has no rejected approver status
    data object NoActionMissionRejected : ApprovalUIState

    data object Unknown : ApprovalUIState
}
