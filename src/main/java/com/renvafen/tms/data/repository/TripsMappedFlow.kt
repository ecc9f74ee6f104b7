/*
 * Converts each emitted list of trips with deliveries into domain trips, converting every trip's
 * deliveries before its trip and keeping the list order.
 */
package com.renvafen.tms.data.repository

import com.renvafen.tms.data.local.entity.TripWithDeliveries
import com.renvafen.tms.domain.model.Trip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TripsMappedFlow(
    private val upstream: Flow<List<TripWithDeliveries>>,
    private val repository: TripRepositoryImpl,
) : Flow<List<Trip>> {
    override suspend fun collect(collector: FlowCollector<List<Trip>>) {
        upstream.collect { list ->
            collector.emit(list.map { twd -> repository.toDomain(twd.trip, twd.deliveries.map { repository.toDomain(it) }) })
        }
    }
}
