package com.renvafen.tms.presentation.trips

/**
 * Calls dismissUpdateDialog on the view model each time it is invoked.
 */
internal class DismissUpdateDialogReference(private val viewModel: TripsViewModel) : () -> Unit {
    override fun invoke() = viewModel.dismissUpdateDialog()
}
