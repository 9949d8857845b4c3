/*
 * Room queries for the drone and battery tables, with the same set of reads, bulk inserts and
 * per-user replacement for each. Reads sort by name regardless of case. The replace methods run
 * the user's delete and a REPLACE insert inside one transaction, so other readers never see the
 * table between the two steps.
 */
package com.brivevia.uav.feature.equipment.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone

@Dao
interface EquipmentDao {

    /**
     * COLLATE NOCASE makes "alpha" sort before "Bravo"; a plain binary order would put it after.
     */
    @Query("SELECT * FROM drone ORDER BY name COLLATE NOCASE")
    suspend fun getAllDrones(): List<Drone>

    @Query("SELECT * FROM drone WHERE id = :id LIMIT 1")
    suspend fun getDroneById(id: String): Drone?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDrones(drones: List<Drone>)

    @Query("DELETE FROM drone WHERE userUniqueId = :userId")
    suspend fun deleteDronesForUser(userId: String)

    /**
     * Rows of this user that are missing from the new list disappear, and incoming rows overwrite
     * any conflicting rows. An empty list leaves the user with none. If the insert throws, the
     * delete is rolled back.
     */
    @Transaction
    suspend fun replaceDronesForUser(userId: String, drones: List<Drone>) {
        deleteDronesForUser(userId)
        insertDrones(drones)
    }

    @Query("SELECT * FROM drone WHERE userUniqueId = :userUniqueId ORDER BY name COLLATE NOCASE")
    suspend fun getDronesForUser(userUniqueId: String): List<Drone>

    @Query("SELECT * FROM battery ORDER BY name COLLATE NOCASE")
    suspend fun getAllBatteries(): List<Battery>

    @Query("SELECT * FROM battery WHERE id = :id LIMIT 1")
    suspend fun getBatteryById(id: String): Battery?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBatteries(batteries: List<Battery>)

    @Query("DELETE FROM battery WHERE userUniqueId = :userId")
    suspend fun deleteBatteriesForUser(userId: String)

    /**
     * This has the same delete-then-insert transaction as replaceDronesForUser, applied to the
     * battery table.
     */
    @Transaction
    suspend fun replaceBatteriesForUser(userId: String, batteries: List<Battery>) {
        deleteBatteriesForUser(userId)
        insertBatteries(batteries)
    }

    @Query("SELECT * FROM battery WHERE userUniqueId = :userUniqueId ORDER BY name COLLATE NOCASE")
    suspend fun getBatteriesForUser(userUniqueId: String): List<Battery>
}
