/*
 * Carries one chat entry: sender, raw epoch time, preformatted time/date text and timezone name.
 */
package com.brivevia.uav.core.common.models

data class ChatMessage(
    val user: User,
    val timeEpoch: Long,
    val formattedTime: String,
    val formattedDate: String,
    val timezoneName: String,
    val message: String
)
