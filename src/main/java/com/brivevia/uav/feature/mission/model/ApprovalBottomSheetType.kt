package com.brivevia.uav.feature.mission.model

// Approval-specific bottom sheet types
sealed class ApprovalBottomSheetType {
    /**
     * This is the only subtype, so a when over this class needs one branch.
     */
    object ApproveRejectRequestChanges : ApprovalBottomSheetType()
}
