package com.renvafen.tms.presentation.trips

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ElevatedButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** @suppress */
@Suppress("ktlint:standard:function-naming")
internal class TripCardButton(private val onEventClick: () -> Unit) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        badgedBox: BoxScope,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C763@35543L554:TripsScreen.kt#2mrtda")
        // Same skip test as the badge: only when the changed bits report stable inputs and the
        // composer allows skipping is the button left untouched.
        if (((changed and 17).xor(16) != 0) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    520800751,
                    changed,
                    -1,
                    "com.renvafen.tms.presentation.trips.TripCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TripsScreen.kt:763)"
                )
            }
            // The button is fixed at 32 dp high with zero vertical padding, so the content must
            // fit that height; enabled is false at this position.
            ElevatedButton(
                onEventClick,
                Modifier.height(32.dp),
                false,
                null,
                null,
                null,
                null,
                PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                null,
                `ComposableSingletons$TripsScreenKt`.`lambda-29`,
                composer,
                817889328,
                380
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Keeps the previous button output when nothing relevant changed.
            composer.skipToGroupEnd()
        }
    }
}
