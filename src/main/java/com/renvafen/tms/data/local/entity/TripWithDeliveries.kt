/*
 * Room loads a trip together with every delivery whose tripId equals the trip's id.
 */
package com.renvafen.tms.data.local.entity

import androidx.room.Embedded
import androidx.room.Relation

data class TripWithDeliveries(
    @Embedded val trip: TripEntity,
    @Relation(parentColumn = "id", entityColumn = "tripId")
    val deliveries: List<DeliveryEntity>
)
