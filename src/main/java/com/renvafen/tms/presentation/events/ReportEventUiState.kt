/*
 * Holds the report-event screen's state as one immutable data class, so each change is a copy with
 * some fields replaced.
 */
package com.renvafen.tms.presentation.events

import com.renvafen.tms.core.util.TrackingReadiness
import com.renvafen.tms.domain.model.EventType
import com.renvafen.tms.domain.model.TripRouteState

/**
 * The defaults describe the state before any location result arrives: isLocationLoading is true,
 * lat and lng are null, the label shows a pending message and locationFailReason is NONE.
 * trackingReadiness starts with all three flags true, and stoppedMinutes stays null until it is
 * set.
 */
data class ReportEventUiState(
    val selectedType: EventType?             = null,
    val notes: String                        = "",
    val estimatedFrom: String                = "",
    val estimatedTo: String                  = "",
    val lat: Double?                         = null,
    val lng: Double?                         = null,
    val locationLabel: String                = "Obteniendo ubicación...",
    val locationFailReason: LocationFailReason = LocationFailReason.NONE,
    val isLocationLoading: Boolean           = true,
    val routeState: TripRouteState           = TripRouteState(),
    val stoppedMinutes: Int?                 = null,
    val isLoading: Boolean                   = false,
    val isReported: Boolean                  = false,
    val error: String?                       = null,
    val trackingReadiness: TrackingReadiness = TrackingReadiness(true, true, true),
)
