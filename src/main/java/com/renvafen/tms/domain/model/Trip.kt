package com.renvafen.tms.domain.model

data class Trip(
    val id: Int,
    val projectId: String,
    val driverId: String,
    val status: String,
    val localStatus: String,
    val startDate: String,
    val endDate: String,
    val tripType: String,
    val comments: String?,
    val uploadDateHour: String?,
    val deliveries: List<Delivery>,
    val lastSyncAt: Long,
    val isSynced: Boolean
) {
    /** Status efectivo para la UI (pending local > server) */
    val effectiveStatus: String
        get() {
            // The local status wins only while unsynced and different from the server status; once
            // synced, the server status applies.
            val base = if (!isSynced && localStatus != status) localStatus else status
            // With at least one delivery and none pending, the trip shows as completed unless it
            // is already completed or cancelled. A trip with no deliveries keeps its base status.
            return if (deliveries.isNotEmpty() && pendingDeliveries == 0)
                if (base == "Completado" || base == "Cancelado") base else "Completado"
            else base
        }

    val pendingDeliveries: Int
        get() = deliveries.count { it.isPending }

    val completedDeliveries: Int
        get() = deliveries.count { !it.isPending }

    /** Pending deliveries as the trip detail shows them: none once the trip is cancelled. */
    val displayPendingDeliveries: Int
        get() = if (effectiveStatus == "Cancelado") 0 else pendingDeliveries

    /** Cancelled, or completed with nothing pending: closed to new events but the route's finish. */
    val isCompleted: Boolean
        get() = effectiveStatus == "Cancelado" || (effectiveStatus == "Completado" && pendingDeliveries == 0)
}
