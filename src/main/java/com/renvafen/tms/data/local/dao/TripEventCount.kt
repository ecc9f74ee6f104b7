/*
 * One row of EventDao.getTripEventCounts: trip id and event count.
 */
package com.renvafen.tms.data.local.dao

data class TripEventCount(val tripId: Int, val count: Int)
