/*
 * Finds the emergency number for a trip and sends one SMS with the trip id and either a map link
 * or a note that the location is unknown. It gets the database and API through the Hilt entry
 * point at call time rather than through its constructor, and throws IllegalStateException when no
 * number matches.
 */
package com.renvafen.tms.core.util

import android.content.Context
import android.telephony.SmsManager
import com.renvafen.tms.di.AppEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Sends the panic SMS to the emergency number of the trip's bodega (BodegaDto.smsEmergencia),
 * with the trip and the last known location.
 */
class PanicSmsHelper @Inject constructor(@ApplicationContext private val context: Context) {

    suspend fun sendPanicSms(tripId: Int, lat: Double?, lng: Double?) {
        val app = EntryPointAccessors.fromApplication(context, AppEntryPoint::class.java)
        // The trip's warehouse is taken from its first stored delivery. A trip missing locally, or
        // one without deliveries, gives a null id, which no bodega matches.
        val warehouseId = app.database().tripDao().getTripWithDeliveriesFlow(tripId).first()
            ?.deliveries?.firstOrNull()?.warehouseId
        // This is a network call on every send. Bodegas with a null or blank number are dropped
        // before matching.
        val bodegas = app.apiService().getBodegas().filter { !it.smsEmergencia.isNullOrBlank() }
        val number = bodegas.firstOrNull { it.id == warehouseId }?.smsEmergencia
            ?: throw IllegalStateException("No hay número de emergencia configurado")
        // With either coordinate missing, the message carries the fallback text instead of a map
        // link.
        val location = if (lat != null && lng != null) "https://maps.google.com/?q=$lat,$lng" else "ubicación no disponible"
        context.getSystemService(SmsManager::class.java)
            .sendTextMessage(number, null, "PÁNICO - Viaje $tripId - $location", null, null)
    }
}
