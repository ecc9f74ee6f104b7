package com.renvafen.tms.domain.repository

import com.renvafen.tms.domain.model.EventType
import com.renvafen.tms.domain.model.TmsEvent
import com.renvafen.tms.domain.model.TripRouteState
import kotlinx.coroutines.flow.Flow

/**
 * Map-returning flows are keyed by delivery id or trip id; a null value means that key has no
 * event or state.
 */
interface EventRepository {
    fun getTripEvents(tripId: Int): Flow<List<TmsEvent>>
    fun getDeliveryEvents(deliveryId: Int): Flow<List<TmsEvent>>
    /**
     * stoppedMinutes defaults to null, so callers that don't track stops can omit it.
     */
    suspend fun reportEvent(
        tripId: Int,
        deliveryId: Int?,
        eventType: EventType,
        notes: String?,
        estimatedFrom: String?,
        estimatedTo: String?,
        lat: Double?,
        lng: Double?,
        stoppedMinutes: Int? = null
    )
    // Returns count of events per delivery of a trip
    fun getDeliveryEventCounts(tripId: Int): Flow<Map<Int, Int>>
    // Returns per-delivery the most recent event
    fun getDeliveryLatestEvents(tripId: Int): Flow<Map<Int, TmsEvent?>>
    // Returns count of events per trip
    fun getTripEventCounts(): Flow<Map<Int, Int>>
    // Returns per-trip the most recent event
    fun getAllTripLatestEvents(): Flow<Map<Int, TmsEvent>>
    /**
     * Estado del recorrido de un viaje. Reactivo.
     */
    fun getTripRouteState(tripId: Int): Flow<TripRouteState>
    /**
     * Lectura única (one-shot) del estado del recorrido.
     */
    suspend fun getTripRouteStateOnce(tripId: Int): TripRouteState
    /**
     * Estado del recorrido de todos los viajes, por id de viaje.
     */
    fun getAllTripRouteStates(): Flow<Map<Int, TripRouteState>>
}
