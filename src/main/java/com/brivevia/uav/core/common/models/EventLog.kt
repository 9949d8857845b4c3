/*
 * Records one logged event, the user who caused it, and its time.
 */
package com.brivevia.uav.core.common.models

/**
 * The time is kept twice, as an epoch number and as display text.
 */
data class EventLog(
    val eventMessage: String,
    val byUserName: String,
    val eventTimeEpoch: Long,
    val formattedEventTime: String
)
