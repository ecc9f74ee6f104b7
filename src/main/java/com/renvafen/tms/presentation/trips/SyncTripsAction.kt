/*
 * No-argument action that asks the trips view model to sync trips.
 */
package com.renvafen.tms.presentation.trips

internal class SyncTripsAction(val viewModel: TripsViewModel) : () -> Unit {
    override operator fun invoke() = viewModel.syncTrips()
}
