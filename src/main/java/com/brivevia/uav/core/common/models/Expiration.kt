/*
 * Describes an expiry moment as an epoch value plus formatted time, date and timezone.
 */
package com.brivevia.uav.core.common.models

data class Expiration(
    val timeEpoch: Long,
    val formattedTime: String,
    val formattedDate: String,
    val timezoneName: String
)
