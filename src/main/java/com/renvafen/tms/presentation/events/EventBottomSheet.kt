/*
 * A bottom sheet for reporting an event. The offered types are filtered from the trip and route
 * state, while ReportEventViewModel holds the selected type, the form fields, the location and the
 * send flow. setup runs for each trip and delivery pair. When the report succeeds, isReported
 * triggers a reset and then the dismissal. For the panic type, sending goes through the SMS
 * permission, and the grant callback is what calls report.
 */
package com.renvafen.tms.presentation.events

import android.Manifest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.renvafen.tms.domain.model.EventType

/**
 * Reports a trip event (deliveryId null) or a delivery event. The route can start only on the
 * trip's day, when no other trip is on its route, and finish only while it is active; a closed
 * trip offers only the finish. The panic event needs the SMS permission, asked for on its press.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun EventBottomSheet(
    tripId: Int,
    deliveryId: Int?,
    deliveryName: String?,
    tripIsCompleted: Boolean,
    isTripDateToday: Boolean,
    activeTripId: Int?,
    onDismiss: () -> Unit,
    viewModel: ReportEventViewModel = hiltViewModel(key = "event_${tripId}_$deliveryId")
) {
    // The hiltViewModel key gives each trip and delivery pair its own view model instance, e.g.
    // "event_12_null" for a trip event of trip 12.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // On a grant the report is sent straight away. On a denial nothing happens and the button
    // stays as it was.
    val smsPermission = rememberPermissionState(Manifest.permission.SEND_SMS) { granted -> if (granted) viewModel.report() }
    // Keyed on both ids, so setup runs again if the sheet is reused for another trip or delivery.
    LaunchedEffect(tripId, deliveryId) { viewModel.setup(tripId, deliveryId) }
    // reset is called before onDismiss, so the view model kept under this key is reset before the
    // sheet closes.
    LaunchedEffect(state.isReported) {
        if (state.isReported) {
            viewModel.reset()
            onDismiss()
        }
    }

    val route = state.routeState
    // For the start type, with activeTripId 7, trip 7 may start but trip 8 may not; with no active
    // trip, either may. Every type other than start and finish is hidden once the trip is
    // completed.
    val types = (if (deliveryId == null) EventType.tripEvents() else EventType.deliveryEvents()).filter { type ->
        when (type) {
            EventType.INICIO_RECORRIDO ->
                !tripIsCompleted && !route.isStarted && isTripDateToday && (activeTripId == null || activeTripId == tripId)
            EventType.FIN_RECORRIDO -> route.isActive
            else -> !tripIsCompleted
        }
    }
    val selected = state.selectedType
    // Each requirement only checks for non-blank or non-null values. For a time-range type with
    // "08:00" and a blank end, the button stays disabled. The HH:mm format is not checked here.
    val canReport = selected != null && !state.isLoading &&
        (!selected.requiresNotes || state.notes.isNotBlank()) &&
        (!selected.requiresTimeRange || (state.estimatedFrom.isNotBlank() && state.estimatedTo.isNotBlank())) &&
        (!selected.requiresStoppedMinutes || state.stoppedMinutes != null)

    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            Modifier.padding(horizontal = 24.dp).padding(bottom = 24.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text("Nuevo evento", style = MaterialTheme.typography.titleLarge)
            Text(deliveryName?.let { "Entrega: $it" } ?: "Viaje #$tripId", style = MaterialTheme.typography.bodyMedium)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                types.forEach { type ->
                    FilterChip(
                        selected = type == selected,
                        onClick = { viewModel.selectType(type) },
                        label = { Text(type.displayName) }
                    )
                }
            }
            if (selected != null) {
                if (selected.requiresTimeRange) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedTextField(state.estimatedFrom, viewModel::onEstimatedFromChange, Modifier.weight(1f), label = { Text("Desde (HH:mm)") }, singleLine = true)
                        OutlinedTextField(state.estimatedTo, viewModel::onEstimatedToChange, Modifier.weight(1f), label = { Text("Hasta (HH:mm)") }, singleLine = true)
                    }
                }
                if (selected.requiresStoppedMinutes) {
                    OutlinedTextField(
                        value = state.stoppedMinutes?.toString().orEmpty(),
                        onValueChange = { viewModel.onStoppedMinutesChange(it.filter(Char::isDigit).toIntOrNull()) },
                        label = { Text("Minutos detenido") },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                OutlinedTextField(
                    value = state.notes,
                    onValueChange = viewModel::onNotesChange,
                    label = { Text(if (selected.requiresNotes) "Notas (obligatorias)" else "Notas (opcional)") },
                    modifier = Modifier.fillMaxWidth()
                )
                // The GPS warning is only shown; it does not disable the report button.
                if (selected == EventType.INICIO_RECORRIDO && !state.trackingReadiness.isReady) {
                    Text(
                        "El GPS no está listo: revise el permiso de ubicación, el GPS y la batería.",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (state.isLocationLoading) CircularProgressIndicator(Modifier.size(16.dp))
                Text(state.locationLabel, modifier = Modifier.weight(1f).padding(start = 8.dp), style = MaterialTheme.typography.bodySmall)
                // Retry appears for any failure reason other than NONE.
                if (state.locationFailReason != LocationFailReason.NONE) {
                    TextButton(onClick = viewModel::retryLocation) { Text("Reintentar") }
                }
            }
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // For panic without the permission, the press only asks for it, and the report is sent
            // from the permission callback. The button turns the error color for panic.
            Button(
                onClick = {
                    if (selected?.isPanic == true && !smsPermission.status.isGranted) smsPermission.launchPermissionRequest()
                    else viewModel.report()
                },
                enabled = canReport,
                modifier = Modifier.fillMaxWidth(),
                colors = if (selected?.isPanic == true) {
                    ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
                } else {
                    ButtonDefaults.buttonColors()
                }
            ) {
                Text(if (selected?.isPanic == true) "Enviar alerta de pánico" else "Registrar evento")
            }
        }
    }
}
