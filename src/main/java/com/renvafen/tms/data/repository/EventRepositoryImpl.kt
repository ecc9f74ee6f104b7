package com.renvafen.tms.data.repository

import com.renvafen.tms.data.local.dao.EventDao
import com.renvafen.tms.data.local.dao.RouteEventRow
import com.renvafen.tms.data.local.entity.EventEntity
import com.renvafen.tms.domain.model.EventType
import com.renvafen.tms.domain.model.TmsEvent
import com.renvafen.tms.domain.model.TripRouteState
import com.renvafen.tms.domain.repository.EventRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EventRepositoryImpl @Inject constructor(
    private val eventDao: EventDao
) : EventRepository {

    override fun getTripEvents(tripId: Int): Flow<List<TmsEvent>> =
        eventDao.getTripEvents(tripId).map { list -> list.map { it.toDomain() } }

    override fun getDeliveryEvents(deliveryId: Int): Flow<List<TmsEvent>> =
        eventDao.getDeliveryEvents(deliveryId).map { list -> list.map { it.toDomain() } }

    /**
     * associate keeps the last pair for a repeated key, so if two count rows share tripId 7 with
     * counts 3 then 5, the map holds 7 to 5.
     */
    override fun getTripEventCounts(): Flow<Map<Int, Int>> =
        eventDao.getTripEventCounts().map { list ->
            list.associate { it.tripId to it.count }
        }

    /**
     * Keyed by delivery with the same last-pair-wins rule. A delivery with no count row has no
     * entry, so callers must default missing keys.
     */
    override fun getDeliveryEventCounts(tripId: Int): Flow<Map<Int, Int>> =
        eventDao.getDeliveryEventCounts(tripId).map { list ->
            list.associate { it.deliveryId to it.count }
        }

    /**
     * Each delivery keeps the last row of its group: the DAO returns rows oldest first, so that is
     * the latest event. The !! throws if any row in the list has a null deliveryId.
     */
    override fun getDeliveryLatestEvents(tripId: Int): Flow<Map<Int, TmsEvent>> =
        eventDao.getDeliveryEventsForTrip(tripId).map { entities ->
            entities
                .groupBy { it.deliveryId!! }
                .mapValues { (_, list) -> list.last().toDomain() }
        }

    /**
     * Same last-of-group rule as above, keyed by trip, so a trip with no trip-level events has no
     * entry in the map.
     */
    override fun getAllTripLatestEvents(): Flow<Map<Int, TmsEvent>> =
        eventDao.getAllTripLevelEvents().map { entities ->
            entities.groupBy { it.tripId }.mapValues { (_, list) -> list.last().toDomain() }
        }

    /**
     * Grouping happens before building, so a trip with no route rows has no entry at all rather
     * than an empty state.
     */
    override fun getAllTripRouteStates(): Flow<Map<Int, TripRouteState>> =
        eventDao.getAllRouteEvents().map { rows -> buildRouteStateMap(rows) }

    override fun getTripRouteState(tripId: Int): Flow<TripRouteState> =
        eventDao.getTripRouteEvents(tripId).map { rows -> buildRouteState(rows) }

    /**
     * Reads once without a Flow but applies the same builder, so its result matches what
     * getTripRouteState would emit at that moment.
     */
    override suspend fun getTripRouteStateOnce(tripId: Int): TripRouteState =
        buildRouteState(eventDao.getTripRouteEventsOnce(tripId))

    /**
     * groupBy keeps the arrival order of rows within each trip, which the first-match lookups in
     * buildRouteState depend on.
     */
    private fun buildRouteStateMap(rows: List<RouteEventRow>): Map<Int, TripRouteState> =
        rows.groupBy { it.tripId }.mapValues { (_, tripRows) -> buildRouteState(tripRows) }

    // The route only counts as ended when the end event comes after the start event.
    private fun buildRouteState(rows: List<RouteEventRow>): TripRouteState {
        // With several start rows, the first one in the DAO's order wins.
        val inicio = rows.firstOrNull { it.eventType == "INICIO_RECORRIDO" }
        val fin    = rows.firstOrNull { it.eventType == "FIN_RECORRIDO" }
        val startedAt = inicio?.createdAt
        // An end with no start, or with a createdAt equal to or before the start, leaves endedAt
        // null.
        val endedAt   = fin?.takeIf { startedAt != null && it.createdAt > startedAt }?.createdAt
        return TripRouteState(startedAt, endedAt)
    }

    override suspend fun reportEvent(
        tripId: Int,
        deliveryId: Int?,
        eventType: EventType,
        notes: String?,
        estimatedFrom: String?,
        estimatedTo: String?,
        lat: Double?,
        lng: Double?,
        stoppedMinutes: Int?
    ) {
        // id, createdAt and isSynced are not passed, so the new row takes EventEntity's defaults
        // for them.
        eventDao.insertEvent(
            EventEntity(
                tripId = tripId,
                deliveryId = deliveryId,
                eventType = eventType.name,
                notes = notes,
                estimatedFrom = estimatedFrom,
                estimatedTo = estimatedTo,
                lat = lat,
                lng = lng,
                stoppedMinutes = stoppedMinutes
            )
        )
    }

    // Unknown stored event types fall back to EN_CAMINO.
    private fun EventEntity.toDomain() = TmsEvent(
        id = id,
        tripId = tripId,
        deliveryId = deliveryId,
        eventType = runCatching { EventType.valueOf(eventType) }.getOrDefault(EventType.EN_CAMINO),
        notes = notes,
        estimatedFrom = estimatedFrom,
        estimatedTo = estimatedTo,
        lat = lat,
        lng = lng,
        stoppedMinutes = stoppedMinutes,
        createdAt = createdAt,
        isSynced = isSynced
    )
}
