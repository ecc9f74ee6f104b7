/*
 * Turns each emitted trip-with-deliveries row into a domain trip, converting the deliveries first
 * and passing them to the repository's trip converter.
 */
package com.renvafen.tms.data.repository

import com.renvafen.tms.data.local.entity.TripWithDeliveries
import com.renvafen.tms.domain.model.Trip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TripMappedFlow(
    private val upstream: Flow<TripWithDeliveries?>,
    private val repository: TripRepositoryImpl,
) : Flow<Trip?> {
    override suspend fun collect(collector: FlowCollector<Trip?>) {
        upstream.collect { twd ->
            collector.emit(
                twd?.trip?.let { trip ->
                    repository.toDomain(trip, twd.deliveries.map { repository.toDomain(it) })
                },
            )
        }
    }
}
