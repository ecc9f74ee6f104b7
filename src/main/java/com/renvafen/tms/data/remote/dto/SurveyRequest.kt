/*
 * Body for reporting a delivery's geo survey, keyed by the delivery and its trip. Gson writes the
 * names given in SerializedName. surveyedAt is a string, so the sender formats the time itself.
 */
package com.renvafen.tms.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SurveyRequest(
    @SerializedName("deliveryId") val deliveryId: Int,
    @SerializedName("tripId") val tripId: Int,
    @SerializedName("surveyedAt") val surveyedAt: String?,
    @SerializedName("surveyLat") val surveyLat: Double?,
    @SerializedName("surveyLon") val surveyLon: Double?,
    @SerializedName("surveyPhotoUrl") val surveyPhotoUrl: String?,
    @SerializedName("driverWasAtClient") val driverWasAtClient: Boolean?,
    @SerializedName("surveySkipped") val surveySkipped: Boolean
)
