/*
 * Stores one trip event as a Room row, with an optional delivery link, estimated window,
 * coordinates, a creation time set when the object is built, and a sync flag that starts false.
 */
package com.renvafen.tms.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The cascade means deleting a trip also deletes its events, and the tripId index keeps those
 * deletes and per-trip queries from scanning the whole table.
 */
@Entity(
    tableName = "events",
    foreignKeys = [ForeignKey(
        entity = TripEntity::class,
        parentColumns = ["id"],
        childColumns = ["tripId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("tripId")]
)
data class EventEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val tripId: Int,
    val deliveryId: Int? = null,
    val eventType: String,
    val notes: String? = null,
    val estimatedFrom: String? = null,
    val estimatedTo: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val stoppedMinutes: Int? = null,  // minutos efectivamente parado
    val createdAt: Long = System.currentTimeMillis(),
    val isSynced: Boolean = false
)
