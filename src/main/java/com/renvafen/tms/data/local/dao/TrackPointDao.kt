/*
 * Records track points per trip, ordered by capturedAt. getUnsynced yields points still at
 * isSynced = 0 across all trips, and markSynced flags a batch by id in one UPDATE.
 */
package com.renvafen.tms.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.renvafen.tms.data.local.entity.TrackPointEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TrackPointDao {

    @Insert
    suspend fun insert(point: TrackPointEntity)

    @Query("SELECT * FROM track_points WHERE tripId = :tripId ORDER BY capturedAt ASC")
    fun getForTrip(tripId: Int): Flow<List<TrackPointEntity>>

    @Query("SELECT * FROM track_points WHERE tripId = :tripId ORDER BY capturedAt ASC")
    suspend fun getForTripOnce(tripId: Int): List<TrackPointEntity>

    @Query("SELECT * FROM track_points WHERE isSynced = 0 ORDER BY capturedAt ASC")
    suspend fun getUnsynced(): List<TrackPointEntity>

    @Query("SELECT COUNT(*) FROM track_points WHERE tripId = :tripId")
    suspend fun getCountForTrip(tripId: Int): Int

    /**
     * An empty ids list updates no rows.
     */
    @Query("UPDATE track_points SET isSynced = 1 WHERE id IN (:ids)")
    suspend fun markSynced(ids: List<Int>)
}
