/*
 * Holds one immutable snapshot of the trips screen: the trip list, search results, per-trip maps,
 * tracking and network flags, and dialog visibility. The derived getters below are recomputed from
 * the fields on every read.
 */
package com.renvafen.tms.presentation.trips

import com.renvafen.tms.core.network.NetworkStatus
import com.renvafen.tms.core.util.TrackingReadiness
import com.renvafen.tms.domain.model.TmsEvent
import com.renvafen.tms.domain.model.Trip
import com.renvafen.tms.domain.model.TripRouteState

/**
 * With no arguments, an instance starts in loading state with empty data, a GOOD network status
 * and every tracking-readiness check passed.
 */
data class TripsUiState(
    val trips: List<Trip>           = emptyList(),
    val isLoading: Boolean          = true,
    val isSyncing: Boolean          = false,
    val error: String?              = null,
    val driverName: String          = "",
    val cedula: String              = "",
    val searchQuery: String         = "",
    val tripResults: List<Trip>     = emptyList(),
    val deliveryResults: List<DeliverySearchResult> = emptyList(),
    val tripEventCounts: Map<Int, Int>  = emptyMap(),
    val tripRouteStates: Map<Int, TripRouteState> = emptyMap(),
    val tripLatestEvents: Map<Int, TmsEvent> = emptyMap(),
    val trackingActivo: Boolean     = false,
    val showBatteryOptimizationPrompt: Boolean = false,
    val showUpdateDialog: Boolean           = false,
    val remoteAppVersion: String            = "",
    val networkStatus: NetworkStatus        = NetworkStatus.GOOD,
    val showRomWarning: Boolean             = false,
    val romWarningBrand: RomBrand? = null,
    val permiteCrearViajes: Boolean         = false,
    val trackingReadiness: TrackingReadiness = TrackingReadiness(true, true, true),
    val showGpsConfig: Boolean = false
) {
    /**
     * Adds both result lists, so 2 matching trips and 3 matching deliveries give 5.
     */
    val totalResults: Int get() = tripResults.size + deliveryResults.size
    /**
     * Picks the largest id rather than anything date-based, and is null when trips is empty.
     */
    val latestTripId: Int? get() = trips.maxByOrNull { it.id }?.id
    /**
     * Returns the key of the first route state marked active, so the map's iteration order decides
     * when several are active; it is null when none are.
     */
    val activeTripId: Int? get() = tripRouteStates.entries.firstOrNull { it.value.isActive }?.key
}
