/*
 * A trip as the server sends it, with its deliveries nested inside. It has no driver, local status
 * or sync fields, which TripEntity keeps.
 */
package com.renvafen.tms.data.remote.dto

import com.google.gson.annotations.SerializedName

data class TripRemoteDto(
    @SerializedName("id") val id: Int,
    @SerializedName("projectId") val projectId: String,
    @SerializedName("status") val status: String,
    @SerializedName("startDate") val startDate: String,
    @SerializedName("endDate") val endDate: String,
    @SerializedName("tripType") val tripType: String,
    @SerializedName("comments") val comments: String?,
    @SerializedName("uploadDateHour") val uploadDateHour: String?,
    @SerializedName("deliveries") val deliveries: List<DeliveryRemoteDto>
)
