/*
 * Catalogue of reportable events, each with a display label, a level and flags for the extra input
 * it requires. The companion splits the catalogue by level and keeps declaration order, so
 * reordering the constants also reorders both lists.
 */
package com.renvafen.tms.domain.model

/**
 * All four flags default to false, and each entry sets at most one of them. For example,
 * VEHICULO_PARADO requires only stopped minutes.
 */
enum class EventType(
    val displayName: String,
    val level: EventLevel,
    val requiresNotes: Boolean = false,
    val requiresTimeRange: Boolean = false,
    val requiresStoppedMinutes: Boolean = false,
    val isPanic: Boolean = false
) {
    // ── Trip-level start/end events ───────────────────────────────────────
    INICIO_RECORRIDO("Inicio de recorrido", EventLevel.TRIP),
    FIN_RECORRIDO("Fin de recorrido", EventLevel.TRIP),

    // ── Trip-level events ──────────────────────────────────────────────────
    INGRESO_ZONA_PELIGROSA("Ingreso a zona peligrosa", EventLevel.TRIP, requiresNotes = true),
    /**
     * This is the only panic entry, and unlike most trip events it needs no notes.
     */
    BOTON_PANICO("Botón de pánico", EventLevel.TRIP, isPanic = true),
    PARADA_NO_PLANIFICADA("Parada no planificada", EventLevel.TRIP, requiresNotes = true),
    RETRASO_EN_RUTA("Retraso en ruta", EventLevel.TRIP, requiresNotes = true),
    CAMBIO_DE_VEHICULO("Cambio de vehículo", EventLevel.TRIP, requiresNotes = true),
    TRANSFERENCIA_CONDUCTOR("Transferencia a otro conductor", EventLevel.TRIP, requiresNotes = true),
    ACCIDENTE_VIAL("Accidente vial", EventLevel.TRIP, requiresNotes = true),
    INTENTO_ROBO("Intento de robo / asalto", EventLevel.TRIP, requiresNotes = true),
    VEHICULO_DETENIDO("Vehículo detenido por autoridad", EventLevel.TRIP, requiresNotes = true),
    VEHICULO_PARADO("Vehículo parado", EventLevel.TRIP, requiresStoppedMinutes = true),
    SIN_COBERTURA("Sin cobertura de red", EventLevel.TRIP),

    // ── Delivery-level events ──────────────────────────────────────────────
    EN_CAMINO("En camino al cliente", EventLevel.DELIVERY),
    LLEGADA_PUNTO("Llegada al punto", EventLevel.DELIVERY),
    DEMORADO("Demorado", EventLevel.DELIVERY, requiresNotes = true),
    ESTIMADO_ARRIBO("Estimado de arribo", EventLevel.DELIVERY, requiresTimeRange = true),
    INTENTO_FALLIDO("Intento de entrega fallido", EventLevel.DELIVERY, requiresNotes = true);

    companion object {
        /**
         * Each call filters entries again. tripEvents yields 13 entries, from INICIO_RECORRIDO to
         * SIN_COBERTURA, and deliveryEvents yields the last 5.
         */
        fun tripEvents(): List<EventType> = entries.filter { it.level == EventLevel.TRIP }
        fun deliveryEvents(): List<EventType> = entries.filter { it.level == EventLevel.DELIVERY }
    }
}
