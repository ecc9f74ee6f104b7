/*
 * Holds the state of the delivery confirmation screen: it reads the delivery id and partial flag
 * from navigation arguments and exposes the stored delivery as a flow. Location, photos, receiver
 * details, rating, notes and a signature are gathered into one immutable state object, always
 * replaced through copy inside update. The signature is saved as a PNG in app storage and
 * referenced by a content URI. confirm sends a snapshot of that state to the use case and, on
 * success, queues photo upload followed by backend sync before marking the state confirmed.
 */
package com.renvafen.tms.presentation.delivery

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.renvafen.tms.core.util.LocationHelper
import com.renvafen.tms.core.util.Resource
import com.renvafen.tms.data.sync.BackendSyncWorker
import com.renvafen.tms.data.sync.PhotoUploadWorker
import com.renvafen.tms.domain.model.Delivery
import com.renvafen.tms.domain.repository.TripRepository
import com.renvafen.tms.domain.usecase.ConfirmDeliveryUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DeliveryConfirmViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val confirmDelivery: ConfirmDeliveryUseCase,
    private val locationHelper: LocationHelper,
    @ApplicationContext private val context: Context,
    repository: TripRepository,
    private val workManager: WorkManager
) : ViewModel() {
    /**
     * checkNotNull throws IllegalStateException during construction when the "deliveryId" argument
     * is missing, so the screen cannot open without it.
     */
    val deliveryId: Int = checkNotNull(savedStateHandle.get<Int>("deliveryId"))
    val isPartial: Boolean = savedStateHandle.get<Boolean>("isPartial") ?: false

    /**
     * Starts as null; WhileSubscribed(5000) keeps the repository flow running for five seconds
     * after the last collector leaves, so a brief unsubscribe such as a configuration change does
     * not restart it.
     */
    val delivery: StateFlow<Delivery?> = repository.getDeliveryFlow(deliveryId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    private val _uiState = MutableStateFlow(DeliveryConfirmUiState())
    val uiState: StateFlow<DeliveryConfirmUiState> = _uiState.asStateFlow()

    fun fetchLocation() {
        viewModelScope.launch {
            // A null location leaves lat, lng and locationLabel unchanged.
            locationHelper.getCurrentLocation()?.let { loc ->
                _uiState.update {
                    // String.format uses the default locale and rounds to five decimals, e.g.
                    // 10.123456 becomes "10.12346".
                    it.copy(
                        lat = loc.latitude,
                        lng = loc.longitude,
                        locationLabel = "%.5f, %.5f".format(loc.latitude, loc.longitude)
                    )
                }
            }
        }
    }

    /**
     * Any category other than DOC and GALLERY is stored with the additional photos.
     */
    fun addPhoto(uri: Uri, category: PhotoCategory) {
        val uriStr = uri.toString()
        _uiState.update {
            when (category) {
                PhotoCategory.DOC -> it.copy(docPhotoUris = it.docPhotoUris + uriStr)
                PhotoCategory.GALLERY -> it.copy(galleryPhotoUris = it.galleryPhotoUris + uriStr)
                else -> it.copy(additionalPhotoUris = it.additionalPhotoUris + uriStr)
            }
        }
    }

    /**
     * Matching is by string, so the value must equal the uri.toString() stored by addPhoto; an
     * unknown string leaves the collection as it was.
     */
    fun removePhoto(uri: String, category: PhotoCategory) {
        _uiState.update {
            when (category) {
                PhotoCategory.DOC -> it.copy(docPhotoUris = it.docPhotoUris - uri)
                PhotoCategory.GALLERY -> it.copy(galleryPhotoUris = it.galleryPhotoUris - uri)
                else -> it.copy(additionalPhotoUris = it.additionalPhotoUris - uri)
            }
        }
    }

    fun onReceiverNameChange(value: String) = _uiState.update { it.copy(receiverName = value) }
    fun onReceiverCedulaChange(value: String) = _uiState.update { it.copy(receiverCedula = value) }
    fun onRatingChange(rating: Int) = _uiState.update { it.copy(serviceRating = rating) }

    fun onDriverNotesChange(value: String) = _uiState.update { it.copy(driverNotes = value) }

    /**
     * The bitmap is set at once so the screen can show it, while the file write runs on the IO
     * dispatcher. signatureUri keeps its old value until the write finishes, and any exception
     * leaves the bitmap set without a URI. The file name is keyed by deliveryId, so signing the
     * same delivery again overwrites the file.
     */
    fun saveSignature(bitmap: Bitmap) {
        _uiState.update { it.copy(signatureBitmap = bitmap) }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val file = File(context.filesDir, "signature_$deliveryId.png")
                FileOutputStream(file).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                // The authority must match a FileProvider declared as packageName plus
                // ".fileprovider"; getUriForFile throws when the file lies outside that provider's
                // configured paths, which the catch absorbs.
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    file
                )
                _uiState.update { it.copy(signatureUri = uri.toString()) }
            } catch (_: Exception) { /* ignore */ }
        }
    }

    /**
     * Only the state is cleared; the PNG file in filesDir stays on disk.
     */
    fun clearSignature() {
        _uiState.update { it.copy(signatureUri = null, signatureBitmap = null) }
    }

    fun confirm() {
        // Ignores repeated taps while a confirmation is already running.
        if (_uiState.value.isLoading) return
        viewModelScope.launch {
            // The snapshot is taken before loading starts, so edits made after this point are not
            // sent.
            val state = _uiState.value
            _uiState.update { it.copy(isLoading = true, error = null) }
            // Blank receiver name, cedula and notes are sent as null rather than empty strings.
            val result = confirmDelivery(
                deliveryId = deliveryId,
                lat = state.lat,
                lng = state.lng,
                receiverName = state.receiverName.ifBlank { null },
                receiverCedula = state.receiverCedula.ifBlank { null },
                signatureUri = state.signatureUri,
                serviceRating = state.serviceRating,
                docPhotoUris = state.docPhotoUris,
                additionalPhotoUris = state.additionalPhotoUris,
                galleryPhotoUris = state.galleryPhotoUris,
                status = if (isPartial) "Entregado Parcial" else "Entregado",
                driverNotes = state.driverNotes.ifBlank { null }
            )
            // With ExistingWorkPolicy.KEEP, if work under PhotoUploadWorker.WORK_NAME is still
            // pending or running, this whole new chain, including the sync, is dropped. Otherwise
            // the sync request runs only after the upload request succeeds.
            when (result) {
                is Resource.Success -> {
                    // Enqueue photo upload chain then backend sync
                    workManager
                        .beginUniqueWork(
                            PhotoUploadWorker.WORK_NAME,
                            ExistingWorkPolicy.KEEP,
                            PhotoUploadWorker.request()
                        )
                        .then(BackendSyncWorker.request())
                        .enqueue()
                    _uiState.update { it.copy(isLoading = false, isConfirmed = true) }
                }
                is Resource.Error -> _uiState.update {
                    // The message stays in state until clearError or the next confirm resets it.
                    it.copy(isLoading = false, error = result.message)
                }
                is Resource.Loading -> Unit
            }
        }
    }

    fun clearError() = _uiState.update { it.copy(error = null) }
}
