/*
 * Lists the reasons a location attempt can fail; NONE is the default in ReportEventUiState.
 */
package com.renvafen.tms.presentation.events

enum class LocationFailReason {
    NO_PERMISSION,
    GPS_DISABLED,
    TIMEOUT,
    NONE,
}
