/*
 * Keeps local trip data and the list of incident reasons in step with the server as a WorkManager
 * job. doWork reads the stored cedula, syncs trips through the repository, then refreshes the
 * reasons table from the API. Only trip sync errors shape the result: they lead to retries, while
 * reason errors are logged and dropped. The companion builds a one-off request and a 30-minute
 * periodic request, and both wait for a connected network.
 */
package com.renvafen.tms.data.sync

import androidx.hilt.work.HiltWorker
import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import com.renvafen.tms.data.local.dao.MotivoNovedadDao
import com.renvafen.tms.data.local.entity.MotivoNovedadEntity
import com.renvafen.tms.data.preferences.UserPreferencesDataStore
import com.renvafen.tms.data.remote.api.TmsApiService
import com.renvafen.tms.domain.repository.TripRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import java.util.concurrent.TimeUnit

@HiltWorker
class SyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val repository: TripRepository,
    private val userPrefs: UserPreferencesDataStore,
    private val apiService: TmsApiService,
    private val motivoNovedadDao: MotivoNovedadDao

) : CoroutineWorker(context, params) {

    companion object {
        const val WORK_NAME_PERIODIC = "sync_trips_periodic"
        const val WORK_NAME_ONE_TIME = "sync_trips_once"

        fun oneTimeRequest(): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<SyncWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
        }

        fun periodicRequest(): PeriodicWorkRequest {
            // The 30-minute interval is above the 15-minute minimum that WorkManager allows for
            // periodic work.
            return PeriodicWorkRequestBuilder<SyncWorker>(30, TimeUnit.MINUTES)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
        }
    }

    override suspend fun doWork(): Result {
        // first() reads the current stored value once instead of collecting the flow; a blank
        // cedula fails outright with no retry.
        val cedula = userPrefs.getCedula().first()
        if (cedula.isBlank()) return Result.failure()

        return try {
            repository.syncTrips(cedula)
            // syncMotivos handles its own errors, so a failure there does not fail the worker
            syncMotivos()
            Result.success()
        } catch (e: Exception) {
            // runAttemptCount is 0 on the first run, so runs with counts 0, 1 and 2 ask for a
            // retry and the run with count 3 fails for good, giving at most four attempts.
            if (runAttemptCount < 3) Result.retry() else Result.failure()
        }
    }

    private suspend fun syncMotivos() {
        try {
            val motivos = apiService.getMotivosNovedad()
            Log.d("SyncWorker", "Motivos recibidos: ${motivos.size}")
            // Clearing happens only after the fetch has returned, so a network error leaves the
            // earlier reasons in place.
            motivoNovedadDao.deleteAll()
            val entities = motivos.map { dto ->
                Log.d("SyncWorker", "Motivo: id=${dto.id} tipo_retorno=${dto.tipoRetorno} warehouse=${dto.warehouseId}")
                MotivoNovedadEntity(
                    id           = dto.id,
                    accountId    = dto.accountId.toString(),
                    label        = dto.name,
                    tipoCausal   = dto.tipoCausal,
                    tipoRetorno  = dto.tipoRetorno ?: "ENTREGA_PARCIAL",
                    warehouseId  = dto.warehouseId
                )
            }
            motivoNovedadDao.insertAll(entities)
            Log.d("SyncWorker", "Motivos guardados en Room: ${motivos.size}")
        } catch (e: Exception) {
            Log.e("SyncWorker", "Error sincronizando motivos", e)
        }
    }
}
