package com.renvafen.tms.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One GPS fix recorded while a trip's route is active; createdAt is stored as capturedAt, the
 * column TrackPointDao orders by.
 */
@Entity(tableName = "track_points")
data class TrackPointEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val tripId: Int,
    val lat: Double,
    val lng: Double,
    val speed: Float,
    val bearing: Float,
    val accuracy: Float,
    val altitude: Double,
    @ColumnInfo(name = "capturedAt") val createdAt: Long = System.currentTimeMillis(),
    val isSynced: Boolean = false
)
