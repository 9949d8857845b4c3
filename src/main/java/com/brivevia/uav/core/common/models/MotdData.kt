package com.brivevia.uav.core.common.models

/**
 * Represents the data structure for a Message of the Day (MotD).
 *
 * @param html The HTML content of the message.
 * @param epoch The timestamp of the message.
 * @param category The category of the MotD.
 * @param mode The display mode of the MotD.
 */
data class MotdData(
    val html: String?,
    val epoch: Long,
    val category: String?,
    val mode: String?
)
