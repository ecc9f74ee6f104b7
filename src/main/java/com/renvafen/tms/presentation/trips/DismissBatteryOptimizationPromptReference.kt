package com.renvafen.tms.presentation.trips

/**
 * Calls dismissBatteryOptimizationPrompt on the view model each time it is invoked.
 */
internal class DismissBatteryOptimizationPromptReference(private val viewModel: TripsViewModel) : () -> Unit {
    override fun invoke() = viewModel.dismissBatteryOptimizationPrompt()
}
