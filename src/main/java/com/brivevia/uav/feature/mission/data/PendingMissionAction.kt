/*
 * Room row for a mission action kept locally; Room assigns id on insert, and createdAt, set when
 * the object is built, is the order every DAO query sorts by.
 */
package com.brivevia.uav.feature.mission.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pending_mission_actions")
data class PendingMissionAction(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val missionHash: String,
    val action: String,
    val clientTimestamp: Long,
    val datetimeOffset: Int,
    val latitude: Double,
    val longitude: Double,
    val createdAt: Long = System.currentTimeMillis()
)
