/*
 * Maps one warehouse record from the bodegas endpoint. Only id, name and the two creation flags
 * are non-nullable; every other field may be absent.
 */
package com.renvafen.tms.data.remote.dto

import com.google.gson.annotations.SerializedName

data class BodegaDto(
    @SerializedName("id")                   val id: Int,
    @SerializedName("name")                 val name: String,
    @SerializedName("account_id")           val accountId: Int?,
    @SerializedName("email")                val email: String?,
    @SerializedName("phone")                val phone: String?,
    @SerializedName("responsible")          val responsible: String?,
    @SerializedName("permite_crear_entregas") val permiteCrearEntregas: Int,
    @SerializedName("permite_crear_viajes") val permiteCrearViajes: Int,
    @SerializedName("sms_emergencia")       val smsEmergencia: String?
)
