/*
 * One row of EventDao.getDeliveryEventCounts: delivery id and event count.
 */
package com.renvafen.tms.data.local.dao

data class DeliveryEventCount(val deliveryId: Int, val count: Int)
