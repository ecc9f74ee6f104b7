package com.renvafen.tms.presentation.indicadores

/**
 * Counts start at zero with isLoading true, so the derived ratios read 0 until data arrives.
 */
data class IndicadoresUiState(
    val isLoading: Boolean           = true,
    // Viajes
    val totalViajes: Int             = 0,
    val viajesCompletos: Int         = 0,
    // Entregas
    val totalEntregas: Int              = 0,
    val entregadasSinNovedad: Int       = 0,
    val entregadasConNovedad: Int       = 0,
    val noEntregadas: Int               = 0,
    val entregasPendientes: Int         = 0,
    // Detalle por viaje
    val tripMetrics: List<TripMetric> = emptyList(),
) {
    /** Fraction of completed trips */
    val pctViajesCompletos: Float
        get() = if (totalViajes > 0) viajesCompletos.toFloat() / totalViajes else 0f

    /**
     * Global effectiveness = non-pending deliveries / total deliveries.
     */
    val efectividadGlobal: Float
        get() {
            // With no deliveries, return 0 instead of dividing by zero. Example: 10 total with 3
            // pending gives 7 / 10 = 0.7.
            if (totalEntregas <= 0) return 0f
            // Both delivered and not-delivered count as handled here, so only pending lowers this
            // ratio.
            val gestionadas = totalEntregas - entregasPendientes
            return gestionadas.toFloat() / totalEntregas
        }

    /** Share of deliveries without incident over total */
    val cumplimientoGlobal: Float
        get() = if (totalEntregas > 0) entregadasSinNovedad.toFloat() / totalEntregas else 0f
}
