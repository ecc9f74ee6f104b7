/*
 * Builds one trip's detail state from the tripId navigation argument. That state holds the trip,
 * its route state and events, and the id of any active trip. It is combined with the search text
 * and status filter that the screen sets through onSearchChange and toggleStatusFilter. An
 * emission from any source rebuilds the whole state, filtered delivery list included.
 */
package com.renvafen.tms.presentation.trips

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvafen.tms.domain.model.Delivery
import com.renvafen.tms.domain.model.TmsEvent
import com.renvafen.tms.domain.model.Trip
import com.renvafen.tms.domain.model.TripRouteState
import com.renvafen.tms.domain.repository.EventRepository
import com.renvafen.tms.domain.repository.TripRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

enum class DeliveryStatusFilter { PENDIENTES, COMPLETADAS }

data class TripDetailUiState(
    val trip: Trip? = null,
    val routeState: TripRouteState = TripRouteState(),
    val tripEvents: List<TmsEvent> = emptyList(),
    val searchQuery: String = "",
    val statusFilter: DeliveryStatusFilter? = null,
    val filteredDeliveries: List<Delivery> = emptyList(),
    val activeTripId: Int? = null
)

@HiltViewModel
class TripDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    repository: TripRepository,
    eventRepository: EventRepository
) : ViewModel() {

    /**
     * Read once at construction; checkNotNull throws IllegalStateException if the route carries no
     * tripId.
     */
    private val tripId: Int = checkNotNull(savedStateHandle["tripId"])
    private val searchQuery = MutableStateFlow("")
    private val statusFilter = MutableStateFlow<DeliveryStatusFilter?>(null)

    /**
     * combine emits nothing until every source has emitted once, so the empty TripDetailUiState
     * stands until then. WhileSubscribed(5000) keeps the sources collected for five seconds after
     * the last collector leaves. activeTripId is the first entry whose state is active, in the
     * map's own iteration order, and is null when no trip is active.
     */
    val uiState: StateFlow<TripDetailUiState> = combine(
        combine(repository.getTrip(tripId), searchQuery, statusFilter, ::Triple),
        eventRepository.getTripRouteState(tripId),
        eventRepository.getTripEvents(tripId),
        eventRepository.getAllTripRouteStates()
    ) { (trip, query, filter), routeState, events, allRouteStates ->
        TripDetailUiState(
            trip = trip,
            routeState = routeState,
            tripEvents = events,
            searchQuery = query,
            statusFilter = filter,
            filteredDeliveries = trip?.deliveries.orEmpty().filter { it.matches(query) && it.passes(filter) },
            activeTripId = allRouteStates.entries.firstOrNull { it.value.isActive }?.key
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TripDetailUiState())

    fun onSearchChange(query: String) {
        searchQuery.value = query
    }

    /** Selecting the chip that is already selected clears the filter. */
    fun toggleStatusFilter(filter: DeliveryStatusFilter) {
        statusFilter.value = if (statusFilter.value == filter) null else filter
    }

    private fun Delivery.matches(query: String): Boolean {
        // Both sides are compared in lower case after trimming, so the query "  ab " matches a
        // guía containing "AB". An empty query matches every delivery, and null fields are dropped
        // before the check.
        val q = query.trim().lowercase()
        return q.isEmpty() || listOfNotNull(client, name, orderNumber, invoiceNumber, guia, recipientName)
            .any { it.lowercase().contains(q) }
    }

    /**
     * Any delivery that is not pending counts as completed.
     */
    private fun Delivery.passes(filter: DeliveryStatusFilter?) = when (filter) {
        null -> true
        DeliveryStatusFilter.PENDIENTES -> isPending
        DeliveryStatusFilter.COMPLETADAS -> !isPending
    }
}
