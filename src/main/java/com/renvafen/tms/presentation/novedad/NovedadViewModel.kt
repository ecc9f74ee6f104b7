/*
 * Backs the screen for recording a delivery novedad. It loads the reasons configured for the
 * delivery's warehouse, gathers form text, GPS position and camera or gallery photos into one
 * immutable NovedadUiState exposed as a read-only StateFlow, and on save hands them to
 * CreateNovedadUseCase. Every change goes through update with copy, so observers only ever see
 * whole snapshots. A successful save queues photo upload followed by backend sync in WorkManager.
 */
package com.renvafen.tms.presentation.novedad

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.renvafen.tms.core.util.LocationHelper
import com.renvafen.tms.core.util.Resource
import com.renvafen.tms.data.local.dao.DeliveryDao
import com.renvafen.tms.data.local.dao.MotivoNovedadDao
import com.renvafen.tms.data.local.entity.MotivoNovedadEntity
import com.renvafen.tms.data.sync.BackendSyncWorker
import com.renvafen.tms.data.sync.PhotoUploadWorker
import com.renvafen.tms.domain.usecase.CreateNovedadUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class NovedadViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val createNovedad: CreateNovedadUseCase,
    private val deliveryDao: DeliveryDao,
    private val motivoNovedadDao: MotivoNovedadDao,
    private val locationHelper: LocationHelper,
    @ApplicationContext private val context: Context,
    private val workManager: WorkManager
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException at construction if the navigation arguments lack
     * "deliveryId", so every later method can use it without a null check.
     */
    val deliveryId = checkNotNull(savedStateHandle.get<Int>("deliveryId"))

    private val _uiState = MutableStateFlow(NovedadUiState())
    val uiState: StateFlow<NovedadUiState> = _uiState.asStateFlow()

    init {
        // Running here starts loading motivos as soon as the ViewModel is created, before the UI
        // calls anything.
        loadMotivos()
    }

    private fun loadMotivos() {
        viewModelScope.launch {
            // If the delivery is missing, motivos stay empty but sinMotivosConfigurados stays
            // false. The collect keeps running until viewModelScope is cancelled, so warehouse
            // changes reach the UI.
            val delivery = deliveryDao.getDeliveryById(deliveryId) ?: return@launch
            motivoNovedadDao.getByWarehouse(delivery.warehouseId).collect { entities ->
                _uiState.update { it.copy(motivos = entities.toUiModels(), sinMotivosConfigurados = entities.isEmpty()) }
            }
        }
    }

    fun fetchLocation() {
        viewModelScope.launch {
            // On a null location only the label changes and lat and lng keep whatever they held
            // before; with a fix, a latitude of 4.6097102 shows as "4.60971".
            val loc = locationHelper.getCurrentLocation()
            if (loc != null) {
                _uiState.update {
                    it.copy(
                        lat = loc.latitude,
                        lng = loc.longitude,
                        locationLabel = "%.5f, %.5f".format(loc.latitude, loc.longitude)
                    )
                }
            } else {
                _uiState.update { it.copy(locationLabel = "No disponible") }
            }
        }
    }

    /**
     * Picking any motivo resets esDevolucionParcial to true, so an earlier choice of total return
     * must be made again.
     */
    fun onMotivoChange(motivo: MotivoNovedad) {
        _uiState.update {
            it.copy(
                motivo = motivo.label,
                motivoTipo = motivo.tipo,
                motivoEsNoEntrega = motivo.esNoEntrega,
                // Todo caso parte en parcial como default.
                esDevolucionParcial = true
            )
        }
    }

    fun onEsDevolucionParcialChange(parcial: Boolean) {
        _uiState.update { it.copy(esDevolucionParcial = parcial) }
    }

    fun onDescriptionChange(value: String) { _uiState.update { it.copy(description = value) } }
    fun onReturnedProductChange(value: String) { _uiState.update { it.copy(returnedProduct = value) } }
    fun onReturnedQtyChange(value: String) { _uiState.update { it.copy(returnedQty = value) } }
    fun addPhoto(uri: Uri) { _uiState.update { it.copy(photoUris = it.photoUris + uri.toString()) } }
    fun removePhoto(uri: String) { _uiState.update { it.copy(photoUris = it.photoUris - uri) } }

    /**
     * Each picked URI is offered a persistable read grant so it stays readable after the picker's
     * temporary grant ends; URIs are added to the state even when the grant fails.
     */
    fun addGalleryPhotos(uris: List<Uri>) {
        uris.forEach { uri ->
            try {
                context.contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            } catch (_: SecurityException) {
                // El provider no ofrece permiso persistente; el URI se usa igual.
            }
        }
        _uiState.update { it.copy(galleryPhotoUris = it.galleryPhotoUris + uris.map { u -> u.toString() }) }
    }

    fun removeGalleryPhoto(uri: String) {
        _uiState.update { it.copy(galleryPhotoUris = it.galleryPhotoUris - uri) }
    }

    fun save() {
        // The snapshot is taken before launching, so edits made while the save runs are not sent.
        val state = _uiState.value
        if (state.motivo.isBlank() || state.motivoTipo == null) {
            _uiState.update { it.copy(error = "Seleccione un motivo") }
            return
        }
        // Trace: a NO_ENTREGA motivo gives "No Entregado"; a devolución motivo with parcial true
        // gives "Entregado con Novedad", and with parcial false gives "No Entregado" again.
        val deliveryStatus = when {
            state.motivoEsNoEntrega -> "No Entregado"
            state.esDevolucionParcial -> "Entregado con Novedad"
            else -> "No Entregado"
        }
        // motivoTipo and motivoEsNoEntrega both come from the same tipoRetorno string in
        // toUiModels, so the no-delivery case matches the status chosen above; for devoluciones
        // the parcial flag picks between the two return types.
        val tipoRetorno = when {
            state.motivoTipo == MotivoTipo.NO_ENTREGA -> "NO_ENTREGA"
            state.esDevolucionParcial -> "ENTREGA_PARCIAL"
            else -> "DEVOLUCION_TOTAL"
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            val delivery = deliveryDao.getDeliveryById(deliveryId)
            // When the delivery row is missing, tripId is sent as 0.
            val tripId = delivery?.tripId ?: 0
            // Blank text fields are sent as null, a quantity such as "3a" or "" becomes null, and
            // camera URIs come before gallery URIs in the combined list.
            val result = createNovedad(
                deliveryId = deliveryId,
                tripId = tripId,
                motivo = state.motivo,
                tipoRetorno = tipoRetorno,
                description = state.description.takeIf { it.isNotBlank() },
                returnedProduct = state.returnedProduct.takeIf { it.isNotBlank() },
                returnedQty = state.returnedQty.toIntOrNull(),
                lat = state.lat,
                lng = state.lng,
                photoUris = state.photoUris + state.galleryPhotoUris,
                deliveryStatus = deliveryStatus
            )
            when (result) {
                is Resource.Success -> {
                    // BackendSyncWorker runs only after PhotoUploadWorker succeeds; with KEEP, if
                    // unfinished work under this unique name already exists, this new chain is not
                    // added and the existing one continues.
                    workManager.beginUniqueWork(
                        PhotoUploadWorker.WORK_NAME,
                        ExistingWorkPolicy.KEEP,
                        PhotoUploadWorker.request()
                    ).then(BackendSyncWorker.request())
                     .enqueue()
                    // isSaved is set only after the work is enqueued, so the screen reacts after
                    // sync is scheduled.
                    _uiState.update { it.copy(isLoading = false, isSaved = true) }
                }
                is Resource.Error -> _uiState.update { it.copy(isLoading = false, error = result.message) }
                is Resource.Loading -> {}
            }
        }
    }

    fun clearError() { _uiState.update { it.copy(error = null) } }

    /**
     * Any tipoRetorno other than "NO_ENTREGA", including unknown values, maps to DEVOLUCION, and
     * the numeric id becomes a string.
     */
    private fun List<MotivoNovedadEntity>.toUiModels() = map {
        MotivoNovedad(
            id = it.id.toString(),
            label = it.label,
            tipo = if (it.tipoRetorno == "NO_ENTREGA") MotivoTipo.NO_ENTREGA else MotivoTipo.DEVOLUCION,
            esNoEntrega = it.tipoRetorno == "NO_ENTREGA"
        )
    }
}
