package com.renvafen.tms.data.repository

import com.renvafen.tms.data.local.entity.NovedadEntity
import com.renvafen.tms.domain.model.Novedad
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NovedadesMappedFlow(
    private val upstream: Flow<List<NovedadEntity>>,
    private val repository: TripRepositoryImpl,
) : Flow<List<Novedad>> {
    /**
     * Every upstream list is mapped element by element in order; an empty list is emitted as an
     * empty list.
     */
    override suspend fun collect(collector: FlowCollector<List<Novedad>>) {
        upstream.collect { entities ->
            collector.emit(entities.map { repository.toDomain(it) })
        }
    }
}
