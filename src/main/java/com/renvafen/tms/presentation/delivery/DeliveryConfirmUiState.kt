/*
 * Immutable delivery confirmation screen state: progress and result flags, error text, photo URI
 * lists, receiver details, signature, rating, notes and location.
 */
package com.renvafen.tms.presentation.delivery

import android.graphics.Bitmap

data class DeliveryConfirmUiState(
    val isLoading: Boolean = false,
    val isConfirmed: Boolean = false,
    val error: String? = null,
    val docPhotoUris: List<String> = emptyList(),
    val additionalPhotoUris: List<String> = emptyList(),
    val galleryPhotoUris: List<String> = emptyList(),
    val receiverName: String = "",
    val receiverCedula: String = "",
    val signatureUri: String? = null,
    val signatureBitmap: Bitmap? = null,
    val serviceRating: Int? = null,
    val driverNotes: String = "",
    val lat: Double? = null,
    val lng: Double? = null,
    val locationLabel: String = "Sin ubicación"
)
