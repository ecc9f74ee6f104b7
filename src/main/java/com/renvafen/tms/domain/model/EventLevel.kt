/*
 * Level of each EventType, which the tripEvents and deliveryEvents filters read.
 */
package com.renvafen.tms.domain.model

enum class EventLevel { TRIP, DELIVERY }
