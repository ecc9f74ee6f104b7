/*
 * Holds one trip event for JSON, with Gson mapping each property to the snake_case key in its
 * annotation; only eventType must be non-null.
 */
package com.renvafen.tms.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * stoppedMinutes defaults to null, so Kotlin callers may leave it out when building the request.
 */
data class EventRequest(
    @SerializedName("trip_id")          val tripId: Int?,
    @SerializedName("event_type")       val eventType: String,
    @SerializedName("notes")            val notes: String?,
    @SerializedName("estimated_from")   val estimatedFrom: String?,
    @SerializedName("estimated_to")     val estimatedTo: String?,
    @SerializedName("lat")              val lat: Double?,
    @SerializedName("lon")              val lon: Double?,
    @SerializedName("created_at")       val createdAt: String?,
    @SerializedName("stopped_minutes")  val stoppedMinutes: Int? = null
)
