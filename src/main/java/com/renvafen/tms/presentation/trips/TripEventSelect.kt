/*
 * Selection action that writes its trip's id into the shared mutable state, replacing any earlier
 * selection.
 */
package com.renvafen.tms.presentation.trips

import androidx.compose.runtime.MutableState
import com.renvafen.tms.domain.model.Trip

internal class TripEventSelect(
    val trip: Trip,
    val eventTripId: MutableState<Int?>,
) : () -> Unit {
    override operator fun invoke() { eventTripId.value = trip.id }
}
