/*
 * Room access to the mission_plan_in_process table, where userId selects a user's plan: a Flow for
 * watching it, a one-shot read, an upsert that replaces on conflict, and a delete.
 */
package com.brivevia.uav.feature.mission_planning.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface MissionPlanDao {
    /**
     * Emits null while the user has no row, including after deleteForUser removes it.
     */
    @Query("SELECT * FROM mission_plan_in_process WHERE userId = :userId")
    fun observeForUser(userId: String): Flow<MissionPlanEntity?>

    @Query("SELECT * FROM mission_plan_in_process WHERE userId = :userId")
    suspend fun getForUser(userId: String): MissionPlanEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: MissionPlanEntity)

    @Query("DELETE FROM mission_plan_in_process WHERE userId = :userId")
    suspend fun deleteForUser(userId: String)
}
