/*
 * Builds the delivery indicators screen state for the cedula stored in user preferences. At start
 * it reads that cedula once and collects the trips flow from GetTripsUseCase. Each emission
 * recomputes trip and delivery totals plus per-trip metrics, then replaces uiState as a whole. A
 * failing flow only clears the loading flag.
 */
package com.renvafen.tms.presentation.indicadores

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvafen.tms.data.preferences.UserPreferencesDataStore
import com.renvafen.tms.domain.usecase.GetTripsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class IndicadoresViewModel @Inject constructor(
    private val getTripsUseCase: GetTripsUseCase,
    private val userPrefs: UserPreferencesDataStore
) : ViewModel() {

    /**
     * Written only by the init collector; the UI observes it through the read-only uiState.
     */
    private val _uiState = MutableStateFlow(IndicadoresUiState())
    val uiState: StateFlow<IndicadoresUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // first() takes the current cedula once, so a later change to the preference does not
            // restart the trip query.
            val cedula = userPrefs.cedula.first()
            getTripsUseCase(cedula)
                .catch { _uiState.update { state -> state.copy(isLoading = false) } }
                .collect { trips ->
                    val viajesCompletos = trips.count {
                        // Only completed trips count; a cancelled one is closed but not completed.
                        it.effectiveStatus == "Completado"
                    }

                    // Flattened across every trip so the delivery totals cover all trips,
                    // including those skipped by tripMetrics.
                    val allDeliveries = trips.flatMap { it.deliveries }

                    // Métricas por viaje (solo viajes con entregas)
                    val tripMetrics = trips
                        .filter { it.deliveries.isNotEmpty() }
                        .map { trip ->
                            TripMetric(
                                tripId = trip.id,
                                totalEntregas = trip.deliveries.size,
                                entregadas = trip.deliveries.count { it.isDelivered },
                                conNovedad = trip.deliveries.count { it.hasNovedad },
                                noEntregadas = trip.deliveries.count { it.isNoEntregado },
                                pendientes = trip.deliveries.count { it.isPending }
                            )
                        }
                        .sortedByDescending { it.tripId }

                    // Each category is counted on its own, so the four delivery counts add up to
                    // totalEntregas only when every delivery sets exactly one flag.
                    _uiState.value = IndicadoresUiState(
                        isLoading = false,
                        totalViajes = trips.size,
                        viajesCompletos = viajesCompletos,
                        totalEntregas = allDeliveries.size,
                        entregadasSinNovedad = allDeliveries.count { it.isDelivered },
                        entregadasConNovedad = allDeliveries.count { it.hasNovedad },
                        noEntregadas = allDeliveries.count { it.isNoEntregado },
                        entregasPendientes = allDeliveries.count { it.isPending },
                        tripMetrics = tripMetrics
                    )
                }
        }
    }
}
