/*
 * Holds one delivery record as it arrives from the remote service, parsed by Gson, which matches
 * each JSON key named in @SerializedName to a property. The data carries trip and order details,
 * document dates, quantities and numbers as strings, plus the recipient's contact and location
 * data.
 */
package com.renvafen.tms.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Keys in Spanish, such as nombre_destinatario, map onto English property names, so renaming a
 * property leaves parsing unchanged while editing a key string breaks it. Gson fills fields
 * reflectively rather than calling this constructor, so a key absent from the JSON yields null or
 * 0, not these Kotlin defaults.
 */
data class DeliveryRemoteDto(
    @SerializedName("id") val id: Int,
    @SerializedName("tripId") val tripId: Int,
    @SerializedName("client") val client: String,
    @SerializedName("status") val status: String,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("orderDate") val orderDate: String?,
    @SerializedName("startDocDate") val startDocDate: String?,
    @SerializedName("finishDocDate") val finishDocDate: String?,
    @SerializedName("totalQty") val totalQty: String?,
    @SerializedName("orderNumber") val orderNumber: String?,
    @SerializedName("purchaseNumber") val purchaseNumber: String?,
    @SerializedName("invoiceNumber") val invoiceNumber: String?,
    @SerializedName("comments") val comments: String?,
    @SerializedName("guia") val guia: String?,
    @SerializedName("zona") val zona: String?,
    @SerializedName("division") val division: String?,
    @SerializedName("warehouseId") val warehouseId: Int? = null,
    @SerializedName("proyecto") val proyecto: String? = null,
    @SerializedName("nombre_destinatario") val recipientName: String? = null,
    @SerializedName("identificador_destinatario") val recipientIdentifier: String? = null,
    @SerializedName("ciudad_destinatario") val recipientCity: String? = null,
    @SerializedName("direccion_destinatario") val recipientAddress: String? = null,
    @SerializedName("lat_destinatario") val recipientLat: String? = null,
    @SerializedName("lon_destinatario") val recipientLon: String? = null,
    @SerializedName("telefono_destinatario") val recipientPhone: String? = null,
    @SerializedName("telefono2_destinatario") val recipientPhone2: String? = null,
    @SerializedName("email_destinatario") val recipientEmail: String? = null,
    @SerializedName("referencia_direccion_destinatario") val recipientAddressRef: String? = null,
    @SerializedName("geoposicion_confirmado_destinatario") val recipientGeoConfirmed: Int = 0
)
