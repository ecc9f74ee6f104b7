/*
 * Declares the data contract for a driver's trips, deliveries, novedades, bodegas and geo surveys,
 * keyed by cedula, trip id or delivery id. Reads are Flows that callers collect, while server
 * calls and writes are suspend functions, most returning a Resource that callers check before
 * going on. After confirmDelivery succeeds, a caller can read the delivery through getDeliveryFlow
 * to reach its trip, then use getTripPendingDeliveryCount and updateTripLocalStatus to close that
 * trip.
 */
package com.renvafen.tms.domain.repository

import com.renvafen.tms.core.util.Resource
import com.renvafen.tms.domain.model.Bodega
import com.renvafen.tms.domain.model.Delivery
import com.renvafen.tms.domain.model.Driver
import com.renvafen.tms.domain.model.Novedad
import com.renvafen.tms.domain.model.Trip
import kotlinx.coroutines.flow.Flow

interface TripRepository {
    /**
     * Resolves a cedula to a Driver, with success or failure carried in the returned Resource.
     */
    suspend fun validateCedula(cedula: String): Resource<Driver>
    suspend fun syncTrips(cedula: String): Resource<Unit>

    fun getTrips(cedula: String): Flow<List<Trip>>
    /**
     * The nullable element types let these Flows emit null for an id with no record, so collectors
     * must handle that case.
     */
    fun getTrip(tripId: Int): Flow<Trip?>
    fun getDeliveryFlow(deliveryId: Int): Flow<Delivery?>

    /**
     * Confirms delivery with server
     *
     * @param status estado de la entrega; por defecto "Entregado".
     * @param driverNotes nota del conductor.
     */
    suspend fun confirmDelivery(
        deliveryId: Int,
        lat: Double?,
        lng: Double?,
        receiverName: String?,
        receiverCedula: String?,
        signatureUri: String?,
        serviceRating: Int?,
        docPhotoUris: List<String>?,
        additionalPhotoUris: List<String>?,
        galleryPhotoUris: List<String>? = emptyList(),
        status: String? = "Entregado",
        driverNotes: String? = null
    ): Resource<Unit>

    /**
     * Creates novedad on server
     */
    suspend fun createNovedad(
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
    ): Resource<Unit>

    fun getNovedadesForDelivery(deliveryId: Int): Flow<List<Novedad>>

    /**
     * Unlike the other lookups, bodegas come back once per call inside a Resource instead of being
     * observed as a Flow.
     */
    suspend fun getBodegas(): Resource<List<Bodega>>

    suspend fun saveGeoSurvey(deliveryId: Int, lat: Double, lon: Double, photoUri: String?): Resource<Unit>

    suspend fun skipGeoSurvey(deliveryId: Int): Resource<Unit>

    /** Updates the local trip status. */
    suspend fun updateTripLocalStatus(tripId: Int, status: String)

    /** Returns the count of pending deliveries for a trip. */
    suspend fun getTripPendingDeliveryCount(tripId: Int): Int
}
