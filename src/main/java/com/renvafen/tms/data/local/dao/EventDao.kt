package com.renvafen.tms.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.renvafen.tms.data.local.entity.EventEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the events table, the append-only trace used for sync and timelines.
 */
@Dao
interface EventDao {

    /**
     * Plain insert with no conflict strategy, so a duplicate primary key throws; returns the new
     * rowid.
     */
    @Insert
    suspend fun insertEvent(event: EventEntity): Long

    @Query("SELECT * FROM events WHERE isSynced = 0")
    suspend fun getUnsyncedEvents(): List<EventEntity>

    @Query("UPDATE events SET isSynced = 1 WHERE id = :id")
    suspend fun markAsSynced(id: Int)

    // ── Queries de trazabilidad ──────────────────────────────────────────

    /** Todos los eventos de un viaje, ordenados por fecha. */
    @Query("SELECT * FROM events WHERE tripId = :tripId ORDER BY createdAt ASC")
    fun getTripEvents(tripId: Int): Flow<List<EventEntity>>

    /** Eventos de una entrega específica, ordenados por fecha. */
    @Query("SELECT * FROM events WHERE deliveryId = :deliveryId ORDER BY createdAt ASC")
    fun getDeliveryEvents(deliveryId: Int): Flow<List<EventEntity>>

    /** Eventos de TODAS las entregas de un viaje dado. */
    @Query("SELECT * FROM events WHERE deliveryId IN (SELECT id FROM deliveries WHERE tripId = :tripId) ORDER BY deliveryId, createdAt ASC")
    fun getDeliveryEventsForTrip(tripId: Int): Flow<List<EventEntity>>

    /** Conteo de eventos por viaje (una sola query). */
    @Query("SELECT tripId, COUNT(*) as count FROM events WHERE tripId IS NOT NULL GROUP BY tripId")
    fun getTripEventCounts(): Flow<List<TripEventCount>>

    /** Conteo de eventos por entrega de un viaje, sin fotos, firmas ni novedades (una sola query). */
    @Query("SELECT e.deliveryId, COUNT(*) as count FROM events e INNER JOIN deliveries d ON e.deliveryId = d.id WHERE d.tripId = :tripId AND e.eventType NOT IN ('PHOTO_ATTACHMENT','INCIDENT_REPORTED','DOCUMENT_PHOTO_ADDED','SIGNATURE_CAPTURED','NOVEDAD_REPORTED','NOVEDAD_PHOTO_ADDED') GROUP BY e.deliveryId")
    fun getDeliveryEventCounts(tripId: Int): Flow<List<DeliveryEventCount>>

    /** Todos los eventos TRIP_LEVEL de todos los viajes. */
    @Query("SELECT * FROM events WHERE deliveryId IS NULL AND tripId IS NOT NULL AND eventType IN ('INICIO_RECORRIDO','LOADING_FINISHED','FIN_RECORRIDO') ORDER BY tripId, createdAt ASC")
    fun getAllTripLevelEvents(): Flow<List<EventEntity>>

    /**
     * Only trip-level start and finish events are returned, ordered by trip and then time, so
     * callers can pair each trip's start with its finish.
     */
    @Query("""
        SELECT e.tripId, e.eventType, e.createdAt
        FROM events e
        WHERE e.deliveryId IS NULL AND e.tripId IS NOT NULL AND e.eventType IN ('INICIO_RECORRIDO','FIN_RECORRIDO')
        ORDER BY e.tripId, e.createdAt ASC
    """)
    /**
     * Emits again whenever the events table changes.
     */
    fun getAllRouteEvents(): Flow<List<RouteEventRow>>

    @Query("""
        SELECT e.tripId, e.eventType, e.createdAt
        FROM events e
        WHERE e.deliveryId IS NULL AND e.tripId = :tripId AND e.eventType IN ('INICIO_RECORRIDO','FIN_RECORRIDO')
        ORDER BY e.createdAt ASC
    """)
    /**
     * Same filter as getAllRouteEvents, but for one trip only.
     */
    fun getTripRouteEvents(tripId: Int): Flow<List<RouteEventRow>>

    @Query("""
        SELECT e.tripId, e.eventType, e.createdAt
        FROM events e
        WHERE e.deliveryId IS NULL AND e.tripId = :tripId AND e.eventType IN ('INICIO_RECORRIDO','FIN_RECORRIDO')
        ORDER BY e.createdAt ASC
    """)
    /**
     * One-shot version of getTripRouteEvents for callers that do not observe changes.
     */
    suspend fun getTripRouteEventsOnce(tripId: Int): List<RouteEventRow>
}
