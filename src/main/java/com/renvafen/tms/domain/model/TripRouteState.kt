package com.renvafen.tms.domain.model

/**
 * Estado del recorrido de un viaje:
 *  - no iniciado : no hay [startedAt]
 *  - activo      : hay [startedAt] pero no [endedAt]
 *  - finalizado  : hay [startedAt] y [endedAt]
 */
data class TripRouteState(
    val startedAt: Long? = null,
    val endedAt: Long? = null
) {
    /**
     * True once startedAt is set, whether or not endedAt is; so a finished trip still counts as
     * started.
     */
    val isStarted: Boolean get() = startedAt != null
    val isActive: Boolean get() = startedAt != null && endedAt == null
    val isFinished: Boolean get() = startedAt != null && endedAt != null
    /**
     * Null unless both timestamps exist; e.g. started 1000, ended 61000 gives 60000 ms.
     */
    val durationMs: Long? get() = if (startedAt != null && endedAt != null) endedAt - startedAt else null

    /**
     * Time on the route as "H:MM": up to endedAt, or up to now while active; empty before start.
     */
    val elapsedDisplay: String
        get() {
            val start = startedAt ?: return ""
            val minutes = ((endedAt ?: System.currentTimeMillis()) - start) / 60_000
            return "%d:%02d".format(minutes / 60, minutes % 60)
        }
}
