/*
 * Pairs a user with an approval status and an optional status_en value.
 */
package com.brivevia.uav.core.common.models

data class ApprovalRecord(
    val user: User,
    val status: String,
    val status_en: String? = null,
)
