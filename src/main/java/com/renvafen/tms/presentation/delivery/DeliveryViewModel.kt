package com.renvafen.tms.presentation.delivery

import android.location.Location
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.renvafen.tms.core.util.LocationHelper
import com.renvafen.tms.core.util.Resource
import com.renvafen.tms.data.local.dao.PhotoUploadDao
import com.renvafen.tms.data.sync.BackendSyncWorker
import com.renvafen.tms.data.sync.PhotoUploadWorker
import com.renvafen.tms.domain.repository.EventRepository
import com.renvafen.tms.domain.repository.TripRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch


/**
 * Distance limit in metres, compared against a Float such as TooFar.distanceM, so it is declared
 * as a Float.
 */
private const val PROXIMITY_THRESHOLD_M = 500f

@HiltViewModel
class DeliveryViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: TripRepository,
    private val photoUploadDao: PhotoUploadDao,
    eventRepository: EventRepository,
    private val locationHelper: LocationHelper,
    private val workManager: WorkManager
) : ViewModel() {

    /**
     * This fails fast with IllegalStateException if the navigation argument is absent.
     */
    private val deliveryId: Int = checkNotNull(savedStateHandle["deliveryId"])

    val uiState: StateFlow<DeliveryDetailUiState> = combine(
        combine(
            repository.getDeliveryFlow(deliveryId),
            photoUploadDao.observePhotosForEntity(deliveryId, "DELIVERY"),
            repository.getNovedadesForDelivery(deliveryId)
        ) { delivery, photos, novedades -> Triple(delivery, photos, novedades) },
        combine(
            eventRepository.getDeliveryEvents(deliveryId),
            photoUploadDao.observeNovedadPhotos()
        ) { events, novedadPhotos -> Pair(events, novedadPhotos) }
    ) { (delivery, photos, novedades), (events, novedadPhotos) ->
        val total = photos.size
        val uploaded = photos.count { it.isUploaded }
        // The order of checks matters. Zero photos must be tested before uploaded == total, since
        // 0 == 0 would otherwise report SYNCED.
        val photoSyncStatus = when {
            total == 0        -> PhotoSyncStatus.NONE
            uploaded == total -> PhotoSyncStatus.SYNCED
            uploaded == 0     -> PhotoSyncStatus.PENDING
            else              -> PhotoSyncStatus.PARTIAL
        }

        // Grouping drops entity ids with no photos, so every group has at least one photo and the
        // isEmpty branch is never taken. Novedades without photos have no map entry at all.
        val novedadPhotoStatus = novedadPhotos
            .groupBy { it.entityId }
            .mapValues { (_, photos) ->
                when {
                    photos.isEmpty()            -> PhotoSyncStatus.NONE
                    photos.all { it.isUploaded } -> PhotoSyncStatus.SYNCED
                    photos.none { it.isUploaded }-> PhotoSyncStatus.PENDING
                    else                        -> PhotoSyncStatus.PARTIAL
                }
            }

        // This covers uploaded photos of both the delivery and the novedades, so the UI can mark
        // any thumbnail by its local URI.
        val syncedUris = (photos + novedadPhotos)
            .filter { it.isUploaded }
            .map { it.localUri }
            .toSet()

        DeliveryDetailUiState(
            delivery   = delivery,
            photoSyncStatus      = photoSyncStatus,
            totalPhotos          = total,
            uploadedPhotos       = uploaded,
            deliveryPhotoUris    = photos.map { it.localUri },
            uploadedUris         = syncedUris,
            novedades            = novedades,
            novedadPhotoStatus   = novedadPhotoStatus,
            deliveryEvents       = events,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), DeliveryDetailUiState())

    private val _geoSurveyState = MutableStateFlow<GeoSurveyUiState>(GeoSurveyUiState.Idle)
    val geoSurveyState: StateFlow<GeoSurveyUiState> = _geoSurveyState.asStateFlow()

    // ── Warm-up de GPS ────────────────────────────────────────────────────────
    // Inicia el stream de ubicación en cuanto se carga la pantalla, para que
    // cuando el usuario tome la foto ya tengamos una posición reciente
    // y captureGeoSurvey() no tenga que esperar a que el GPS "encienda".
    // `warmupStarted` evita que se inicie más de una vez.
    private val _cachedLocation = MutableStateFlow<Location?>(null)
    private var warmupStarted = false

    init {
        // Solo arranca el warm-up si la entrega realmente necesita geo-encuesta.
        viewModelScope.launch {
            // This waits for the first emission with a loaded delivery, not the initial empty
            // state, so the decision uses real data. Collecting uiState here also keeps the shared
            // flow active for at least this long.
            val delivery = uiState.first { it.delivery != null }.delivery
            if (delivery?.needsGeoSurvey == true) startGpsWarmup()
        }
    }

    /** Arranca el flujo de ubicación y guarda la última posición conocida.
     *  Se protege con `warmupStarted` para que solo se active una vez. */
    fun startGpsWarmup() {
        if (warmupStarted) return
        // warmupStarted is set only after the checks pass. A call made without permission or GPS
        // can therefore retry the warm-up later.
        if (!locationHelper.hasPermission() || !locationHelper.isLocationEnabled()) return
        warmupStarted = true
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled, which keeps the location stream
            // active while this screen's ViewModel lives.
            locationHelper.observeLocation().collect { loc ->
                _cachedLocation.value = loc
            }
        }
    }

    /**
     * El empleado ya tomó la foto. Este método solo valida la distancia
     * antes de guardar — la imagen ya existe en el storage del dispositivo.
     *
     * Flujo:
     * 1. Usa la ubicación cacheada, si no, la pide en frío.
     * 2. Compara contra las coordenadas reales del cliente (recipientLat/recipientLon).
     * 3. Si está dentro del radio → guarda + encola el upload de fotos y la sincronización.
     * 4. Si está fuera del radio → emite el estado TooFar con la distancia.
     */
    fun captureGeoSurvey(photoUri: String) {
        // Nothing happens, and no state is emitted, if the delivery has not loaded yet.
        val delivery = uiState.value.delivery ?: return
        viewModelScope.launch {
            _geoSurveyState.value = GeoSurveyUiState.Capturing

            // Permission and GPS are checked again here because either can change after the
            // warm-up decision was made.
            if (!locationHelper.hasPermission()) {
                _geoSurveyState.value = GeoSurveyUiState.Error(
                    "Permiso de ubicación no concedido. Otórgalo en Ajustes e intenta de nuevo."
                )
                return@launch
            }
            if (!locationHelper.isLocationEnabled()) {
                _geoSurveyState.value = GeoSurveyUiState.Error(
                    "El GPS está desactivado. Actívalo en Ajustes e intenta de nuevo."
                )
                return@launch
            }

            // A cached fix from the warm-up wins even if it is older than a fresh reading. A
            // one-shot cold request is made only when no fix has arrived yet.
            val loc = _cachedLocation.value ?: locationHelper.getCurrentLocation()
            if (loc == null) {
                _geoSurveyState.value = GeoSurveyUiState.Error(
                    "No se pudo obtener la ubicación GPS. Verifica que el GPS esté activo e intenta de nuevo."
                )
                return@launch
            }

            val recipientLat = delivery.recipientLat
            val recipientLon = delivery.recipientLon
            // If either recipient coordinate is exactly 0.0, the distance check is skipped
            // entirely and the survey is saved wherever the device is.
            if (recipientLat != 0.0 && recipientLon != 0.0) {
                val distanceM = FloatArray(1)
                Location.distanceBetween(
                    loc.latitude, loc.longitude,
                    recipientLat, recipientLon,
                    distanceM
                )
                // The radius is 500 metres. For example, a fix 499.9 m away is saved, while one
                // 500.1 m away emits TooFar with that distance and nothing is saved.
                if (distanceM[0] > PROXIMITY_THRESHOLD_M) {
                    _geoSurveyState.value = GeoSurveyUiState.TooFar(distanceM[0])
                    return@launch
                }
            }

            val result = repository.saveGeoSurvey(
                deliveryId = deliveryId,
                lat = loc.latitude,
                lon = loc.longitude,
                photoUri = photoUri
            )
            // A failed save is only logged. The state still returns to Idle and the upload and
            // sync chain is still enqueued.
            if (result is Resource.Error) {
                Log.e("DeliveryViewModel", "saveGeoSurvey error: ${result.message}")
            }
            // KEEP leaves an already pending photo_upload chain in place, so this new sync step is
            // dropped rather than queued twice.
            _geoSurveyState.value = GeoSurveyUiState.Idle
            // Encadena PhotoUploadWorker → BackendSyncWorker via beginUniqueWork+then+enqueue.
            workManager
                .beginUniqueWork(PhotoUploadWorker.WORK_NAME, ExistingWorkPolicy.KEEP, PhotoUploadWorker.request())
                .then(BackendSyncWorker.request())
                .enqueue()
        }
    }

    /**
     * Omite la geo-encuesta de la entrega y encola la sincronización
     * con el backend de forma inmediata.
     */
    fun skipGeoSurvey() {
        viewModelScope.launch {
            repository.skipGeoSurvey(deliveryId)
            _geoSurveyState.value = GeoSurveyUiState.Idle
            // This uses its own unique name, separate from the photo_upload chain, so a skip does
            // not wait for photo uploads.
            workManager.enqueueUniqueWork(
                BackendSyncWorker.WORK_NAME,
                ExistingWorkPolicy.KEEP,
                BackendSyncWorker.request()
            )
        }
    }

    fun resetGeoSurveyState() {
        _geoSurveyState.value = GeoSurveyUiState.Idle
        // Reinicia el flujo de ubicación si todavía no hay una posición cacheada
        if (_cachedLocation.value == null && locationHelper.hasPermission() && locationHelper.isLocationEnabled()) {
            // This starts a collector independent of warmupStarted. Each call made while no fix is
            // cached starts another one.
            viewModelScope.launch {
                locationHelper.observeLocation().collect { loc ->
                    _cachedLocation.value = loc
                }
            }
        }
    }
}
