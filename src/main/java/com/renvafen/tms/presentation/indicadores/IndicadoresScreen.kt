/*
 * Shows the driver's indicators from IndicadoresViewModel's state, collected only while the
 * lifecycle is at least STARTED. While isLoading is true only a spinner is drawn. Otherwise one
 * LazyColumn holds a title, a summary card of totals and overall ratios, and one card per entry of
 * tripMetrics. Ratios arrive as fractions, pct turns them into whole percentages, and each label
 * and value pair of the summary goes through Metric.
 */
package com.renvafen.tms.presentation.indicadores

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Takes a fraction where 1 means 100 percent and rounds it to a whole number: 0.756 becomes 75.6,
 * printed as "76%". The doubled percent sign prints a literal one.
 */
private fun pct(value: Float) = "%.0f%%".format(value * 100)

/** The driver's trip and delivery totals, their percentages, and one row per trip. */
@Composable
fun IndicadoresScreen(viewModel: IndicadoresViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The early return means no list, and none of its values, is drawn until loading ends.
    if (state.isLoading) {
        CircularProgressIndicator(Modifier.padding(32.dp))
        return
    }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item { Text("Indicadores", style = MaterialTheme.typography.headlineSmall) }
        item {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Completed trips over the total, with the completion ratio; 3 of 4 complete
                    // with a ratio of 0.75 reads "3 de 4 completos (75%)".
                    Metric("Viajes", "${state.viajesCompletos} de ${state.totalViajes} completos (${pct(state.pctViajesCompletos)})")
                    Metric("Entregas", "${state.totalEntregas}")
                    Metric("Entregadas sin novedad", "${state.entregadasSinNovedad}")
                    Metric("Entregadas con novedad", "${state.entregadasConNovedad}")
                    Metric("No entregadas", "${state.noEntregadas}")
                    Metric("Pendientes", "${state.entregasPendientes}")
                    Metric("Efectividad", pct(state.efectividadGlobal))
                    Metric("Cumplimiento", pct(state.cumplimientoGlobal))
                }
            }
        }
        // Each card is keyed by tripId so it keeps its identity when the list changes; LazyColumn
        // rejects duplicate keys, so tripId must be unique within tripMetrics.
        items(state.tripMetrics, key = { it.tripId }) { metric ->
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp)) {
                    Text("Viaje #${metric.tripId}", fontWeight = FontWeight.Bold)
                    Text(
                        "${metric.entregadas}/${metric.totalEntregas} entregadas · ${metric.conNovedad} con novedad · " +
                            "${metric.noEntregadas} no entregadas · ${metric.pendientes} pendientes",
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        "Efectividad ${pct(metric.efectividad)} · Cumplimiento ${pct(metric.cumplimiento)}",
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}

@Composable
private fun Metric(label: String, value: String) {
    // SpaceBetween keeps the label at the left edge and pushes the bold value to the right edge.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, style = MaterialTheme.typography.bodyMedium)
        Text(value, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
    }
}
