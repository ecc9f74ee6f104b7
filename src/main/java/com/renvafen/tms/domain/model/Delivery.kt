/*
 * Holds one delivery of a trip with its recipient, geo-survey and confirmation data, and derives
 * its state flags from one effective status. Every status flag reads effectiveStatus, so a local
 * status change that is not yet synced drives them until isSynced is true or the local and server
 * statuses match.
 */
package com.renvafen.tms.domain.model

/**
 * As a data class, equality and copy cover every constructor field; driverNotes alone defaults to
 * null.
 */
data class Delivery(
    val id: Int,
    val tripId: Int,
    val client: String,
    val status: String,
    val localStatus: String,
    val name: String,
    val type: String,
    val orderDate: String?,
    val finishDocDate: String?,
    val orderNumber: String?,
    val invoiceNumber: String?,
    val comments: String?,
    val guia: String?,
    val warehouseId: Int,
    val proyecto: String?,
    val recipientName: String?,
    val recipientIdentifier: String?,
    val recipientCity: String?,
    val recipientAddress: String?,
    val recipientLat: Double,
    val recipientLon: Double,
    val recipientPhone: String?,
    val recipientPhone2: String?,
    val recipientEmail: String?,
    val recipientAddressRef: String?,
    val recipientGeoConfirmed: Int,
    val surveyLat: Double?,
    val surveyLon: Double?,
    val surveyedAt: Long?,
    val surveyPhotoUri: String?,
    val surveySkipped: Boolean,
    val surveySynced: Boolean,
    val deliverySynced: Boolean,
    val driverWasAtClient: Boolean?,
    val isSynced: Boolean,
    val confirmedAt: Long?,
    val confirmedLat: Double?,
    val confirmedLng: Double?,
    val receiverName: String?,
    val receiverCedula: String?,
    val signatureUri: String?,
    val serviceRating: Int?,
    val driverNotes: String? = null
) {
    // An unsynced local status change takes precedence over the server status.
    val effectiveStatus:         String  get() = if (!isSynced && localStatus != status) localStatus else status
    /**
     * Only "Entregado" confirms, while isDelivered also accepts "Entregado Parcial", so a partial
     * delivery is delivered but not confirmed.
     */
    val isConfirmed:             Boolean get() = effectiveStatus == "Entregado"
    val isDelivered:             Boolean get() = effectiveStatus == "Entregado" ||
                                                 effectiveStatus == "Entregado Parcial"
    val isNoEntregado:           Boolean get() = effectiveStatus == "No Entregado"
    val hasNovedad:              Boolean get() = effectiveStatus == "Entregado con Novedad"
    /**
     * Both "Pendiente" and "En Tránsito" count as pending.
     */
    val isPending:               Boolean get() = effectiveStatus == "Pendiente" ||
                                                 effectiveStatus == "En Tránsito"
    /**
     * Delivered statuses such as "Entregado Parcial" block a novedad, and so does any status
     * outside the five checked strings.
     */
    val canAddNovedad:           Boolean get() = isPending || hasNovedad || isNoEntregado
    /**
     * Any nonzero recipientGeoConfirmed, such as 1, removes the need, and so does a recorded
     * surveyLat or a skipped survey.
     */
    val needsGeoSurvey:          Boolean get() = recipientGeoConfirmed == 0 &&
                                                 surveyLat == null && !surveySkipped
    /**
     * A blank guia counts as absent, so an empty string never shows as the guide; falls back to
     * name.
     */
    val guiaOrName:              String  get() = guia?.takeIf { it.isNotBlank() } ?: name
}
