/*
 * Drives a step-by-step trip creation flow: the user picks a warehouse, takes photos, has them
 * read by OCR and parsed by Gemini, edits the parsed deliveries, and saves everything as a local
 * trip. Every step reads and writes one immutable CreateTripUiState held in a StateFlow, whose
 * step field tells the screen which stage to show. The steps run in order: selectBodega sets the
 * warehouse that confirmAndSave needs, and processPhotos produces the result that the edit methods
 * and confirmAndSave work on. Saving writes a trip row and then its delivery rows through the
 * DAOs, both with negative ids.
 */
package com.renvafen.tms.presentation.createtrip

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvafen.tms.core.ai.GeminiDelivery
import com.renvafen.tms.core.ai.GeminiTripParser
import com.renvafen.tms.core.ai.GeminiTripResult
import com.renvafen.tms.core.ocr.OcrProcessor
import com.renvafen.tms.core.util.Resource
import com.renvafen.tms.data.local.dao.DeliveryDao
import com.renvafen.tms.data.local.dao.TripDao
import com.renvafen.tms.data.local.entity.DeliveryEntity
import com.renvafen.tms.data.local.entity.TripEntity
import com.renvafen.tms.data.preferences.UserPreferencesDataStore
import com.renvafen.tms.domain.model.Bodega
import com.renvafen.tms.domain.repository.TripRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CreateTripViewModel @Inject constructor(
    private val tripRepository: TripRepository,
    private val ocrProcessor: OcrProcessor,
    private val geminiParser: GeminiTripParser,
    private val tripDao: TripDao,
    private val deliveryDao: DeliveryDao,
    private val userPrefs: UserPreferencesDataStore,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Each method replaces the whole state with a copy, so observers always receive a new
     * instance.
     */
    private val _uiState = MutableStateFlow(CreateTripUiState())
    val uiState: StateFlow<CreateTripUiState> = _uiState.asStateFlow()

    /**
     * Warehouses load as soon as the ViewModel is created, before any user action.
     */
    init { loadBodegas() }

    private fun loadBodegas() {
        viewModelScope.launch {
            _uiState.update { it.copy(bodegasLoading = true) }
            // Only Success and Error change the state. Any other Resource result leaves the state
            // untouched.
            when (val res = tripRepository.getBodegas()) {
                is Resource.Success -> _uiState.update {
                    // Only warehouses whose permiteCrearViajes flag is true are offered.
                    it.copy(
                        bodegasLoading = false,
                        bodegas = res.data!!.filter { b -> b.permiteCrearViajes }
                    )
                }
                is Resource.Error -> _uiState.update { it.copy(bodegasLoading = false, error = res.message) }
                else -> {}
            }
        }
    }

    // ── Paso 1: Seleccionar bodega ───────────────────────────────────────
    fun selectBodega(bodega: Bodega) {
        // Choosing a warehouse also moves the flow on to the camera step.
        _uiState.update { it.copy(selectedBodega = bodega, step = CreateTripStep.CAMERA) }
    }

    // ── Paso 2: Fotos ────────────────────────────────────────────────────
    fun addPhoto(uri: Uri) {
        _uiState.update { it.copy(photoUris = it.photoUris + uri) }
    }

    fun removePhoto(uri: Uri) {
        _uiState.update { it.copy(photoUris = it.photoUris - uri) }
    }

    /**
     * Creates an empty temporary JPEG in the app's external Pictures directory. It returns a
     * content URI under the "<package>.fileprovider" authority so a camera app can write into it.
     * The photo joins photoUris only when addPhoto is called with that URI.
     */
    fun createPhotoFile(): Uri {
        val photoFile = File.createTempFile(
            "ruta_", ".jpg",
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
        return FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            photoFile
        )
    }

    // ── Paso 3: Procesar OCR + Gemini ────────────────────────────────────
    fun processPhotos() {
        val uris = _uiState.value.photoUris
        // With no photos the call does nothing and the step stays the same.
        if (uris.isEmpty()) return

        viewModelScope.launch {
            // Any earlier error is cleared as processing starts.
            _uiState.update { it.copy(step = CreateTripStep.PROCESSING, error = null) }

            try {
                _uiState.update { it.copy(processingMessage = "Leyendo texto de las fotos…") }

                // All photos are read into one text, so Gemini parses them together as a single
                // trip.
                val ocrText = ocrProcessor.extractTextFromAll(uris, context)

                _uiState.update { it.copy(processingMessage = "Clasificando con IA…") }

                val result = geminiParser.parse(ocrText)

                // Reaching PREVIEW with a result is what allows the edit methods and
                // confirmAndSave to act.
                _uiState.update { it.copy(step = CreateTripStep.PREVIEW, result = result) }

            } catch (e: Exception) {
                // Any failure in OCR or parsing returns to the camera step. photoUris is not
                // cleared, so the same photos can be processed again.
                _uiState.update {
                    it.copy(
                        step = CreateTripStep.CAMERA,
                        error = "Error al procesar: ${e.message}"
                    )
                }
            }
        }
    }

    // ── Paso 4: Editar envíos ────────────────────────────────────────────
    fun updateDelivery(index: Int, updated: GeminiDelivery) {
        // Edits are ignored until a parse result exists. An index outside the list makes set throw
        // IndexOutOfBoundsException.
        val current = _uiState.value.result ?: return
        val newDeliveries = current.deliveries.toMutableList().apply { set(index, updated) }
        _uiState.update { it.copy(result = current.copy(deliveries = newDeliveries)) }
    }

    fun removeDelivery(index: Int) {
        val current = _uiState.value.result ?: return
        // removeAt shifts the later entries down. With three deliveries, removing index 1 makes
        // the old index 2 the new index 1.
        val newDeliveries = current.deliveries.toMutableList().apply { removeAt(index) }
        _uiState.update { it.copy(result = current.copy(deliveries = newDeliveries)) }
    }

    fun retakePhotos() {
        // Drops the parsed result but keeps the photos and the chosen warehouse.
        _uiState.update { it.copy(step = CreateTripStep.CAMERA, result = null, error = null) }
    }

    // ── Paso 5: Confirmar y guardar ──────────────────────────────────────
    fun confirmAndSave() {
        val state   = _uiState.value
        val result  = state.result  ?: return
        // Saving needs both a parse result and a warehouse. Without either, nothing happens.
        val bodega  = state.selectedBodega ?: return

        viewModelScope.launch {
            try {
                // first() reads the stored cedula once, at save time, and uses it as the driver
                // id.
                val cedula = userPrefs.getCedula().first()

                // ID local negativo para ruta local
                val localTripId = generateLocalId()

                // If Gemini returned a blank start date, the trip falls back to today's date in
                // yyyy-MM-dd form.
                val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                val tripEntity = TripEntity(
                    id               = localTripId,
                    projectId        = "[${bodega.id}] ${bodega.name}",
                    driverId         = cedula,
                    status           = "Pendiente",
                    localStatus      = "Pendiente",
                    startDate        = result.trip.startDate.ifBlank { today },
                    endDate          = "",
                    tripType         = "DELIVERY",
                    comments         = result.trip.comments,
                    uploadDateHour   = null
                )
                // The trip row is inserted before its deliveries, which reference it through
                // tripId. If the delivery insert throws, the trip row is deleted again
                // and only the error message is shown, so a retry leaves no duplicate trip.
                tripDao.insertTrip(tripEntity)

                // Delivery ids count down from the trip id. A trip id of -5000 gives -5001, -5002
                // and so on. If name is null or blank it falls back to client, and the reverse. If
                // both are missing, both become empty strings.
                val deliveries = result.deliveries.mapIndexed { idx, d ->
                    DeliveryEntity(
                        id               = localTripId - (idx + 1),   // IDs negativos derivados del ID de la ruta
                        tripId           = localTripId,
                        name             = (d.name ?: "").ifBlank { d.client ?: "" },
                        client           = (d.client ?: "").ifBlank { d.name ?: "" },
                        type             = "DELIVERY",
                        status           = "Pendiente",
                        localStatus      = "Pendiente",
                        orderDate        = null,
                        startDocDate     = null,
                        finishDocDate    = null,
                        totalQty         = d.totalQty,
                        orderNumber      = d.orderNumber,
                        purchaseNumber   = null,
                        invoiceNumber    = d.invoiceNumber,
                        comments         = null,
                        guia             = d.guia,
                        zona             = d.zona,
                        division         = null,
                        warehouseId      = bodega.id,
                        recipientName    = d.recipientName,
                        recipientCity    = d.recipientCity,
                        recipientAddress = d.recipientAddress,
                        recipientPhone   = d.recipientPhone,
                        isLocallyCreated = true   // ← marca de envío local
                    )
                }
                try {
                    deliveryDao.insertDeliveries(deliveries)
                } catch (e: Exception) {
                    tripDao.deleteLocalTrip(localTripId)
                    throw e
                }

                // isSaved is set only after both inserts succeed.
                _uiState.update { it.copy(isSaved = true) }

            } catch (e: Exception) {
                // A failure at any point in saving, including reading the cedula, only shows the
                // message. isSaved stays false.
                _uiState.update { it.copy(error = "Error al guardar: ${e.message}") }
            }
        }
    }

    fun clearError() = _uiState.update { it.copy(error = null) }

    /**
     * nextInt excludes its upper bound, so ids fall between -1_073_741_824 and -1_001. Subtracting
     * delivery offsets from these still stays far above Int.MIN_VALUE.
     */
    private fun generateLocalId(): Int {
        // Siempre negativo
        return Random.nextInt(-1_073_741_824, -1_000)
    }
}
