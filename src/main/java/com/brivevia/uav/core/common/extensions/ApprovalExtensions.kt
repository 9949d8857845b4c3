package com.brivevia.uav.core.common.extensions

import com.brivevia.uav.core.common.models.Approval

/**
 * A null string goes to fromString as is.
 */
fun String?.toMissionStatus(): MissionStatus? = MissionStatus.fromString(this)
fun String?.toApproverStatus(): ApproverStatus? = ApproverStatus.fromString(this)

/**
 * Checks if more info was requested by the current user.
 *
 * @param currentUserId The current user's ID
 * @return true ONLY if the current user requested more info
 */
fun Approval?.isMoreInfoRequestedByUser(currentUserId: String?): Boolean {
    // Null receiver, null records or null user ID all give false.
    if (currentUserId == null) return false
    return this?.records?.any {
        it.user.identifier == currentUserId &&
                it.status.toApproverStatus() == ApproverStatus.REQUEST_INFO
    } ?: false
}

/**
 * Checks if the current user is an approver for this mission.
 *
 * @param currentUserId The current user's ID
 * @return true if the current user is listed as an approver
 */
fun Approval?.isUserApprover(currentUserId: String?): Boolean {
    if (currentUserId == null) return false
    return this?.records?.any { it.user.identifier == currentUserId } ?: false
}

/**
 * True if any approver, not just the current user, asked for more info.
 */
fun Approval.isMoreInfoNeeded(): Boolean {
    return records.any { it.status.toApproverStatus() == ApproverStatus.REQUEST_INFO }
}

/**
 * Get the current user's approver status.
 *
 * @param currentUserId The current user's ID
 * @return The approver's status, or null if user is not an approver
 */
fun Approval.usersApproverStatus(currentUserId: String?): ApproverStatus? {
    // Uses only the first record for the user. An unparseable status gives null, the same as not
    // being an approver.
    if (currentUserId == null) return null
    return records.firstOrNull { it.user.identifier == currentUserId }?.status?.toApproverStatus()
}

/**
 * Same test as isMoreInfoRequestedByUser, but the receiver must be non-null.
 */
fun Approval.currentUserRequestedMoreInfo(currentUserId: String?): Boolean {
    if (currentUserId == null) return false
    return records.any {
        it.user.identifier == currentUserId &&
                it.status.toApproverStatus() == ApproverStatus.REQUEST_INFO
    }
}

/**
 * Resolves the approval UI state using the COMPLETE Approval model.
 *
 * @param missionStatus The mission's current status
 * @param currentUserId The current user's ID
 */
fun Approval.resolveUiState(
    missionStatus: MissionStatus?,
    currentUserId: String?
): ApprovalUIState {

    // Only NEW and PENDING without an accepted own record get past this when. A null status takes
    // the else branch.
    when (missionStatus) {

        // ───────────────────────────────────────────────────────────────
        // NEW / PENDING → Approval flow can happen
        // ───────────────────────────────────────────────────────────────
        MissionStatus.NEW -> Unit

        MissionStatus.PENDING -> {
            if (usersApproverStatus(currentUserId) == ApproverStatus.ACCEPTED) {
                return ApprovalUIState.ApproverStatusApproved
            }
        }

        // ───────────────────────────────────────────────────────────────
        // REJECTED MISSION
        // ───────────────────────────────────────────────────────────────
        MissionStatus.REJECTED -> {
            if (usersApproverStatus(currentUserId) == ApproverStatus.REJECTED) {
                return ApprovalUIState.ApproverStatusRejected
            }

            return ApprovalUIState.NoActionMissionRejected
        }

        // ───────────────────────────────────────────────────────────────
        // APPROVED OR ANY OTHER MISSION STATUS
        // ───────────────────────────────────────────────────────────────
        else -> {
            // If you were an approver → show approver status
            if (usersApproverStatus(currentUserId) == ApproverStatus.ACCEPTED) {
                return ApprovalUIState.ApproverStatusApproved
            }

            return ApprovalUIState.NoActionMissionApproved
        }
    }

    // From here the mission is NEW or PENDING.
    if (!requested) return ApprovalUIState.NoApprovalRequested

    val isApprover = isUserApprover(currentUserId)
    val moreInfoNeeded = isMoreInfoNeeded()

    // Non-approvers see whether any approver asked for more info.
    if (!isApprover) {
        return if (moreInfoNeeded)
            ApprovalUIState.NonApproverMoreInfoRequired
        else
            ApprovalUIState.NonApproverApprovalRequested
    }

    if (!moreInfoNeeded)
        return ApprovalUIState.ApproverNeedsAction

    // When several approvers asked, the current user's own request takes priority.
    return if (currentUserRequestedMoreInfo(currentUserId))
        ApprovalUIState.ApproverInfoRequestedNeedsAction
    else
        ApprovalUIState.ApproverMoreInfoRequired
}
