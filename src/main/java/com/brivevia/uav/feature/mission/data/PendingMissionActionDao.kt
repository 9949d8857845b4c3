/*
 * Room DAO over the pending_mission_actions table: rows are inserted, read oldest first by
 * createdAt, and removed by id or all at once, while the Flow queries emit again whenever the
 * table changes.
 */
package com.brivevia.uav.feature.mission.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PendingMissionActionDao {
    /**
     * The default conflict strategy aborts; a row passed with id 0 gets a newly generated key.
     */
    @Insert
    suspend fun insert(action: PendingMissionAction)

    @Query("SELECT * FROM pending_mission_actions ORDER BY createdAt ASC")
    suspend fun getAllOrdered(): List<PendingMissionAction>

    @Query("SELECT * FROM pending_mission_actions WHERE missionHash = :missionHash ORDER BY createdAt ASC")
    suspend fun getByMissionHash(missionHash: String): List<PendingMissionAction>

    /**
     * Deleting an id that is not stored changes nothing.
     */
    @Query("DELETE FROM pending_mission_actions WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM pending_mission_actions")
    suspend fun deleteAll()

    @Query("SELECT * FROM pending_mission_actions WHERE missionHash = :missionHash ORDER BY createdAt ASC")
    fun observeByMissionHash(missionHash: String): Flow<List<PendingMissionAction>>

    @Query("SELECT * FROM pending_mission_actions ORDER BY createdAt ASC")
    fun observeAll(): Flow<List<PendingMissionAction>>
}
