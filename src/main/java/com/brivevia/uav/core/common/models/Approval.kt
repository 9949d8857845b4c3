/*
 * Groups approval flags with per-user approval records and a history log.
 */
package com.brivevia.uav.core.common.models

data class Approval(
    val requested: Boolean,
    val required: Boolean,
    val records: List<ApprovalRecord>,
    val approvalHistory: List<ApprovalLog>
)
