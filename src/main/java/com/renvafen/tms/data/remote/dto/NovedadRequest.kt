/*
 * Builds the JSON body that reports a novelty on a trip. The trip id, reason and return type are
 * required; description, returned product and quantity, coordinates and timestamp may be null.
 */
package com.renvafen.tms.data.remote.dto

import com.google.gson.annotations.SerializedName

data class NovedadRequest(
    @SerializedName("trip_id")           val tripId: Int,
    @SerializedName("motivo")            val motivo: String,
    @SerializedName("tipo_retorno")      val tipoRetorno: String,
    @SerializedName("descripcion")       val descripcion: String?,
    @SerializedName("returned_product")  val returnedProduct: String?,
    @SerializedName("returned_qty")      val returnedQty: Int?,
    @SerializedName("lat")               val lat: Double?,
    @SerializedName("lon")               val lon: Double?,
    @SerializedName("created_at")        val createdAt: String?,
    @SerializedName("photos")            val photos: List<PhotoPayload>,
) {
    /**
     * Each photo is serialized as an object with a remote_url key, not as a bare string; the list
     * may be empty but not null.
     */
    data class PhotoPayload(
        @SerializedName("remote_url") val remoteUrl: String
    )
}
