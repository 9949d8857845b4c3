/*
 * Error result whose defaults mark failure: code -1, success false, no retry.
 */
package com.brivevia.uav.core.common.models

data class ApiError(
    val code: Int = -1,
    val error: String,
    val success: Boolean = false,
    val shouldRetry: Boolean = false,
)
