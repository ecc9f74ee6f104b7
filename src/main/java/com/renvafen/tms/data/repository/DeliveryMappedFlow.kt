package com.renvafen.tms.data.repository

import com.renvafen.tms.data.local.entity.DeliveryEntity
import com.renvafen.tms.domain.model.Delivery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeliveryMappedFlow(
    private val upstream: Flow<DeliveryEntity?>,
    private val repository: TripRepositoryImpl,
) : Flow<Delivery?> {
    override suspend fun collect(collector: FlowCollector<Delivery?>) {
        // Each collector starts its own upstream collection.
        upstream.collect { deliveryEntity ->
            collector.emit(deliveryEntity?.let { repository.toDomain(it) })
        }
    }
}
