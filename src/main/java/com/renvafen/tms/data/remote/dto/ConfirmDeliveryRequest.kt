/*
 * Forms the JSON body for confirming a delivery: a required status, optional time, position,
 * receiver and rating details, and a list of photos. The photos are sent as references to files
 * already uploaded, one category and remote URL per photo, rather than as image data.
 */
package com.renvafen.tms.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ConfirmDeliveryRequest(
    @SerializedName("status")               val status: String,
    @SerializedName("confirmed_at")         val confirmedAt: String?,
    @SerializedName("lat")                  val lat: Double?,
    @SerializedName("lon")                  val lon: Double?,
    @SerializedName("receiver_name")        val receiverName: String?,
    @SerializedName("receiver_cedula")      val receiverCedula: String?,
    @SerializedName("service_rating")       val serviceRating: Int?,
    @SerializedName("driver_notes")         val driverNotes: String?,
    @SerializedName("driver_was_at_client") val driverWasAtClient: Boolean?,
    @SerializedName("photos")               val photos: List<PhotoPayload>
) {
    /**
     * Each entry points to an uploaded photo through remoteUrl and labels it with a category. The
     * list itself cannot be null, so a confirmation with no photos sends an empty list.
     */
    data class PhotoPayload(
        @SerializedName("category")   val category: String,
        @SerializedName("remote_url") val remoteUrl: String
    )
}
