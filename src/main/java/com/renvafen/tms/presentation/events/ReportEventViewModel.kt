/*
 * Drives a screen that records a trip event. It captures the device location and keeps the chosen
 * event type and form fields in one state flow, then saves the event through the repository on
 * submit. setup must run first, because it stores the trip and delivery ids that route observation
 * and reporting read. After a successful save, a panic event sends an SMS, a start event may start
 * GPS tracking and periodic track sync, an end event stops both, and every saved event enqueues a
 * backend sync. reset and retry fetch the location again, which overwrites the coordinates that
 * report sends.
 */
package com.renvafen.tms.presentation.events

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.renvafen.tms.core.util.LocationHelper
import com.renvafen.tms.core.util.PanicSmsHelper
import com.renvafen.tms.core.util.TrackingReadinessChecker
import com.renvafen.tms.data.sync.BackendSyncWorker
import com.renvafen.tms.data.sync.TrackSyncWorker
import com.renvafen.tms.domain.model.EventType
import com.renvafen.tms.domain.repository.ConfigRepository
import com.renvafen.tms.domain.repository.EventRepository
import com.renvafen.tms.service.GpsTrackingService
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ReportEventViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val eventRepository: EventRepository,
    private val locationHelper: LocationHelper,
    private val panicSmsHelper: PanicSmsHelper,
    private val workManager: WorkManager,
    private val configRepository: ConfigRepository,
    private val readinessChecker: TrackingReadinessChecker
) : ViewModel() {

    /**
     * Stays 0 until setup runs, so reporting or observing before setup uses trip 0.
     */
    private var tripId: Int = 0
    private var deliveryId: Int? = null

    private val _uiState = MutableStateFlow(ReportEventUiState())
    val uiState: StateFlow<ReportEventUiState> = _uiState.asStateFlow()

    /**
     * The ids are stored before the three calls, because the route collector launched by
     * observeRouteState reads tripId when it starts.
     */
    fun setup(tripId: Int, deliveryId: Int?) {
        this.tripId = tripId
        this.deliveryId = deliveryId
        fetchLocation()
        observeRouteState()
        checkReadiness()
    }

    /** Re-evaluates tracking readiness and stores the result in the UI state. */
    fun checkReadiness() {
        _uiState.update { it.copy(trackingReadiness = readinessChecker.check()) }
    }

    private fun observeRouteState() {
        viewModelScope.launch {
            // Each emission replaces only routeState and leaves the other fields as they are.
            // Collection lasts as long as viewModelScope.
            eventRepository.getTripRouteState(tripId).collect { state ->
                _uiState.update { it.copy(routeState = state) }
            }
        }
    }

    /**
     * Changing the type clears the type-specific fields, so text entered for one event type is not
     * sent with another. Coordinates and loading flags are kept.
     */
    fun selectType(type: EventType) {
        _uiState.update {
            it.copy(
                selectedType = type,
                notes = "",
                estimatedFrom = "",
                estimatedTo = "",
                stoppedMinutes = null
            )
        }
    }

    fun onNotesChange(value: String) = _uiState.update { it.copy(notes = value) }
    fun onEstimatedFromChange(value: String) = _uiState.update { it.copy(estimatedFrom = value) }
    fun onEstimatedToChange(value: String) = _uiState.update { it.copy(estimatedTo = value) }
    fun onStoppedMinutesChange(minutes: Int?) = _uiState.update { it.copy(stoppedMinutes = minutes) }

    fun report() {
        // The state is read once, so edits made after this point are not sent. If no type is
        // selected, the method returns without any feedback.
        val state = _uiState.value
        val type = state.selectedType ?: return

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                // Blank strings are sent as null, so notes of "  " become null. lat and lng are
                // also null when the last location fetch failed.
                eventRepository.reportEvent(
                    tripId,
                    deliveryId,
                    type,
                    state.notes.takeIf { it.isNotBlank() },
                    state.estimatedFrom.takeIf { it.isNotBlank() },
                    state.estimatedTo.takeIf { it.isNotBlank() },
                    state.lat,
                    state.lng,
                    state.stoppedMinutes
                )

                // El tracking GPS solo se inicia/detiene con eventos INICIO_RECORRIDO y FIN_RECORRIDO.
                when (type) {
                    EventType.BOTON_PANICO -> {
                        panicSmsHelper.sendPanicSms(tripId, state.lat, state.lng)
                    }
                    EventType.INICIO_RECORRIDO -> {
                        // Refresh server config before reading tracking_activo; failures are ignored.
                        runCatching { configRepository.syncConfig() }
                        // first() takes the flag's current value, read after the sync attempt
                        // whether or not that attempt succeeded.
                        val trackingActivo = configRepository.trackingActivo().first()
                        if (trackingActivo) {
                            context.startForegroundService(
                                GpsTrackingService.startIntent(context, tripId)
                            )
                            // KEEP leaves a periodic sync that is already scheduled in place, so a
                            // second start event does not restart its schedule.
                            workManager.enqueueUniquePeriodicWork(
                                TrackSyncWorker.WORK_NAME,
                                ExistingPeriodicWorkPolicy.KEEP,
                                TrackSyncWorker.periodicRequest()
                            )
                        }
                    }
                    EventType.FIN_RECORRIDO -> {
                        // Tracking state is not checked here, so the stop intent and the work
                        // cancellation run even if tracking never started.
                        context.startService(GpsTrackingService.stopIntent(context))
                        workManager.cancelUniqueWork(TrackSyncWorker.WORK_NAME)
                    }
                    else -> {}
                }

                // Schedule a backend sync right away.
                workManager.enqueueUniqueWork(
                    BackendSyncWorker.WORK_NAME,
                    ExistingWorkPolicy.KEEP,
                    BackendSyncWorker.request()
                )

                // isReported is set only after the save, the type-specific steps and the sync
                // enqueue have all returned without throwing.
                _uiState.update { it.copy(isLoading = false, isReported = true) }
            } catch (e: Exception) {
                // An exception from any step ends up here. If a later step threw, the event may
                // already be saved even though isReported stays false.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = e.localizedMessage
                    )
                }
            }
        }
    }

    fun reset() {
        // Replacing the whole state also clears routeState and trackingReadiness. routeState is
        // filled again only on the collector's next emission, and readiness is not rechecked here.
        _uiState.value = ReportEventUiState()
        fetchLocation()
    }

    fun retryLocation() = fetchLocation()

    /**
     * The checks run in order: permission, then whether location is enabled, then a fix. The first
     * failure sets its reason and clears the coordinates.
     */
    private fun fetchLocation() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    locationLabel = "Obteniendo ubicación...",
                    isLocationLoading = true
                )
            }
            when {
                !locationHelper.hasPermission() -> {
                    _uiState.update {
                        it.copy(
                            lat = null,
                            lng = null,
                            locationLabel = "Sin permiso de ubicación",
                            locationFailReason = LocationFailReason.NO_PERMISSION,
                            isLocationLoading = false
                        )
                    }
                }
                !locationHelper.isLocationEnabled() -> {
                    _uiState.update {
                        it.copy(
                            lat = null,
                            lng = null,
                            locationLabel = "GPS desactivado",
                            locationFailReason = LocationFailReason.GPS_DISABLED,
                            isLocationLoading = false
                        )
                    }
                }
                else -> {
                    // A null result is treated as a timeout. The label rounds to five decimals
                    // using the default locale, so -12.046374 shows as "-12.04637", or with a
                    // comma in locales that use one.
                    val location = locationHelper.getCurrentLocation()
                    _uiState.update {
                        it.copy(
                            lat = location?.latitude,
                            lng = location?.longitude,
                            locationLabel = if (location != null) {
                                "%.5f, %.5f".format(location.latitude, location.longitude)
                            } else {
                                "Sin ubicación (tiempo agotado)"
                            },
                            locationFailReason = if (location != null) LocationFailReason.NONE
                                                 else LocationFailReason.TIMEOUT,
                            isLocationLoading = false
                        )
                    }
                }
            }
        }
    }
}
