/*
 * Data class for one typed event of a trip; deliveryId, notes, estimatedFrom/To, position and
 * stoppedMinutes may each be null.
 */
package com.renvafen.tms.domain.model

data class TmsEvent(
    val id: Int,
    val tripId: Int,
    val deliveryId: Int?,
    val eventType: EventType,
    val notes: String?,
    val estimatedFrom: String?,
    val estimatedTo: String?,
    val lat: Double?,
    val lng: Double?,
    val stoppedMinutes: Int?,
    val createdAt: Long,
    val isSynced: Boolean
)
