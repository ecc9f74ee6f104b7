/*
 * Click handler for a sheet item that forwards its trip's id to the given callback.
 */
package com.renvafen.tms.presentation.trips

import com.renvafen.tms.domain.model.Trip

internal class TripSheetItemClick(
    val onTripClick: (Int) -> Unit,
    val trip: Trip,
) : () -> Unit {
    override operator fun invoke() = onTripClick(trip.id)
}
