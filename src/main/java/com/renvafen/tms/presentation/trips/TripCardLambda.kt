package com.renvafen.tms.presentation.trips

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.renvafen.tms.domain.model.TmsEvent
import com.renvafen.tms.domain.model.Trip
import com.renvafen.tms.domain.model.TripRouteState

/** Recomposes [TripCard] with the arguments captured at its last composition. */
internal class TripCardLambda(
    private val trip: Trip,
    private val onClick: () -> Unit,
    private val onEventClick: () -> Unit,
    private val index: Int,
    private val state: TripRouteState,
    private val event: TmsEvent,
    private val isExpanded: Boolean,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored; the flags captured at the last composition are
     * reused, with bit 1 set so TripCard is forced to recompose rather than skip.
     */
    override fun invoke(composer: Composer, changed: Int) {
        TripCard(
            trip,
            onClick,
            onEventClick,
            index,
            state,
            event,
            isExpanded,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
