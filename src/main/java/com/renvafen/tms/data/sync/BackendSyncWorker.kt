/*
 * Pushes locally stored delivery data to the backend from a WorkManager coroutine worker: surveys,
 * delivery confirmations, novedades and events. Each pass reads its pending rows from a DAO,
 * gathers the uploaded photo URLs for that row from the photo upload table, builds a request DTO,
 * calls the API, and marks the row synced only after the call returns. The four pass results are
 * combined into one WorkManager result. request() builds the one-time work request that runs this
 * worker once a network is available.
 */
package com.renvafen.tms.data.sync

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.renvafen.tms.data.local.dao.DeliveryDao
import com.renvafen.tms.data.local.dao.EventDao
import com.renvafen.tms.data.local.dao.NovedadDao
import com.renvafen.tms.data.local.dao.PhotoUploadDao
import com.renvafen.tms.data.local.entity.PhotoCategory
import com.renvafen.tms.data.remote.api.TmsApiService
import com.renvafen.tms.data.remote.dto.ConfirmDeliveryRequest
import com.renvafen.tms.data.remote.dto.EventRequest
import com.renvafen.tms.data.remote.dto.NovedadRequest
import com.renvafen.tms.data.remote.dto.SurveyRequest
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Sincroniza con el backend los datos pendientes:
 *
 * 1. Surveys de entrega pendientes
 * 2. Confirmaciones de entrega  (incluye URLs de fotos)
 * 3. Novedades                   (incluye URLs de fotos)
 * 4. Eventos de entrega y de viaje
 *
 * Cada sección procesa independientemente: si una falla, las demás siguen.
 */
@HiltWorker
class BackendSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val deliveryDao:    DeliveryDao,
    private val novedadDao:     NovedadDao,
    private val eventDao:       EventDao,
    private val photoUploadDao: PhotoUploadDao,
    private val apiService:     TmsApiService,
) : CoroutineWorker(context, params) {

    /**
     * WORK_NAME is a public constant for callers to use as a unique work name; request() gives
     * them the work request itself.
     */
    companion object {
        private const val TAG = "BackendSyncWorker"
        const val WORK_NAME = "backend_sync"

        /**
         * Runs only while a network is connected. A retry result is delayed by exponential backoff
         * starting at 30 seconds, so WorkManager waits about 30, then 60, then 120 seconds.
         */
        fun request(): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<BackendSyncWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .build()
    }

    /**
     * All four passes run on every attempt, and each pass re-reads only rows that are still
     * unsynced. Rows that succeeded on an earlier attempt are therefore not sent again.
     */
    override suspend fun doWork(): Result {
        // The four results are stored before they are combined. If the calls were written straight
        // inside the && expression, a false result would short-circuit and skip the later passes.
        val surveys        = syncSurveys()
        val confirmations  = syncConfirmations()
        val novedades      = syncNovedades()
        val events         = syncEvents()

        val allOk = surveys && confirmations && novedades && events
        return when {
            allOk            -> Result.success()
            // runAttemptCount is 0 on the first run, so runs 0, 1 and 2 can ask for a retry. A
            // fourth run that still has any failed row ends in failure, and pending rows then wait
            // until the worker is enqueued again.
            runAttemptCount < 3 -> Result.retry()
            else             -> Result.failure()
        }
    }

    // ── 1. Surveys ────────────────────────────────────────────────────────────

    private suspend fun syncSurveys(): Boolean {
        val pending = deliveryDao.getSurveysPendingBackendSync()
        Log.d(TAG, "Surveys pendientes de sync: ${pending.size}")
        // With no pending rows, the pass counts as a success, so an empty queue never causes a
        // retry.
        if (pending.isEmpty()) return true

        var allOk = true
        for (delivery in pending) {
            try {
                // Only photos already uploaded in the SURVEY category for this delivery are looked
                // up. Local-only photos are not sent.
                val photos = photoUploadDao.getUploadedByCategory(delivery.id, "DELIVERY", "SURVEY")
                // If there are several survey photos, only the first one's URL is sent. If there
                // are none, or its URL is null, the field is null.
                val surveyPhotoUrl = photos.firstOrNull()?.remoteUrl

                // toIso8601 reads the Long as epoch milliseconds and formats it in UTC with a
                // literal Z, dropping milliseconds. For example, 1500 becomes
                // "1970-01-01T00:00:01Z". A null surveyedAt is sent as null.
                val surveyAtIso = delivery.surveyedAt?.toIso8601()

                val request = SurveyRequest(
                    deliveryId         = delivery.id,
                    tripId             = delivery.tripId,
                    surveyedAt         = surveyAtIso,
                    surveyLat          = delivery.surveyLat,
                    surveyLon          = delivery.surveyLon,
                    surveyPhotoUrl     = surveyPhotoUrl,
                    driverWasAtClient  = delivery.driverWasAtClient,
                    surveySkipped      = delivery.surveySkipped,
                )

                Log.d(TAG, "Enviando survey deliveryId=${delivery.id} skipped=${delivery.surveySkipped}")
                apiService.submitSurvey(delivery.id, request)
                // The row is marked synced only after submitSurvey returns without throwing. If
                // the API call fails, the row stays pending for the next run. If marking fails
                // after a successful call, the survey is sent again later.
                deliveryDao.markSurveySynced(delivery.id)
                Log.d(TAG, "Survey sincronizado OK deliveryId=${delivery.id}")
            } catch (e: Exception) {
                // A failure affects only this delivery. The loop continues with the rest and
                // reports false at the end.
                Log.e(TAG, "Error sincronizando survey deliveryId=${delivery.id}: ${e.message}")
                allOk = false
            }
        }
        return allOk
    }

    // ── 2. Confirmaciones ─────────────────────────────────────────────────────

    private suspend fun syncConfirmations(): Boolean {
        val pending = deliveryDao.getConfirmationsPendingBackendSync()
        Log.d(TAG, "Confirmaciones pendientes de sync: ${pending.size}")
        if (pending.isEmpty()) return true

        var allOk = true
        for (delivery in pending) {
            try {
                // Recolectar todas las URLs de fotos subidas de esta entrega (excepto surveys)
                val photos = photoUploadDao.getUploadedPhotosForEntity(delivery.id, "DELIVERY")
                    .filter { it.category != PhotoCategory.SURVEY }
                    .mapNotNull { photo ->
                        photo.remoteUrl?.let {
                            ConfirmDeliveryRequest.PhotoPayload(photo.category.name, it)
                        }
                    }

                // The photo list holds every uploaded DELIVERY photo except survey photos, each
                // tagged with its category enum name. Photos without a remote URL are dropped.
                val request = ConfirmDeliveryRequest(
                    status            = delivery.localStatus,
                    confirmedAt       = delivery.confirmedAt?.toIso8601(),
                    lat               = delivery.confirmedLat,
                    lon               = delivery.confirmedLng,
                    receiverName      = delivery.receiverName,
                    receiverCedula    = delivery.receiverCedula,
                    serviceRating     = delivery.serviceRating,
                    driverNotes       = delivery.driverNotes,
                    driverWasAtClient = delivery.driverWasAtClient,
                    photos            = photos,
                )

                // The photo count logged here is the count after filtering. It can be lower than
                // the number of stored photos.
                Log.d(TAG, "Enviando confirmación deliveryId=${delivery.id} status=${delivery.localStatus} fotos=${photos.size}")
                photos.forEach { p ->
                    Log.d(TAG, "  foto → category=${p.category} url=${p.remoteUrl}")
                }
                apiService.confirmDelivery(delivery.id, request)
                // As with surveys, the row leaves the pending query only after confirmDelivery
                // succeeds.
                deliveryDao.markDeliverySynced(delivery.id)
                Log.d(TAG, "Confirmación sincronizada OK deliveryId=${delivery.id}")
            } catch (e: Exception) {
                Log.e(TAG, "Error sincronizando confirmación deliveryId=${delivery.id}: ${e.message}")
                allOk = false
            }
        }
        return allOk
    }

    // ── 3. Novedades ──────────────────────────────────────────────────────────

    private suspend fun syncNovedades(): Boolean {
        val pending = novedadDao.getNovedadesPendingBackendSync()
        Log.d(TAG, "Novedades pendientes de sync: ${pending.size}")
        if (pending.isEmpty()) return true

        var allOk = true
        for (novedad in pending) {
            try {
                // Novedad photos are not filtered by category. Every uploaded NOVEDAD photo with a
                // remote URL is included.
                val photos = photoUploadDao.getUploadedPhotosForEntity(novedad.id, "NOVEDAD")
                    .mapNotNull { photo ->
                        photo.remoteUrl?.let { NovedadRequest.PhotoPayload(it) }
                    }

                // createdAt is formatted without a null check, unlike the delivery timestamps.
                val request = NovedadRequest(
                    tripId          = novedad.tripId,
                    motivo          = novedad.motivo,
                    tipoRetorno     = novedad.tipoRetorno,
                    descripcion     = novedad.description,
                    returnedProduct = novedad.returnedProduct,
                    returnedQty     = novedad.returnedQty,
                    lat             = novedad.lat,
                    lon             = novedad.lng,
                    createdAt       = novedad.createdAt.toIso8601(),
                    photos          = photos,
                )

                Log.d(TAG, "Enviando novedad id=${novedad.id} deliveryId=${novedad.deliveryId} fotos=${photos.size}")
                // The request goes to the novedad's delivery, but the synced mark uses the
                // novedad's own id.
                apiService.createNovedad(novedad.deliveryId, request)
                novedadDao.markNovedadSynced(novedad.id)
                Log.d(TAG, "Novedad sincronizada OK id=${novedad.id}")
            } catch (e: Exception) {
                Log.e(TAG, "Error sincronizando novedad id=${novedad.id}: ${e.message}")
                allOk = false
            }
        }
        return allOk
    }

    // ── 4. Eventos ────────────────────────────────────────────────────────────

    private suspend fun syncEvents(): Boolean {
        // Events with a delivery and events for a trip come from one list and are sent one by one
        // in the order the DAO returns them.
        val pending = eventDao.getUnsyncedEvents()
        Log.d(TAG, "Eventos pendientes de sync: ${pending.size}")
        if (pending.isEmpty()) return true

        var allOk = true
        for (event in pending) {
            try {
                // The body carries tripId only for delivery events. For example, deliveryId=D with
                // tripId=T sends tripId=T to delivery D, while a null deliveryId sends tripId=null
                // and puts T in the trip endpoint path.
                val request = EventRequest(
                    tripId         = if (event.deliveryId != null) event.tripId else null,
                    eventType      = event.eventType,
                    notes          = event.notes,
                    estimatedFrom  = event.estimatedFrom,
                    estimatedTo    = event.estimatedTo,
                    lat            = event.lat,
                    lon            = event.lng,
                    createdAt      = event.createdAt.toIso8601(),
                    stoppedMinutes = event.stoppedMinutes,
                )

                // A non-null deliveryId picks the delivery endpoint, and all other events go to
                // the trip endpoint.
                if (event.deliveryId != null) {
                    Log.d(TAG, "Enviando evento de entrega deliveryId=${event.deliveryId} type=${event.eventType}")
                    apiService.reportDeliveryEvent(event.deliveryId, request)
                } else {
                    Log.d(TAG, "Enviando evento de viaje tripId=${event.tripId} type=${event.eventType}")
                    apiService.reportTripEvent(event.tripId, request)
                }

                // This runs for both endpoints, and only if the chosen API call did not throw.
                eventDao.markAsSynced(event.id)
                Log.d(TAG, "Evento sincronizado OK id=${event.id}")
            } catch (e: Exception) {
                Log.e(TAG, "Error sincronizando evento id=${event.id}: ${e.message}")
                allOk = false
            }
        }
        // The pass returns false if any event failed, even when others were synced during this
        // run.
        return allOk
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun Long.toIso8601(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(this))
}
