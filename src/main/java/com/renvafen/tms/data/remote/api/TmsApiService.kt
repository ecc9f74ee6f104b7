/*
 * Declares the HTTP calls the app makes to the TMS backend as a Retrofit interface, so Retrofit
 * generates the implementation and each path resolves against whatever base URL the Retrofit
 * instance was built with. The GET calls fetch data: driver validation, warehouses, trips by
 * cedula, novedad reasons and configuration. The POST and PUT calls report trip events, track
 * points, delivery confirmations, delivery events, surveys and novedades, and every one of them
 * returns a MessageResponse. Each function suspends, so it must be called from a coroutine.
 */
package com.renvafen.tms.data.remote.api

import com.renvafen.tms.data.remote.dto.BodegaDto
import com.renvafen.tms.data.remote.dto.CedulaResponse
import com.renvafen.tms.data.remote.dto.ConfigResponse
import com.renvafen.tms.data.remote.dto.ConfirmDeliveryRequest
import com.renvafen.tms.data.remote.dto.EventRequest
import com.renvafen.tms.data.remote.dto.MessageResponse
import com.renvafen.tms.data.remote.dto.MotivoNovedadDto
import com.renvafen.tms.data.remote.dto.NovedadRequest
import com.renvafen.tms.data.remote.dto.SurveyRequest
import com.renvafen.tms.data.remote.dto.TrackPointBatchRequest
import com.renvafen.tms.data.remote.dto.TripRemoteDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TmsApiService {

    /**
     * Sends the cedula as a query parameter. Because the return type is the body itself rather
     * than Response, a non-2xx reply is raised as an exception instead of being returned.
     */
    @GET("api/validar-cedula-conductor-tms")
    suspend fun validateCedula(
        @Query("cedula") cedula: String
    ): CedulaResponse

    @GET("api/tms1-bodegas")
    suspend fun getBodegas(): List<BodegaDto>

    @GET("api/tms1-viajes")
    suspend fun getTripsByCedula(
        @Query("cedula") cedula: String
    ): List<TripRemoteDto>

    /**
     * The tripId value fills the {tripId} segment of the path, and the EventRequest is serialized
     * as the JSON body.
     */
    @POST("api/tms1-viajes/{tripId}/evento")
    suspend fun reportTripEvent(
        @Path("tripId") tripId: Int,
        @Body request: EventRequest
    ): MessageResponse

    /**
     * Sends a whole batch of track points in one request, not one request per point.
     */
    @POST("api/tms1-viajes/{tripId}/track-points")
    suspend fun pushTrackPoints(
        @Path("tripId") tripId: Int,
        @Body request: TrackPointBatchRequest
    ): MessageResponse

    @POST("api/tms1-entregas/{deliveryId}/confirmar")
    suspend fun confirmDelivery(
        @Path("deliveryId") deliveryId: Int,
        @Body request: ConfirmDeliveryRequest
    ): MessageResponse

    @POST("api/tms1-entregas/{deliveryId}/evento")
    suspend fun reportDeliveryEvent(
        @Path("deliveryId") deliveryId: Int,
        @Body request: EventRequest
    ): MessageResponse

    /**
     * This is the only PUT in the interface.
     */
    @PUT("api/tms1-entregas/{deliveryId}/survey")
    suspend fun submitSurvey(
        @Path("deliveryId") deliveryId: Int,
        @Body request: SurveyRequest
    ): MessageResponse

    @POST("api/tms1-entregas/{deliveryId}/novedad")
    suspend fun createNovedad(
        @Path("deliveryId") deliveryId: Int,
        @Body request: NovedadRequest
    ): MessageResponse

    @GET("api/motivos-novedad")
    suspend fun getMotivosNovedad(): List<MotivoNovedadDto>

    @GET("api/tms1-configuracion")
    suspend fun getConfig(): ConfigResponse
}
