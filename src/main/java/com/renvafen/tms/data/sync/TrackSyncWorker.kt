/*
 * Uploads locally stored GPS track points to the backend as a periodic WorkManager job. Each run
 * checks the tracking preference, reads the unsynced points, groups them by trip and posts one
 * batch per trip. A trip's points are marked synced only after its post returns. The companion
 * builds the periodic request with a network constraint and linear backoff, which decides when a
 * run that ends in Result.retry() is tried again.
 */
package com.renvafen.tms.data.sync

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import com.renvafen.tms.data.local.dao.TrackPointDao
import com.renvafen.tms.data.preferences.UserPreferencesDataStore
import com.renvafen.tms.data.remote.api.TmsApiService
import com.renvafen.tms.data.remote.dto.TrackPointBatchRequest
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first

/**
 * Sincroniza track points acumulados en Room hacia el backend cada 5 minutos.
 * Solo corre si hay conexión y si tracking está activo.
 *
 * Flujo:
 * 1. Lee todos los TrackPointEntity no sincronizados, agrupados por tripId
 * 2. Envía cada grupo al backend con pushTrackPoints
 * 3. Marca los puntos del grupo como sincronizados tras el envío
 */
@HiltWorker
class TrackSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val trackPointDao: TrackPointDao,
    private val userPrefs: UserPreferencesDataStore,
    private val apiService: TmsApiService
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // first() reads the current preference value once rather than collecting the flow; with
        // tracking off the run still ends as success, so no retry is scheduled.
        val tracking = userPrefs.trackingActivo.first()
        if (!tracking) return Result.success()

        val unsynced = trackPointDao.getUnsynced()
        if (unsynced.isEmpty()) return Result.success()

        // Viaje en curso, para el mensaje de error
        var currentTripId = 0
        // Any exception from the API or the DAO stops the loop and requests a retry; trips handled
        // before the failure are already marked synced, so the next run reads only the remaining
        // points.
        return try {
            // Agrupar por tripId — un envío por viaje
            unsynced.groupBy { it.tripId }.forEach { (tripId, points) ->
                currentTripId = tripId
                // recordedAt formats the epoch-millisecond createdAt as "yyyy-MM-dd HH:mm:ss" in
                // the device's default time zone; Locale.US keeps the digits ASCII whatever the
                // device language.
                val batch = TrackPointBatchRequest(
                    points = points.map { p ->
                        TrackPointBatchRequest.Point(
                            lat         = p.lat,
                            lng         = p.lng,
                            speed       = p.speed,
                            bearing     = p.bearing,
                            accuracy    = p.accuracy,
                            altitude    = p.altitude,
                            recordedAt  = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                .format(Date(p.createdAt))
                        )
                    }
                )

                apiService.pushTrackPoints(tripId, batch)
                // Marking after the push means a failed upload leaves the points unsynced for the
                // next attempt.
                trackPointDao.markSynced(points.map { it.id })
                Log.d(TAG, "Track sync OK: ${points.size} pts tripId=$tripId")
            }

            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Track sync error tripId=$currentTripId: ${e.message}")
            Result.retry()
        }
    }

    companion object {
        const val WORK_NAME = "track_sync_periodic"
        private const val TAG = "TrackSyncWorker"

        /**
         * With LINEAR backoff each consecutive retry waits one minute longer, so the third waits
         * about 3 minutes; CONNECTED holds each run until a network is available.
         */
        fun periodicRequest(): PeriodicWorkRequest =
            PeriodicWorkRequestBuilder<TrackSyncWorker>(5, TimeUnit.MINUTES)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.MINUTES)
                .build()
    }
}
