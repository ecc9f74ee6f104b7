/*
 * Trip id, event type and timestamp selected by EventDao's route-event queries.
 */
package com.renvafen.tms.data.local.dao

data class RouteEventRow(val tripId: Int, val eventType: String, val createdAt: Long)
