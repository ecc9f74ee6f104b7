package com.renvafen.tms.presentation.trips

import com.renvafen.tms.domain.model.Delivery

/** A delivery found by the search, with the trip it belongs to. */
data class DeliverySearchResult(val tripId: Int, val delivery: Delivery)
