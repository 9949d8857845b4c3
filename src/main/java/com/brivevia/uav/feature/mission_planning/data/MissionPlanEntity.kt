package com.brivevia.uav.feature.mission_planning.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One persisted mission plan, keyed by `userId`.
 *
 * @property userId               AirData user id.
 * @property missionHash          Server-issued id; null until set.
 * @property clientRequestId      Client-minted request id.
 * @property createdAtEpochMillis Row creation timestamp.
 * @property lastServerResponseJson Last server response as JSON; null until set.
 * @property checklistStateJson   Checklist state as `PersistedChecklistState`
 *                                JSON; null until set.
 * @property hasUserEdits         True once the user has edited the plan locally.
 */
@Entity(tableName = "mission_plan_in_process")
data class MissionPlanEntity(
    @PrimaryKey val userId: String,
    val missionHash: String? = null,
    val clientRequestId: String,
    val createdAtEpochMillis: Long,
    val lastServerResponseJson: String? = null,
    val checklistStateJson: String? = null,
    val hasUserEdits: Boolean = false,
)
