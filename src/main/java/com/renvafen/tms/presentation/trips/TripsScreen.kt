/*
 * Lists the driver's trips and search results and hosts the prompts and sheets drawn over that
 * list. TripsScreen collects TripsViewModel's state once. It passes that State holder, the
 * remembered scanner flag and the selected event trip into tripsPullToRefreshContent and the row
 * helpers, which read the current values when they compose. Actions go back to the view model
 * through direct calls or small action objects built around it; navigation leaves through the
 * callbacks. Overlays follow the Scaffold in a fixed order: scanner, at most one dialog, event
 * sheet, GPS sheet.
 */
package com.renvafen.tms.presentation.trips

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.speech.RecognizerIntent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.EventNote
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.GpsFixed
import androidx.compose.material.icons.filled.GpsOff
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renvafen.tms.core.util.TrackingReadiness
import com.renvafen.tms.domain.model.TmsEvent
import com.renvafen.tms.domain.model.Trip
import com.renvafen.tms.domain.model.TripRouteState
import com.renvafen.tms.presentation.common.BarcodeScannerScreen
import com.renvafen.tms.presentation.common.NetworkStatusBar
import com.renvafen.tms.presentation.common.StatusChip
import com.renvafen.tms.presentation.events.EventBottomSheet
import com.renvafen.tms.presentation.theme.logexDark
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TripsScreen(
    onNavigateToTripDetail: (Int) -> Unit,
    onNavigateToDeliveryDetail: (Int) -> Unit,
    onNavigateToCreateTrip: () -> Unit,
    onNavigateToLogin: () -> Unit,
    viewModel: TripsViewModel = hiltViewModel()
) {
    // Kept as a State rather than a delegated value, because the list helpers receive this holder
    // and read .value themselves.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // Whether the barcode scanner overlay is open. It uses plain remember, so the flag resets
    // after a configuration change.
    val showBarcodeScanner = remember { mutableStateOf(false) }
    // Id of the trip whose event sheet is open; null means no sheet.
    val eventTripId = remember { mutableStateOf<Int?>(null) }
    // Takes the first recognition result into the search. A cancelled recognition or an empty
    // result ends the chain at a null, and the query stays as it was.
    val speechLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
            ?.let(viewModel::onSearchChange)
    }
    // Reading the value here makes TripsScreen recompose on every state change.
    val state = uiState.value

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text("Mis viajes")
                        // The second title line appears only when the driver name is not blank.
                        if (state.driverName.isNotBlank()) {
                            Text(state.driverName, style = MaterialTheme.typography.labelMedium)
                        }
                    }
                },
                actions = {
                    IconButton(onClick = viewModel::toggleGpsConfig) {
                        // The icon shows whether tracking is ready; tapping it only toggles the
                        // GPS sheet.
                        Icon(
                            if (state.trackingReadiness.isReady) Icons.Default.GpsFixed else Icons.Default.GpsOff,
                            contentDescription = "Configuración GPS"
                        )
                    }
                    IconButton(onClick = {
                        viewModel.logout()
                        onNavigateToLogin()
                    }) {
                        Icon(Icons.AutoMirrored.Filled.Logout, contentDescription = "Cerrar sesión")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = logexDark,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    actionIconContentColor = MaterialTheme.colorScheme.onPrimary
                )
            )
        },
        floatingActionButton = {
            if (state.permiteCrearViajes) {
                // Trip creation is offered only while permiteCrearViajes is true.
                FloatingActionButton(onClick = onNavigateToCreateTrip) {
                    Icon(Icons.Default.Add, contentDescription = "Crear viaje")
                }
            }
        }
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // Sits above the refresh box, so the status bar stays in place while the list scrolls.
            NetworkStatusBar(status = state.networkStatus)
            // The spinner follows isSyncing, so it stays up until the view model reports the sync
            // has ended, not merely until onRefresh returns.
            PullToRefreshBox(
                isRefreshing = state.isSyncing,
                onRefresh = SyncTripsAction(viewModel),
                modifier = Modifier.fillMaxSize(),
                content = tripsPullToRefreshContent(
                    viewModel = viewModel,
                    uiState = uiState,
                    onTripClick = onNavigateToTripDetail,
                    onDeliveryClick = onNavigateToDeliveryDetail,
                    speechLauncher = speechLauncher,
                    showBarcodeScanner = showBarcodeScanner,
                    eventTripId = eventTripId,
                )
            )
        }
    }

    // Drawn after the Scaffold, so it covers it. A scanned code closes the scanner and becomes the
    // search text, the same path as typing.
    if (showBarcodeScanner.value) {
        BarcodeScannerScreen(
            onBarcodeScanned = { code ->
                showBarcodeScanner.value = false
                viewModel.onSearchChange(code)
            },
            onDismiss = { showBarcodeScanner.value = false }
        )
    }
    // The else-if chain shows one prompt at a time, in the order update, battery, ROM. With all
    // three flags set, dismissing the update dialog lets the battery dialog appear on the next
    // composition.
    if (state.showUpdateDialog) {
        UpdateDialog(state.remoteAppVersion, onDismiss = DismissUpdateDialogReference(viewModel))
    } else if (state.showBatteryOptimizationPrompt) {
        BatteryOptimizationDialog(onDismiss = DismissBatteryOptimizationPromptReference(viewModel))
    } else if (state.showRomWarning && state.romWarningBrand != null) {
        // The ROM dialog needs both the flag and a brand, because its title and hint come from the
        // brand.
        RomWarningDialog(state.romWarningBrand, onDismiss = DismissRomWarningReference(viewModel))
    }
    // A trip missing from the current list counts as not completed and as dated today.
    eventTripId.value?.let { tripId ->
        val trip = state.trips.firstOrNull { it.id == tripId }
        EventBottomSheet(
            tripId = tripId,
            deliveryId = null,
            deliveryName = null,
            tripIsCompleted = trip?.isCompleted == true,
            isTripDateToday = trip?.startDate?.let(::isTripDateToday) ?: true,
            activeTripId = state.activeTripId,
            onDismiss = { eventTripId.value = null }
        )
    }
    // onCheck lets the sheet ask the view model to run the readiness checks again.
    if (state.showGpsConfig) {
        GpsConfigBottomSheet(
            readiness = state.trackingReadiness,
            onCheck = viewModel::checkReadiness,
            onDismiss = viewModel::hideGpsConfig
        )
    }
}

// ── Pieces of the pull-to-refresh content ─────────────────────────────────

internal fun searchQueryChangeAction(viewModel: TripsViewModel): (String) -> Unit = viewModel::onSearchChange

@Composable
internal fun searchPlaceholder() = Text("Buscar viaje, cliente, pedido o guía")

@Composable
internal fun searchLeadingIcon() = Icon(Icons.Default.Search, contentDescription = null)

/**
 * Builds a TripsSearchActions from these holders and invokes it at once, so its content composes
 * at this point.
 */
@Composable
internal fun searchTrailingIcon(
    viewModel: TripsViewModel,
    speechLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    uiState: State<TripsUiState>,
    showBarcodeScanner: MutableState<Boolean>,
) = TripsSearchActions(viewModel, speechLauncher, uiState, showBarcodeScanner)()

@Composable
internal fun tripsSectionHeader() = Text(
    "Viajes",
    color = MaterialTheme.colorScheme.primary,
    style = MaterialTheme.typography.labelMedium
)

/**
 * Builds the header from the shared state and calls it with this LazyItemScope as its receiver.
 */
@Composable
internal fun LazyItemScope.deliverySectionHeader(uiState: State<TripsUiState>) = TripsResultsHeader(uiState)(this)

/**
 * The empty list's button runs the same sync action as pull-to-refresh.
 */
internal fun emptyTripsAction(viewModel: TripsViewModel): () -> Unit = SyncTripsAction(viewModel)

/**
 * Fixed version text, faded to 40% of the surface-variant colour.
 */
@Composable
internal fun pastTripsFooter() = Text(
    text = "LogeX TMS v1.0.11",
    modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f),
    style = MaterialTheme.typography.labelSmall,
    textAlign = TextAlign.Center,
)

/** Speech recognition in Spanish; the result comes back through [speechLauncher]. */
internal fun launchVoiceSearch(speechLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    // Asks for free-form recognition with the es-EC language tag. The launcher's callback in
    // TripsScreen puts the first result into the search.
    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-EC")
        .putExtra(RecognizerIntent.EXTRA_PROMPT, "Diga el cliente, pedido o guía")
    try {
        speechLauncher.launch(intent)
    } catch (e: ActivityNotFoundException) {
        // No speech recognizer on the device: the search stays as typed.
    }
}

// ── Trip and delivery rows ─────────────────────────────────────────────────

private fun routeLabel(routeState: TripRouteState) = when {
    // Finished is checked first, so a state with both flags set reads as finished.
    routeState.isFinished -> "Recorrido finalizado"
    routeState.isActive -> "En recorrido"
    else -> "Recorrido no iniciado"
}

/**
 * Dark trip card. Its first row has the title, date, type and route label beside an events button.
 * Below come the status with the delivery count, an optional hint, and then either a strip with
 * the latest event or a spacer.
 */
@Composable
fun TripCard(
    trip: Trip,
    onClick: () -> Unit,
    onEventsClick: () -> Unit,
    eventCount: Int = 0,
    routeState: TripRouteState = TripRouteState(),
    latestEvent: TmsEvent? = null,
    showMapHint: Boolean = false
) {
    // Taken once so every text and tint on the dark container uses the same contrast colour.
    val onPrimary = MaterialTheme.colorScheme.onPrimary
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = logexDark, contentColor = onPrimary)
    ) {
        Row(
            Modifier.padding(16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                Text("Viaje #${trip.id}", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                Text("${trip.startDate} · ${trip.tripType}", style = MaterialTheme.typography.bodySmall)
                Text(routeLabel(routeState), style = MaterialTheme.typography.labelMedium)
            }
            // An empty Badge is a plain dot: it marks that events exist without showing
            // eventCount.
            BadgedBox(badge = { if (eventCount > 0) Badge() }) {
                ElevatedButton(
                    onClick = onEventsClick,
                    modifier = Modifier.height(32.dp),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
                ) {
                    Icon(Icons.AutoMirrored.Filled.EventNote, contentDescription = null, modifier = Modifier.size(16.dp))
                    Spacer(Modifier.width(4.dp))
                    Text("Eventos", style = MaterialTheme.typography.labelMedium)
                }
            }
        }
        Row(
            Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StatusChip(trip.effectiveStatus)
            // Completed over all deliveries: 3 completed of 5 reads "3/5 entregas".
            Text("${trip.completedDeliveries}/${trip.deliveries.size} entregas", style = MaterialTheme.typography.labelMedium)
        }
        if (showMapHint) {
            Text(
                "Toque la tarjeta para ver las entregas",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                style = MaterialTheme.typography.labelSmall,
                color = onPrimary.copy(alpha = 0.7f)
            )
        }
        if (latestEvent != null) {
            val label = latestEvent.eventType.displayName
            // Formatted from epoch milliseconds in the device's locale and time zone.
            val timeStr = SimpleDateFormat("dd/MM HH:mm", Locale.getDefault()).format(Date(latestEvent.createdAt))
            Row(
                Modifier.background(onPrimary.copy(alpha = 0.1f)).padding(horizontal = 16.dp, vertical = 6.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight gives the label the leftover width, so it ellipsizes on one line
                // instead of pushing the time off the row.
                Row(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.AutoMirrored.Filled.EventNote, contentDescription = null, modifier = Modifier.size(14.dp), tint = onPrimary)
                    Text(
                        label,
                        color = onPrimary,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                Text(timeStr, color = onPrimary.copy(alpha = 0.7f), style = MaterialTheme.typography.labelSmall)
            }
        } else {
            // Keeps the bottom spacing when there is no event strip.
            Spacer(Modifier.height(12.dp))
        }
    }
}

/**
 * Compact row with the trip's pending count and its status.
 */
@Composable
internal fun TripListItem(trip: Trip, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        ListItem(
            headlineContent = { Text("Viaje #${trip.id}") },
            supportingContent = { Text("${trip.startDate} · ${trip.pendingDeliveries} pendiente(s)") },
            leadingContent = { Icon(Icons.Default.LocalShipping, contentDescription = null) },
            trailingContent = { StatusChip(trip.effectiveStatus) }
        )
    }
}

@Composable
internal fun DeliveryListItem(dr: DeliverySearchResult, onClick: () -> Unit, uiState: State<TripsUiState>) {
    // Looks the delivery's trip up in the current list; an unknown trip gives an empty date.
    val tripDate = uiState.value.trips.firstOrNull { it.id == dr.tripId }?.startDate.orEmpty()
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        // A blank date becomes null and listOfNotNull drops it, so the line reads "Viaje #7 ·
        // Guía: X" without an empty segment between separators.
        ListItem(
            headlineContent = { Text("${dr.delivery.name} · ${dr.delivery.client}") },
            supportingContent = {
                Text(listOfNotNull("Viaje #${dr.tripId}", tripDate.ifBlank { null }, "Guía: ${dr.delivery.guiaOrName}").joinToString(" · "))
            },
            trailingContent = { StatusChip(dr.delivery.effectiveStatus) }
        )
    }
}

/**
 * Centred placeholder whose only button runs the action it is given.
 */
@Composable
internal fun EmptyTripsState(action: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(Icons.Default.LocalShipping, contentDescription = null, modifier = Modifier.size(56.dp))
        Spacer(Modifier.height(12.dp))
        Text("No tiene viajes asignados", style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(12.dp))
        Button(onClick = action) { Text("Sincronizar") }
    }
}

@Composable
internal fun PastTripItem(
    trip: Trip,
    onClick: (Int) -> Unit,
    eventTripId: MutableState<Int?>,
    uiState: State<TripsUiState>
) {
    // A trip without an entry in tripEventCounts shows 0 events.
    val eventCount = uiState.value.tripEventCounts[trip.id] ?: 0
    // The card opens the trip through TripItemClick. The trailing button uses TripEventSelect,
    // built from the trip and the shared eventTripId holder.
    Card(onClick = TripItemClick(onClick, trip), modifier = Modifier.fillMaxWidth()) {
        ListItem(
            headlineContent = { Text("Viaje #${trip.id}") },
            supportingContent = {
                Text("${trip.startDate} · ${trip.completedDeliveries}/${trip.deliveries.size} entregas · $eventCount evento(s)")
            },
            trailingContent = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    StatusChip(trip.effectiveStatus)
                    IconButton(onClick = TripEventSelect(trip, eventTripId)) {
                        Icon(Icons.AutoMirrored.Filled.EventNote, contentDescription = "Eventos del viaje ${trip.id}")
                    }
                }
            }
        )
    }
}

// ── Prompts ────────────────────────────────────────────────────────────────

@Composable
private fun UpdateDialog(remoteAppVersion: String, onDismiss: () -> Unit) {
    // An outside tap and the only button both call onDismiss; the dialog offers no update action
    // of its own.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Actualización disponible") },
        text = { Text("Hay una nueva versión de la aplicación ($remoteAppVersion). Actualícela para seguir trabajando sin problemas.") },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Entendido") } }
    )
}

@Composable
private fun BatteryOptimizationDialog(onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Permitir first dismisses the prompt, then opens the system request to exempt this package,
    // named by a package: URI, from battery optimisation.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Optimización de batería") },
        text = { Text("Para registrar el recorrido con la pantalla apagada, permita que la aplicación funcione sin restricciones de batería.") },
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                context.startActivity(
                    Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${context.packageName}"))
                )
            }) { Text("Permitir") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Ahora no") } }
    )
}

@Composable
private fun RomWarningDialog(brand: RomBrand, onDismiss: () -> Unit) {
    // A generic background warning followed by the brand's own settings path.
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = { Icon(Icons.Default.Warning, contentDescription = null) },
        title = { Text("Teléfono ${brand.displayName}") },
        text = { Text("Este teléfono puede detener la aplicación en segundo plano. ${brand.settingsHint}") },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Entendido") } }
    )
}

/** What GPS tracking still needs; each check is run again when the app comes back to the front. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun GpsConfigBottomSheet(readiness: TrackingReadiness, onCheck: () -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets a new observer. addObserver brings the
    // observer up to the current state. If the screen is already resumed, onCheck therefore runs
    // once when the sheet opens. It runs again on each later resume, for example on return from a
    // settings screen that a row opened.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) onCheck() }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The effect block must end by returning a DisposableEffectResult, which this call
        // supplies from the owner and the observer.
        GpsConfigBottomSheetDisposable(lifecycleOwner, observer)
    }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(horizontal = 24.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Configuración del GPS", style = MaterialTheme.typography.titleMedium)
            // Each row opens the system screen for its own check: app details, location sources,
            // or the battery exemption request.
            ReadinessRow("Permiso de ubicación", readiness.hasLocationPermission) {
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
                )
            }
            ReadinessRow("GPS activado", readiness.isGpsEnabled) {
                context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            ReadinessRow("Sin restricción de batería", readiness.isBatteryOptimizationIgnored) {
                context.startActivity(
                    Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${context.packageName}"))
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}

@Composable
private fun ReadinessRow(label: String, ok: Boolean, onFix: () -> Unit) {
    // When ok, the row shows a check icon in the primary tint. Otherwise it shows a warning icon
    // in the error tint, and only then a Configurar button.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            if (ok) Icons.Default.CheckCircle else Icons.Default.Warning,
            contentDescription = null,
            tint = if (ok) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
        )
        Text(label, modifier = Modifier.weight(1f).padding(start = 12.dp))
        if (!ok) TextButton(onClick = onFix) { Text("Configurar") }
    }
}
