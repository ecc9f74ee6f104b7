/*
 * Passes a novedad report for a delivery straight to the trip repository, with no checks or
 * follow-up steps, and returns the repository's Resource as is.
 */
package com.renvafen.tms.domain.usecase

import com.renvafen.tms.core.util.Resource
import com.renvafen.tms.domain.repository.TripRepository
import javax.inject.Inject

class CreateNovedadUseCase @Inject constructor(
    private val repository: TripRepository
) {
    /**
     * Arguments keep their order, and every one apart from the two ids may be null.
     */
    suspend operator fun invoke(
        deliveryId: Int,
        tripId: Int,
        motivo: String?,
        tipoRetorno: String?,
        description: String?,
        returnedProduct: String?,
        returnedQty: Int?,
        lat: Double?,
        lng: Double?,
        photoUris: List<String>?,
        deliveryStatus: String?
    ): Resource<Unit> = repository.createNovedad(
        deliveryId, tripId, motivo, tipoRetorno, description, returnedProduct,
        returnedQty, lat, lng, photoUris, deliveryStatus
    )
}
