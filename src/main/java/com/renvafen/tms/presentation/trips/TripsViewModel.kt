/*
 * Builds the trips screen state and starts the background work that goes with it. A base state
 * flow and a search query flow are combined with the event repository's per-trip counts, route
 * states and latest events into one `uiState`, and search results are recomputed from the loaded
 * trips on every emission. The init block loads the driver's trips, starts watchers for tracking
 * and network, runs the device checks and triggers a sync when online. UI actions change only the
 * base state or the query, and the combined flow carries the change to `uiState`.
 */
package com.renvafen.tms.presentation.trips

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.PowerManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.google.firebase.auth.FirebaseAuth
import com.renvafen.tms.core.network.NetworkMonitor
import com.renvafen.tms.core.util.Resource
import com.renvafen.tms.core.util.TrackingReadinessChecker
import com.renvafen.tms.data.preferences.UserPreferencesDataStore
import com.renvafen.tms.data.sync.BackendSyncWorker
import com.renvafen.tms.data.sync.PhotoUploadWorker
import com.renvafen.tms.data.sync.SyncWorker
import com.renvafen.tms.data.sync.TrackSyncWorker
import com.renvafen.tms.domain.model.Delivery
import com.renvafen.tms.domain.model.Trip
import com.renvafen.tms.domain.repository.ConfigRepository
import com.renvafen.tms.domain.repository.EventRepository
import com.renvafen.tms.domain.repository.TripRepository
import com.renvafen.tms.domain.usecase.GetTripsUseCase
import com.renvafen.tms.service.GpsTrackingService
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TripsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getTripsUseCase: GetTripsUseCase,
    private val repository: TripRepository,
    private val userPrefs: UserPreferencesDataStore,
    private val auth: FirebaseAuth,
    private val workManager: WorkManager,
    private val eventRepository: EventRepository,
    private val configRepository: ConfigRepository,
    private val networkMonitor: NetworkMonitor,
    private val readinessChecker: TrackingReadinessChecker
) : ViewModel() {

    /**
     * Holds every screen field except the search results and the event-derived maps, which
     * `uiState` fills in on each emission.
     */
    private val _baseState = MutableStateFlow(TripsUiState())
    private val _searchQuery = MutableStateFlow("")

    /**
     * Any emission from the five sources recomputes the whole state. The first four are packed
     * into a pair so the fifth can be joined in a second combine. While a query is set, each
     * recompute re-filters every loaded trip. Upstream collection stops 5 seconds after the last
     * subscriber leaves, and `TripsUiState()` is shown until the first result arrives.
     */
    val uiState: StateFlow<TripsUiState> = combine(
        _baseState,
        _searchQuery,
        eventRepository.getTripEventCounts(),
        eventRepository.getAllTripRouteStates()
    ) { base, query, counts, routeStates ->
        base to Triple(query, counts, routeStates)
    }.combine(eventRepository.getAllTripLatestEvents()) { (base, rest), latestEvents ->
        val (query, counts, routeStates) = rest
        // A blank query, including one made only of spaces, clears both result lists instead of
        // matching everything.
        if (query.isBlank()) {
            base.copy(
                searchQuery = query,
                tripResults = emptyList(),
                deliveryResults = emptyList(),
                tripEventCounts = counts,
                tripRouteStates = routeStates,
                tripLatestEvents = latestEvents
            )
        } else {
            val matchingTrips = base.trips.filter { trip -> matchesTripQuery(trip, query) }
            // Deliveries are searched across all trips, not only matching ones, and each hit keeps
            // its parent trip id.
            val matchingDeliveries = base.trips.flatMap { trip ->
                trip.deliveries.filter { delivery -> matchesDeliveryQuery(delivery, query) }
                    .map { delivery -> DeliverySearchResult(tripId = trip.id, delivery = delivery) }
            }
            base.copy(
                searchQuery = query,
                tripResults = matchingTrips,
                deliveryResults = matchingDeliveries,
                tripEventCounts = counts,
                tripRouteStates = routeStates,
                tripLatestEvents = latestEvents
            )
        }
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TripsUiState())

    init {
        loadTrips()
        observeTracking()
        observeNetwork()
        checkBatteryOptimization()
        checkRomWarning()
        checkReadiness()
        // The sync runs at startup only when a network with internet capability is active.
        // Otherwise it waits for a manual call.
        if (isConnected()) syncTrips()
    }

    fun checkReadiness() {
        _baseState.update { it.copy(trackingReadiness = readinessChecker.check()) }
    }

    fun toggleGpsConfig() {
        _baseState.update { it.copy(showGpsConfig = !it.showGpsConfig) }
    }

    fun hideGpsConfig() {
        _baseState.update { it.copy(showGpsConfig = false) }
    }

    fun dismissBatteryOptimizationPrompt() {
        _baseState.update { it.copy(showBatteryOptimizationPrompt = false) }
    }

    fun dismissRomWarning() {
        _baseState.update { it.copy(showRomWarning = false) }
        // Stores the same per-manufacturer key that `checkRomWarning` reads, so one dismissal
        // hides the warning on that device from then on.
        val prefs = context.getSharedPreferences("rom_warning_prefs", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("shown_${Build.MANUFACTURER.lowercase()}", true).apply()
    }

    private fun checkRomWarning() {
        val brand = detectAggressiveRom() ?: return
        val prefs = context.getSharedPreferences("rom_warning_prefs", Context.MODE_PRIVATE)
        // The warning shows only for a listed vendor that has no stored dismissal.
        if (prefs.getBoolean("shown_${Build.MANUFACTURER.lowercase()}", false)) return
        _baseState.update { it.copy(showRomWarning = true, romWarningBrand = brand) }
    }

    // Vendors whose ROMs are known to kill background work aggressively
    private fun detectAggressiveRom(): RomBrand? {
        val manufacturer = Build.MANUFACTURER.lowercase().trim()
        return when {
            manufacturer == "xiaomi" || manufacturer == "poco" || manufacturer == "redmi" -> RomBrand.XIAOMI
            manufacturer == "huawei" || manufacturer == "honor" -> RomBrand.HONOR_HUAWEI
            manufacturer == "oppo" || manufacturer == "oneplus" || manufacturer == "realme" -> RomBrand.OPPO_REALME
            manufacturer == "vivo" -> RomBrand.VIVO
            else -> null
        }
    }

    private fun checkBatteryOptimization() {
        val pm = context.getSystemService(PowerManager::class.java)
        // This only ever sets the prompt to true. It is cleared only through
        // `dismissBatteryOptimizationPrompt`, so a later change in the system setting is not
        // picked up here.
        if (!pm.isIgnoringBatteryOptimizations(context.packageName)) {
            _baseState.update { it.copy(showBatteryOptimizationPrompt = true) }
        }
    }

    private fun isConnected(): Boolean {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        // Returns false when there is no active network or it has no capabilities. It checks only
        // the internet capability, not whether the connection actually works.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * `distinctUntilChanged` keeps repeated equal values from restarting the service or
     * re-enqueuing work. Turning tracking off only updates the flag here.
     */
    private fun observeTracking() {
        viewModelScope.launch {
            configRepository.trackingActivo()
                .distinctUntilChanged()
                .collect { activo ->
                    _baseState.update { it.copy(trackingActivo = activo) }
                    if (activo) {
                        // Takes a single snapshot of route states at the moment tracking turns on.
                        // Trips that become active later do not start the service from this path.
                        val routeStates = eventRepository.getAllTripRouteStates().first()
                        // Uses the first active entry in the map's iteration order. If no trip is
                        // active, no service is started and no work is scheduled.
                        val activeTripEntry = routeStates.entries.firstOrNull { it.value.isActive }
                        activeTripEntry?.let { entry ->
                            context.startForegroundService(GpsTrackingService.startIntent(context, entry.key))
                            // With `KEEP`, an already scheduled periodic track sync stays as it is
                            // rather than being rescheduled.
                            workManager.enqueueUniquePeriodicWork(
                                TrackSyncWorker.WORK_NAME,
                                ExistingPeriodicWorkPolicy.KEEP,
                                TrackSyncWorker.periodicRequest()
                            )
                        }
                    }
                }
        }
    }

    private fun observeNetwork() {
        viewModelScope.launch {
            networkMonitor.status.collect { status ->
                _baseState.update { it.copy(networkStatus = status) }
            }
        }
    }

    fun onSearchChange(query: String) {
        _searchQuery.value = query
    }

    private fun matchesTripQuery(trip: Trip, query: String): Boolean {
        val q = query.trim().lowercase()
        // Matches on a substring of the numeric id, so query " 12 " becomes "12" and matches trip
        // 3125 as well as 12.
        return trip.id.toString().contains(q)
    }

    private fun matchesDeliveryQuery(delivery: Delivery, query: String): Boolean {
        val q = query.trim().lowercase()
        // Case-insensitive substring match on five fields. Null optional fields give `null ==
        // true`, which is false. For example, "ACME" matches client "Acme Corp".
        return delivery.client.lowercase().contains(q) ||
            delivery.name.lowercase().contains(q) ||
            delivery.orderNumber?.lowercase()?.contains(q) == true ||
            delivery.invoiceNumber?.lowercase()?.contains(q) == true ||
            delivery.guia?.lowercase()?.contains(q) == true
    }

    private fun loadTrips() {
        viewModelScope.launch {
            // Each preference is read once. Later changes to the id number, name or permission are
            // not reflected until the view model is recreated.
            val cedula = userPrefs.cedula.first()
            val nombre = userPrefs.nombreCompleto.first()
            val permiteCrearViajes = userPrefs.permiteCrearViajes.first()
            _baseState.update { it.copy(driverName = nombre, cedula = cedula, permiteCrearViajes = permiteCrearViajes) }
            // Collection continues for as long as the view model lives. After an error, `catch`
            // records the message and the flow completes, so no further trip updates arrive.
            getTripsUseCase(cedula)
                .catch { e -> _baseState.update { it.copy(isLoading = false, error = e.message) } }
                .collect { trips -> _baseState.update { it.copy(trips = trips, isLoading = false) } }
        }
    }

    fun dismissUpdateDialog() {
        _baseState.update { it.copy(showUpdateDialog = false) }
    }

    fun syncTrips() {
        viewModelScope.launch {
            _baseState.update { it.copy(isSyncing = true) }

            // A failed config sync is ignored so that the version check and the rest of the sync
            // still run.
            runCatching { configRepository.syncConfig() }

            // Installed app version, compared with the one published remotely
            val remoteVersion = userPrefs.appVersion.first()
            // A blank stored version skips the check. Any other value that differs from the
            // literal shows the update dialog.
            if (remoteVersion.isNotBlank() && remoteVersion != "1.0.11") {
                _baseState.update {
                    it.copy(showUpdateDialog = true, remoteAppVersion = remoteVersion)
                }
            }

            // A failed or unsuccessful validation leaves the stored permissions and the on-screen
            // permission unchanged.
            runCatching {
                val cedula = userPrefs.cedula.first()
                val result = repository.validateCedula(cedula)
                if (result is Resource.Success) {
                    val driver = result.data!!
                    userPrefs.saveDriverPermissions(driver.permiteCrearEntregas, driver.permiteCrearViajes)
                    _baseState.update { it.copy(permiteCrearViajes = driver.permiteCrearViajes) }
                }
            }

            // Photo upload, then `SyncWorker`, then `BackendSyncWorker` run in sequence. Under
            // WorkManager chaining, a failed step fails the steps after it. `REPLACE` cancels any
            // pending `manual_sync` chain.
            workManager.beginUniqueWork(
                "manual_sync",
                ExistingWorkPolicy.REPLACE,
                PhotoUploadWorker.request()
            )
                .then(SyncWorker.oneTimeRequest())
                .then(BackendSyncWorker.request())
                .enqueue()

            // Cleared as soon as the work is enqueued, not when the workers finish. `isSyncing`
            // therefore covers only the in-process steps above.
            _baseState.update { it.copy(isSyncing = false) }
        }
    }

    fun logout() {
        viewModelScope.launch {
            // Signs out of Firebase first, then clears the stored user info inside the same
            // coroutine.
            auth.signOut()
            userPrefs.clearUserInfo()
        }
    }

    fun clearError() {
        _baseState.update { it.copy(error = null) }
    }
}
