/*
 * Immutable snapshot of a form's loading, saved and error status, the available motivos, and the
 * user's current entries: chosen reason, text, returned quantity, photos and location.
 */
package com.renvafen.tms.presentation.novedad

/**
 * Defaults describe an empty form: no reason chosen, partial return preselected, lat and lng null,
 * and a placeholder location label until coordinates arrive.
 */
data class NovedadUiState(
    val isLoading: Boolean = false,
    val isSaved: Boolean = false,
    val error: String? = null,
    val motivos: List<MotivoNovedad> = emptyList(),
    val sinMotivosConfigurados: Boolean = false,

    val motivo: String = "",
    val motivoTipo: MotivoTipo? = null,
    val motivoEsNoEntrega: Boolean = false,
    val esDevolucionParcial: Boolean = true,
    val description: String = "",
    val returnedProduct: String = "",
    val returnedQty: String = "",
    val photoUris: List<String> = emptyList(),
    val galleryPhotoUris: List<String> = emptyList(),
    val lat: Double? = null,
    val lng: Double? = null,
    val locationLabel: String = "Obteniendo ubicación..."
)
