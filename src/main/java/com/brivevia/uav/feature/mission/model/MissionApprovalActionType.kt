/*
 * Approval action codes held as strings; only PROVIDE_INFO is non-numeric.
 */
package com.brivevia.uav.feature.mission.model

object MissionApprovalActionType {
    const val PROVIDE_INFO = "INFO"
    const val APPROVE = "2"
    const val REJECT = "3"
    const val REQUEST_MORE_INFO = "4"
}
