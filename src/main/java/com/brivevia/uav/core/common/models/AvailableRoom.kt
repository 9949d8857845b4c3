/*
 * Describes a room read from JSON with snake_case keys, with an enabled flag and selection value,
 * and can be reduced to a SavedSharedRoom holding only user id, room id and name.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableRoom(
    val userId: String = "-1",

    @Json(name = "room_id")
    val roomId: String,
    @Json(name = "room_name")
    val roomName: String,
    @Json(name = "live_count")
    val liveCount: Int,
    @Json(name = "open_to_all")
    val openToAll: Int,
    @Json(name = "replaces_main_room")
    val replacesMainRoom: Int,
    @Json(name = "is_default")
    val isDefault: Int,
    val created: Long,

    val enabled: Boolean = true,
    val selected: Long? = 0L,
)

/**
 * Counts, flags and timestamps are dropped, and userId stays "-1" unless the caller set it.
 */
fun AvailableRoom.toStreamToRoom(): SavedSharedRoom {
    return SavedSharedRoom(this.userId, this.roomId, this.roomName)
}
