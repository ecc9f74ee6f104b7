package com.renvafen.tms.presentation.trips

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color

/** @suppress */
@Suppress("ktlint:standard:function-naming")
internal class TripCardBadgeContent(private val eventCount: Int) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        badgedBox: BoxScope,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C762@35502L7:TripsScreen.kt#2mrtda")
        // Bits 17 masked against 16 mean "inputs unchanged"; any other pattern, or a composer that
        // is not skipping, redraws the badge content.
        if (((changed and 17).xor(16) != 0) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1112886321,
                    changed,
                    -1,
                    "com.renvafen.tms.presentation.trips.TripCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TripsScreen.kt:762)"
                )
            }
            // Badge is only shown when the trip has events.
            if (eventCount > 0) {
                // Default colors are requested by passing zero-valued colors, and mask 15 tells
                // Badge to use defaults for its first four parameters.
                Badge(null, Color(0UL), Color(0UL), null, composer, 0, 15)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Inputs unchanged and the composer is skipping, so the previous output is kept as is.
            composer.skipToGroupEnd()
        }
    }
}
