/*
 * Stores one novedad for a delivery within a trip as a Room row, with returned product details,
 * coordinates, photo URIs and a sync flag. Deleting either the delivery or the trip also deletes
 * the row.
 */
package com.renvafen.tms.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Both foreign keys must point at rows that already exist, so the delivery and the trip must be
 * stored before the novedad. Each key column is indexed.
 */
@Entity(
    tableName = "novedades",
    foreignKeys = [
        ForeignKey(
            entity = DeliveryEntity::class,
            parentColumns = ["id"],
            childColumns = ["deliveryId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = TripEntity::class,
            parentColumns = ["id"],
            childColumns = ["tripId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("deliveryId"), Index("tripId")]
)
data class NovedadEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val deliveryId: Int,
    val tripId: Int,
    val motivo: String,
    val description: String?,
    val returnedProduct: String?,
    val returnedQty: Int?,
    val lat: Double?,
    val lng: Double?,
    val photoUris: String = "[]",  // JSON array de URIs de fotos
    val createdAt: Long,
    val tipoRetorno: String = "",
    val isSynced: Boolean = false,
    val serverId: Int? = null       // ID asignado por el servidor
)
