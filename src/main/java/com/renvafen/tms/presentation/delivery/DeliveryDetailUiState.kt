/*
 * Holds one immutable snapshot of the delivery detail screen, which DeliveryViewModel rebuilds
 * whenever any of its source flows emits; every field has an empty default, so a state exists
 * before any data loads.
 */
package com.renvafen.tms.presentation.delivery

import com.renvafen.tms.domain.model.Delivery
import com.renvafen.tms.domain.model.Novedad
import com.renvafen.tms.domain.model.TmsEvent

data class DeliveryDetailUiState(
    val delivery: Delivery? = null,
    val photoSyncStatus: PhotoSyncStatus = PhotoSyncStatus.NONE,
    val totalPhotos: Int = 0,
    val uploadedPhotos: Int = 0,
    val deliveryPhotoUris: List<String> = emptyList(),
    val uploadedUris: Set<String> = emptySet(),
    val novedades: List<Novedad> = emptyList(),
    val novedadPhotoStatus: Map<Int, PhotoSyncStatus> = emptyMap(),
    val deliveryEvents: List<TmsEvent> = emptyList(),
)
