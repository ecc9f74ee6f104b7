/*
 * Data class tied to one delivery by deliveryId, with optional return details, coordinates, photo
 * URIs and a sync flag.
 */
package com.renvafen.tms.domain.model

data class Novedad(
    val id: Int,
    val deliveryId: Int,
    val motivo: String,
    val description: String?,
    val returnedProduct: String?,
    val returnedQty: Int?,
    val lat: Double?,
    val lng: Double?,
    val photoUris: List<String>,
    val createdAt: Long,
    val isSynced: Boolean
)
