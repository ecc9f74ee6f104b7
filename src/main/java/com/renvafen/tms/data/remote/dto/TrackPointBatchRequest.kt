/*
 * Body carrying a batch of GPS fixes in one request. Each Point has the fields of a stored track
 * point, with recordedAt as a string rather than epoch millis.
 */
package com.renvafen.tms.data.remote.dto

import com.google.gson.annotations.SerializedName

data class TrackPointBatchRequest(
    @SerializedName("points") val points: List<Point>
) {
    data class Point(
        @SerializedName("lat") val lat: Double,
        @SerializedName("lng") val lng: Double,
        @SerializedName("speed") val speed: Float,
        @SerializedName("bearing") val bearing: Float,
        @SerializedName("accuracy") val accuracy: Float,
        @SerializedName("altitude") val altitude: Double,
        @SerializedName("recordedAt") val recordedAt: String
    )
}
