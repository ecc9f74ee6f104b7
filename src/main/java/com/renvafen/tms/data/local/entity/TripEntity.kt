package com.renvafen.tms.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the server's trip id; trips created on the device use negative ids. driverId holds the
 * driver's cédula (column driverCedula) and startDate the scheduled date (column scheduledDate),
 * the names TripDao queries by.
 */
@Entity(tableName = "trips")
data class TripEntity(
    @PrimaryKey val id: Int,
    val projectId: String,
    @ColumnInfo(name = "driverCedula") val driverId: String,
    val status: String,
    val localStatus: String,
    @ColumnInfo(name = "scheduledDate") val startDate: String,
    val endDate: String,
    val tripType: String,
    val comments: String?,
    val uploadDateHour: String?,
    val lastSyncAt: Long = System.currentTimeMillis(),
    val isSynced: Boolean = true
)
