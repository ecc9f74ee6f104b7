package com.renvafen.tms.presentation.trips

/**
 * Calls dismissRomWarning on the view model each time it is invoked.
 */
internal class DismissRomWarningReference(private val viewModel: TripsViewModel) : () -> Unit {
    override fun invoke() = viewModel.dismissRomWarning()
}
