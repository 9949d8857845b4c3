package com.brivevia.uav.feature.manual_flight.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brivevia.uav.core.common.states.ManualFlightLogState

@Dao
interface ManualFlightDao {

    /**
     * An insert with an existing id replaces that row instead of failing; returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertManualFlightLog(flightLog: ManualFlightLogState): Long

    @Update
    suspend fun updateManualFlightLog(flightLog: ManualFlightLogState)

    @Query("SELECT * FROM manual_flight_log_state WHERE id = :id")
    suspend fun getManualFlightLogById(id: Long): ManualFlightLogState?

    @Query("DELETE FROM manual_flight_log_state")
    suspend fun deleteAllManualFlightLogState()

    @Query("SELECT * FROM manual_flight_log_state")
    suspend fun getAllManualFlightLogs(): List<ManualFlightLogState>

    @Query(
        """
        SELECT *
        FROM manual_flight_log_state
        WHERE userId = :userId
        AND status = :status
        ORDER BY id DESC
        LIMIT 1
    """
    )
    /**
     * The newest (highest id) match wins when several exist; null when none.
     */
    suspend fun getInProcessFlightLogForUser(
        userId: String,
        status: String = "IN_PROCESS"
    ): ManualFlightLogState?

    @Query(
        """
        UPDATE manual_flight_log_state
        SET retryCount = :retryCount, error = :error
        WHERE id = :flightLogId
    """
    )
    /**
     * Overwrites error; omitting error stores the default text.
     */
    suspend fun updateRetryCount(flightLogId: Long, retryCount: Int, error: String? = "Unknown Error")

    /**
     * Only deletes flight logs that are marked IN_PROCESS
     * and belong specifically to the given user.
     */
    @Query(
        """
        DELETE FROM manual_flight_log_state
        WHERE userId = :userId
        AND status = 'IN_PROCESS'
    """
    )
    /**
     * Returns the deleted row count, 0 when nothing matched.
     */
    suspend fun deleteInProgressManualFlightForUser(
        userId: String
    ): Int

    /**
     * Returns flight logs eligible for sync (bulk or retry), based on workflow state and retry constraints.
     */
    @Query(
        """
        SELECT * 
        FROM manual_flight_log_state
        WHERE userId = :userId
        AND status IN (:statuses)
        AND endTimeEpoch IS NOT NULL
        AND retryCount < :maxRetries
        ORDER BY endTimeEpoch DESC
    """
    )
    /**
     * Logs without endTimeEpoch are never returned; by default a log stays eligible through
     * retryCount 9 and drops out at 10.
     */
    suspend fun getFlightLogsEligibleForSync(
        userId: String,
        maxRetries: Int = 10,
        statuses: List<String> = listOf("IN_QUEUE", "FAILED")
    ): List<ManualFlightLogState>

}
