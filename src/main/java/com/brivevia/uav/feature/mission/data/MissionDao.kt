/*
 * Room queries for each user's cached missions. Missions are listed newest first by createdAt,
 * either as an observed Flow or as a single read. One mission can be looked up by its hash.
 * Inserts use REPLACE, so a row whose primary key already exists is overwritten.
 */
package com.brivevia.uav.feature.mission.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.brivevia.uav.core.common.models.Mission
import kotlinx.coroutines.flow.Flow

@Dao
interface MissionDao {

    @Query("SELECT * FROM missions WHERE userId = :userId ORDER BY createdAt DESC")
    fun getAllMissions(userId: String): Flow<List<Mission>>

    /** One-shot mission list without a Flow. */
    @Query("SELECT * FROM missions WHERE userId = :userId ORDER BY createdAt DESC")
    suspend fun getAllMissionsOnce(userId: String): List<Mission>

    /**
     * Returns null when no row matches both the user and the hash.
     */
    @Query("SELECT * FROM missions WHERE userId = :userId AND missionHash = :missionHash LIMIT 1")
    suspend fun getMissionByHash(userId: String, missionHash: String): Mission?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMission(mission: Mission)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMissions(missions: List<Mission>)

    @Query("DELETE FROM missions WHERE userId = :userId")
    suspend fun deleteAllMissions(userId: String)

    /**
     * Replaces the user's cached missions with the given list.
     */
    @Transaction
    suspend fun replaceAllMissions(userId: String, missions: List<Mission>) {
        // Both steps run in one transaction, so observers of getAllMissions never see the empty
        // table between the delete and the insert. Passing an empty list leaves the user with no
        // cached missions.
        deleteAllMissions(userId)
        insertMissions(missions)
    }
}
