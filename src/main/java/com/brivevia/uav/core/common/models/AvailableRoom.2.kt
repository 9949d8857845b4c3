package com.brivevia.uav.core.common.models

/**
 * Only userId, enabled and selected have defaults. The adapter's mask bits 0, 8 and 9 follow these
 * parameter positions, so reordering them breaks it.
 */
data class AvailableRoom(
    val userId: String = "",
    val roomId: String,
    val roomName: String,
    val liveCount: Int,
    val openToAll: Int,
    val replacesMainRoom: Int,
    val isDefault: Int,
    val created: Long,
    val enabled: Boolean = false,
    val selected: Long? = null
)

fun AvailableRoom.toStreamToRoom(): SavedSharedRoom {
    return SavedSharedRoom(this.userId, this.roomId, this.roomName)
}
