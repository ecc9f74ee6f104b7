/*
 * Renders one trip's detail page: a delivery search field, two status filter chips, a trip summary
 * card, the delivery list and the trip's event log. The search text can be typed, dictated or
 * scanned. All displayed data comes from a single state value collected from TripDetailViewModel.
 * The screen only reads that state and reports changes back through onSearchChange and
 * toggleStatusFilter. Remembered local flags decide whether the barcode overlay or the event
 * bottom sheet is showing, and the sheet opens either for the whole trip or for one delivery.
 * DeliveryRowCard draws each delivery with its georeference icon, status, event count and latest
 * event.
 */
package com.renvafen.tms.presentation.trips

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.LocationOff
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.WrongLocation
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renvafen.tms.domain.model.Delivery
import com.renvafen.tms.domain.model.EventType
import com.renvafen.tms.domain.model.TmsEvent
import com.renvafen.tms.domain.model.Trip
import com.renvafen.tms.domain.model.TripRouteState
import com.renvafen.tms.presentation.common.BarcodeScannerScreen
import com.renvafen.tms.presentation.common.RouteTimer
import com.renvafen.tms.presentation.common.StatusChip
import com.renvafen.tms.presentation.events.EventBottomSheet
import com.renvafen.tms.presentation.theme.logexDark
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ── Detail Screen ────────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TripDetailScreen(
    tripId: Int,
    onDeliveryClick: (Int) -> Unit,
    onBack: () -> Unit,
    viewModel: TripDetailViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so every
    // read of state below sees the latest snapshot and a new emission recomposes the screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Trip-level "Nuevo evento" sheet
    var showEventSheet by remember { mutableStateOf(false) }
    // Delivery-level "Nuevo evento" — holds the TMS delivery id for the sheet
    var eventDeliveryId by remember { mutableStateOf<Int?>(null) }
    // Label of the delivery the sheet was opened for
    var eventDeliveryName by remember { mutableStateOf<String?>(null) }

    // Barcode scanner overlay
    var showScanner by remember { mutableStateOf(false) }
    // The overlay is composed ahead of the Scaffold. A scanned code replaces the search query
    // exactly as typed text would. Both a scan and a dismiss clear the flag, so the overlay leaves
    // on the next recomposition.
    if (showScanner) {
        BarcodeScannerScreen(
            onBarcodeScanned = { barcode ->
                viewModel.onSearchChange(barcode)
                showScanner = false
            },
            onDismiss = { showScanner = false }
        )
    }

    // Viaje cerrado: cancelado, o completado sin entregas pendientes.
    val tripIsCompleted = state.trip?.isCompleted == true
    // While the trip or its start date is still null, the check falls back to true, so the sheet
    // treats the trip as today's until a date says otherwise.
    val isTripToday = state.trip?.startDate?.let { isTripDateToday(it) } ?: true
    // One sheet serves both entry points. A non-null eventDeliveryId means a delivery row opened
    // it, and showEventSheet alone means the trip-level button did. If both happen to be set, the
    // sheet still receives the delivery id. Dismiss resets all three variables so the next opening
    // starts with no stale delivery.
    if (showEventSheet || eventDeliveryId != null) {
        EventBottomSheet(
            tripId = tripId,
            deliveryId = eventDeliveryId,
            deliveryName = eventDeliveryName,
            tripIsCompleted = tripIsCompleted,
            isTripDateToday = isTripToday,
            activeTripId = state.activeTripId,
            onDismiss = {
                showEventSheet = false
                eventDeliveryId = null
                eventDeliveryName = null
            }
        )
    }

    // Dictado por voz: el primer resultado del reconocedor se usa como búsqueda.
    val speechLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The recognizer returns candidate transcriptions and only the first is used. A
            // missing data intent, a missing extra, an empty list or a blank first entry leaves
            // the query untouched. Any result code other than RESULT_OK is ignored as well.
            val matches = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            matches?.firstOrNull()?.let { if (it.isNotBlank()) viewModel.onSearchChange(it) }
        }
    }

    // Lanza el reconocedor de voz del sistema; sin reconocedor disponible no hace nada.
    fun launchVoiceSearch() {
        // The free-form language model with the "es-EC" tag requests Spanish dictation. The prompt
        // text is only a hint that the recognizer's own UI may show.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-EC")
            putExtra(RecognizerIntent.EXTRA_PROMPT, "Buscar entrega...")
        }
        try { speechLauncher.launch(intent) } catch (_: ActivityNotFoundException) {}
    }

    // The title slot is empty, so the bar carries only the back button over the logexDark
    // background.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Atrás")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = logexDark,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    navigationIconContentColor = MaterialTheme.colorScheme.onPrimary
                )
            )
        },
        floatingActionButton = {
            // Oculto en viajes cerrados, salvo que la ruta siga activa.
            if (!tripIsCompleted || state.routeState.isActive) {
                // The button always opens the trip-level sheet, and eventDeliveryId stays null.
                // The branches below are checked in order against effectiveStatus: the exact
                // string "Completado" first, then any status beginning with "En ruta", then
                // everything else.
                FloatingActionButton(onClick = { showEventSheet = true }) {
                    when {
                        // Viaje completado: badge con cuántos pendientes todavía quedan.
                        state.trip?.effectiveStatus == "Completado" -> Box(contentAlignment = Alignment.Center) {
                            Icon(Icons.Default.Send, contentDescription = "Nuevo evento", tint = MaterialTheme.colorScheme.primary)
                            // A null trip or an unloaded count falls back to 0, which the badge
                            // renders as "0". This badge reads pendingDeliveries, while the filter
                            // chip below reads displayPendingDeliveries.
                            val pending = state.trip?.pendingDeliveries ?: 0
                            Text(
                                when {
                                    // The badge text is capped at one digit. For example, 12
                                    // pending shows "9", 3 shows "3", and zero or a negative count
                                    // shows "0".
                                    pending >= 9 -> "9"
                                    pending > 0 -> pending.toString()
                                    else -> "0"
                                },
                                fontSize = 8.sp,
                                fontWeight = FontWeight.Bold,
                                color = MaterialTheme.colorScheme.primary,
                                modifier = Modifier.align(Alignment.TopEnd).offset(x = 4.dp, y = (-2).dp)
                            )
                        }
                        // En ruta: icono de sincronización + tiempo transcurrido
                        state.trip?.effectiveStatus?.startsWith("En ruta") == true -> Box(contentAlignment = Alignment.Center) {
                            Icon(Icons.Default.Sync, contentDescription = "Nuevo evento", tint = MaterialTheme.colorScheme.primary)
                            // The badge shows the route's elapsedDisplay text as given by
                            // routeState, in the error color, whereas the completed-trip badge
                            // uses primary.
                            Text(state.routeState.elapsedDisplay, fontSize = 8.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.error,
                                modifier = Modifier.align(Alignment.TopEnd).offset(x = 4.dp, y = (-2).dp))
                        }
                        // Resto de estados
                        else -> Box(contentAlignment = Alignment.Center) {
                            Icon(Icons.Default.AddCircleOutline, contentDescription = "Nuevo evento", tint = MaterialTheme.colorScheme.primary)
                            // Every status that is neither completed nor en route gets a fixed "!"
                            // marker beside the add icon.
                            Text("!", fontSize = 8.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.error,
                                modifier = Modifier.align(Alignment.TopEnd).offset(x = 4.dp, y = (-2).dp))
                        }
                    }
                }
            }
        }
    ) { padding ->
        val trip = state.trip
        // Until the view model delivers a trip, only a centered spinner fills the content area.
        // The search field, chips and list all need a non-null trip.
        if (trip == null) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            ) {
                // ── Buscador de entregas ─────────────────────────────────────
                OutlinedTextField(
                    value = state.searchQuery,
                    onValueChange = viewModel::onSearchChange,
                    placeholder = { Text("Buscar cliente...") },
                    leadingIcon = {
                        Icon(Icons.Default.Search, contentDescription = null,
                            modifier = Modifier.size(20.dp))
                    },
                    trailingIcon = {
                        Row {
                            // Voice-to-text
                            IconButton(
                                onClick = { launchVoiceSearch() },
                                modifier = Modifier.size(40.dp)
                            ) {
                                Icon(Icons.Default.Mic, contentDescription = "Buscar por voz")
                            }
                            // Barcode scanner
                            IconButton(
                                onClick = { showScanner = true },
                                modifier = Modifier.size(40.dp)
                            ) {
                                Icon(Icons.Default.QrCodeScanner, contentDescription = "Escanear guía")
                            }
                            // The clear button appears for any non-empty query, including
                            // whitespace only. The info card below hides only when the query is
                            // non-blank, so a query of spaces keeps the card visible while still
                            // showing this button. Clearing goes through the same onSearchChange
                            // path as typing.
                            if (state.searchQuery.isNotEmpty()) {
                                IconButton(
                                    onClick = { viewModel.onSearchChange("") },
                                    modifier = Modifier.size(40.dp)
                                ) {
                                    Icon(Icons.Default.Close, contentDescription = "Limpiar búsqueda")
                                }
                            }
                        }
                    },
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                )

                // ── Chips de estado (debajo del buscador) ────────────────
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each chip calls toggleStatusFilter with its own value and shows itself as
                    // selected by comparing that value with state.statusFilter, so at most one
                    // chip looks selected at a time. The numbers come from trip, not from
                    // filteredDeliveries, so they stay the same while searching.
                    FilterChip(
                        selected = state.statusFilter == DeliveryStatusFilter.PENDIENTES,
                        onClick = { viewModel.toggleStatusFilter(DeliveryStatusFilter.PENDIENTES) },
                        label = {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text("Pendientes", style = MaterialTheme.typography.labelSmall)
                                Text(
                                    trip.displayPendingDeliveries.toString(),
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.labelMedium
                                )
                            }
                        }
                    )
                    FilterChip(
                        selected = state.statusFilter == DeliveryStatusFilter.COMPLETADAS,
                        onClick = { viewModel.toggleStatusFilter(DeliveryStatusFilter.COMPLETADAS) },
                        label = {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text("Completadas", style = MaterialTheme.typography.labelSmall)
                                Text(
                                    trip.completedDeliveries.toString(),
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.labelMedium
                                )
                            }
                        }
                    )
                }

                // Info del viaje (oculta al buscar)
                if (state.searchQuery.isBlank()) TripInfoCard(
                    trip,
                    state.routeState,
                    Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
                )

                // Lista con sección de bitácora
                LazyColumn(
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Cabecera de la lista
                    item {
                        // The header item is always emitted first, so the list is never entirely
                        // empty even when no delivery matches.
                        Column(modifier = Modifier.padding(bottom = 4.dp)) {
                            Text(
                                "Entregas del viaje",
                                style = MaterialTheme.typography.titleSmall,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(Modifier.height(2.dp))
                            Text(
                                "Selecciona una entrega para ver detalles o realizar acciones post-entrega.",
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }

                    // When nothing is left after search and filter, or the trip has no deliveries,
                    // a single message replaces the rows. The header, the event section and the
                    // footer still render around it.
                    if (state.filteredDeliveries.isEmpty()) {
                        item {
                            Text(
                                "No se encontraron entregas",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    } else {
                        // Rows are keyed by delivery id, so Compose keeps each row's state
                        // attached to its delivery when filtering reorders the list. Each row
                        // counts the trip events whose deliveryId matches and picks the one with
                        // the largest createdAt. For example, matching events at 1000 and 2500
                        // give a count of 2 and the 2500 event as the last. A row tap navigates
                        // through onDeliveryClick. The event button sets the delivery id and
                        // client name, which opens the sheet above.
                        items(state.filteredDeliveries, key = { it.id }) { delivery ->
                            val deliveryEvents = state.tripEvents.filter { it.deliveryId == delivery.id }
                            val lastEvent = deliveryEvents.maxByOrNull { it.createdAt }
                            DeliveryRowCard(
                                delivery = delivery,
                                onClick = { onDeliveryClick(delivery.id) },
                                onEventClick = {
                                    eventDeliveryId = delivery.id
                                    eventDeliveryName = delivery.client
                                },
                                eventCount = deliveryEvents.size,
                                lastEvent = lastEvent,
                                isTripCompleted = tripIsCompleted
                            )
                        }
                    }

                    // Sección de bitácora
                    if (state.tripEvents.isNotEmpty()) {
                        item {
                            Column {
                                Spacer(Modifier.height(12.dp))
                                Text(
                                    "Eventos del viaje",
                                    style = MaterialTheme.typography.titleSmall,
                                    fontWeight = FontWeight.Bold,
                                    modifier = Modifier.padding(bottom = 8.dp)
                                )
                            }
                        }
                        // LazyColumn keys must be unique across all items. The "event_" string
                        // prefix keeps these keys distinct from the integer delivery keys. Every
                        // trip event is listed in state order, whatever the search or filter,
                        // including events tied to a delivery.
                        items(state.tripEvents, key = { "event_${it.id}" }) { event ->
                            EventRow(event)
                        }
                    }

                    // Footer
                    item {
                        // The footer item is always appended last, after the event section when
                        // there is one.
                        Text(
                            "Selecciona una entrega para ver detalles y enviar eventos.",
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }
        }
    }
}

/**
 * Summary card for the trip. It shows the id beside the status chip, the trip type, the project
 * with the formatted start date, any comments, and the route timer once the route has started. The
 * caller shows it only while the search query is blank.
 */
@Composable
private fun TripInfoCard(
    trip: Trip,
    routeState: TripRouteState,
    modifier: Modifier = Modifier
) {
    Card(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Viaje #${trip.id}",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
                // StatusChip receives effectiveStatus, the same string the floating button matches
                // against to pick its icon.
                StatusChip(trip.effectiveStatus)
            }
            Text(
                text = trip.tripType,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Text(
                text = "Proyecto: ${trip.projectId} · ${formatTripDate(trip.startDate)}",
                style = MaterialTheme.typography.bodySmall
            )
            // Comments render only when they are non-null and not blank. The isNullOrBlank
            // contract lets trip.comments be passed below as a non-null String.
            if (!trip.comments.isNullOrBlank()) {
                Text(
                    text = trip.comments,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            // The timer depends on isStarted, whereas the floating button's visibility depends on
            // isActive, so the two checks can disagree.
            if (routeState.isStarted) {
                RouteTimer(routeState)
            }
        }
    }
}

// ── Composables ──────────────────────────────────────────────────────────────

@Composable
internal fun DeliveryRowCard(
    delivery: Delivery,
    onClick: () -> Unit,
    onEventClick: () -> Unit,
    eventCount: Int = 0,
    lastEvent: TmsEvent? = null,
    isTripCompleted: Boolean = false
) {
    // One delivery card. The whole surface is clickable for navigation, while the trailing icon
    // button has its own onEventClick. Confirmed deliveries get a translucent secondaryContainer
    // background, and all others use the plain surface color.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        colors = CardDefaults.cardColors(
            containerColor = if (delivery.isConfirmed) {
                MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.3f)
            } else {
                MaterialTheme.colorScheme.surface
            }
        )
    ) {
        Column {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 4.dp, bottom = 12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column the width left over after the trailing icons.
                // The client name and comments are cut to one line with an ellipsis, so long
                // values never push the icons off the row.
                Column(modifier = Modifier.weight(1f).padding(end = 8.dp)) {
                    Text(
                        text = delivery.client,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(
                        text = "Guía: ${delivery.guiaOrName}",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    // The project line appears only for a non-blank proyecto and appends
                    // warehouseId in parentheses.
                    if (!delivery.proyecto.isNullOrBlank()) {
                        Text(
                            text = "${delivery.proyecto} (${delivery.warehouseId})",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f)
                        )
                    }
                    if (!delivery.comments.isNullOrBlank()) {
                        Text(
                            text = delivery.comments,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The cases are checked in order. A delivery that both needs a survey and was
                    // skipped shows as pending. Only a skipped delivery without a pending survey
                    // gets the error-colored icon. Any other delivery shows the located icon.
                    val (geoIcon, geoColor, geoDesc) = when {
                        delivery.needsGeoSurvey -> Triple(
                            Icons.Default.LocationOff,
                            MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f),
                            "Georeferencia pendiente"
                        )
                        delivery.surveySkipped -> Triple(
                            Icons.Default.WrongLocation,
                            MaterialTheme.colorScheme.error,
                            "Transportista no estaba en el punto"
                        )
                        else -> Triple(
                            Icons.Default.LocationOn,
                            MaterialTheme.colorScheme.primary,
                            "Georeferenciado en el punto"
                        )
                    }
                    Icon(
                        geoIcon,
                        contentDescription = geoDesc,
                        modifier = Modifier.size(18.dp),
                        tint = geoColor
                    )
                    Spacer(Modifier.width(4.dp))
                    StatusChip(delivery.effectiveStatus)
                    Spacer(Modifier.width(8.dp))
                    // The badge appears only when eventCount is above zero. The count comes from
                    // the caller's per-delivery filtering of trip events.
                    BadgedBox(
                        badge = {
                            if (eventCount > 0) Badge { Text("$eventCount") }
                        }
                    ) {
                        IconButton(
                            onClick = onEventClick,
                            modifier = Modifier.size(40.dp)
                        ) {
                            // On completed trips the icon changes to an eye labeled "Ver eventos",
                            // but the button still calls the same onEventClick. Whether anything
                            // can be added is left to the sheet, which receives tripIsCompleted.
                            if (isTripCompleted) {
                                Icon(
                                    Icons.Default.Visibility,
                                    contentDescription = "Ver eventos",
                                    modifier = Modifier.size(20.dp)
                                )
                            } else {
                                Icon(
                                    Icons.Default.AddCircleOutline,
                                    contentDescription = "Nuevo evento",
                                    modifier = Modifier.size(20.dp)
                                )
                            }
                        }
                    }
                }
            }

            // Fila inferior: último evento como nota
            if (lastEvent != null) {
                // remember is keyed on createdAt, so the time is reformatted only when the latest
                // event changes. Date reads createdAt as epoch milliseconds, and the result is
                // shown as 24-hour HH:mm in the device's default time zone.
                val evtTime = remember(lastEvent.createdAt) {
                    SimpleDateFormat("HH:mm", Locale.getDefault()).format(
                        Date(lastEvent.createdAt))
                }
                // An ESTIMADO_ARRIBO event with both bounds set shows its window after the type
                // name. With estimatedFrom A and estimatedTo B, the label reads "displayName: A –
                // B". If either bound is null, or the event is of another type, only displayName
                // is shown.
                val eventLabel = if (
                    lastEvent.eventType == EventType.ESTIMADO_ARRIBO &&
                    lastEvent.estimatedFrom != null && lastEvent.estimatedTo != null
                ) {
                    "${lastEvent.eventType.displayName}: ${lastEvent.estimatedFrom} – ${lastEvent.estimatedTo}"
                } else {
                    lastEvent.eventType.displayName
                }
                // The latest-event note spans the full card width as a primary-colored strip under
                // the main row, with the time on the left and the label on the right.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.primary
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            evtTime,
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.7f)
                        )
                        Text(
                            text = eventLabel,
                            style = MaterialTheme.typography.labelSmall,
                            fontWeight = FontWeight.Medium,
                            color = MaterialTheme.colorScheme.onPrimary
                        )
                    }
                }
            }
        }
    }
}
