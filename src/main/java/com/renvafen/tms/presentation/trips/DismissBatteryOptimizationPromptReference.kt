package com.renvafen.tms.presentation.trips

import kotlin.jvm.internal.FunctionReferenceImpl

/** @suppress */
internal class DismissBatteryOptimizationPromptReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    TripsViewModel::class.java,
    "dismissBatteryOptimizationPrompt",
    "dismissBatteryOptimizationPrompt()V",
    0
),
    Function0<Any?> {
    /**
     * Calls dismissBatteryOptimizationPrompt on the captured receiver, which must be a
     * TripsViewModel or the cast throws.
     */
    override fun invoke() {
        (receiver as TripsViewModel).dismissBatteryOptimizationPrompt()
    }
}
