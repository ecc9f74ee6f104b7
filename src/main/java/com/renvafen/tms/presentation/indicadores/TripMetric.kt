/*
 * Holds one trip's delivery counts and derives two ratios from them, both 0 when the trip has no
 * deliveries.
 */
package com.renvafen.tms.presentation.indicadores

data class TripMetric(
    val tripId: Int,
    val totalEntregas: Int,
    val entregadas: Int,
    val conNovedad: Int,
    val noEntregadas: Int,
    val pendientes: Int
) {
    /** Ratio de efectividad: 1 − (pendientes / total). 0–1 */
    val efectividad: Float
        get() = if (totalEntregas > 0) (totalEntregas - pendientes).toFloat() / totalEntregas else 0f

    /** Ratio de cumplimiento: entregadas / total. 0–1 */
    val cumplimiento: Float
        get() = if (totalEntregas > 0) entregadas.toFloat() / totalEntregas else 0f
}
