package com.renvafen.tms.domain.usecase

import android.content.Context
import com.renvafen.tms.core.util.Resource
import com.renvafen.tms.domain.model.EventType
import com.renvafen.tms.domain.repository.EventRepository
import com.renvafen.tms.domain.repository.TripRepository
import com.renvafen.tms.service.GpsTrackingService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Confirms a delivery, then starts or finishes the trip's route as needed and starts or stops GPS
 * tracking to match.
 */
class ConfirmDeliveryUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: TripRepository,
    private val eventRepository: EventRepository
) {
    suspend operator fun invoke(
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
    ): Resource<Unit> {
        // Arguments are positional and must follow the repository's parameter order exactly.
        val result = repository.confirmDelivery(
            deliveryId, lat, lng, receiverName, receiverCedula,
            signatureUri, serviceRating, docPhotoUris, additionalPhotoUris,
            galleryPhotoUris, status, driverNotes
        )
        // Route and trip status changes run only after the server confirmation succeeded; a
        // failure is returned untouched.
        if (result is Resource.Success) {
            // If the delivery can't be read back locally, the confirmation result is returned
            // without touching the trip.
            val delivery = repository.getDeliveryFlow(deliveryId).first() ?: return result
            val tripId = delivery.tripId
            // Si el viaje aún no fue iniciado por el conductor, se inicia
            // automáticamente con la primera entrega. Si ya estaba iniciado,
            // no se duplica el evento.
            val state = eventRepository.getTripRouteStateOnce(tripId)
            // This state was read before any event reported here, so it is not refreshed after the
            // start event.
            if (!state.isStarted) {
                eventRepository.reportEvent(
                    tripId = tripId,
                    deliveryId = null,
                    eventType = EventType.INICIO_RECORRIDO,
                    notes = "Inicio automático — primera entrega confirmada",
                    estimatedFrom = null, estimatedTo = null, lat = null, lng = null
                )
                // Arrancar el GPS al iniciar el recorrido.
                context.startForegroundService(GpsTrackingService.startIntent(context, tripId))
            }
            // Solo se continúa si esta era la última entrega pendiente.
            val pendingCount = repository.getTripPendingDeliveryCount(tripId)
            // Any pending delivery left means the trip stays open.
            if (pendingCount != 0) {
                return result
            }
            // The local status is set to "Completado" even when the route was already finished.
            repository.updateTripLocalStatus(tripId, "Completado")
            // Finalizar automáticamente cuando la última entrega queda confirmada
            // y el recorrido no estaba finalizado, sin duplicar eventos.
            if (!state.isFinished) {
                // Uses the state read earlier; a trip finished before this call gets no second end
                // event or stop intent.
                eventRepository.reportEvent(
                    tripId = tripId,
                    deliveryId = null,
                    eventType = EventType.FIN_RECORRIDO,
                    notes = "Fin automático — última entrega completada",
                    estimatedFrom = null, estimatedTo = null, lat = null, lng = null
                )
                // Recorrido completo: detener GPS.
                context.startService(GpsTrackingService.stopIntent(context))
            }
        }
        // The caller always gets the repository's result, regardless of the route handling above.
        return result
    }
}
