/*
 * Builds the content of the trips screen as a lambda run in a BoxScope, with a search field on top
 * and a body chosen from uiState below it. Each edit to the field goes to the view model through
 * searchQueryChangeAction, and the trailing icon offers voice input through speechLauncher and a
 * barcode scanner through showBarcodeScanner. The body is the first match in this order: a
 * spinner, search results, an empty state, or the trips, where the first trip is shown as active
 * and the rest as history. Taps go back to the caller through onTripClick and onDeliveryClick, and
 * tapping events on the active card writes the trip id into eventTripId, which the caller owns.
 */
package com.renvafen.tms.presentation.trips

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.renvafen.tms.domain.model.TripRouteState

/**
 * Returns a composable lambda rather than being composable itself, so the caller must run it
 * inside a BoxScope. uiState is read through .value inside that lambda, so the content recomposes
 * when the state changes.
 */
internal fun tripsPullToRefreshContent(
    viewModel: TripsViewModel,
    uiState: State<TripsUiState>,
    onTripClick: (tripId: Int) -> Unit,
    onDeliveryClick: (deliveryId: Int) -> Unit,
    speechLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    showBarcodeScanner: MutableState<Boolean>,
    eventTripId: MutableState<Int?>,
): @Composable BoxScope.() -> Unit = {
    Column(Modifier.fillMaxSize()) {
        // Universal search bar
        OutlinedTextField(
            value = uiState.value.searchQuery,
            onValueChange = searchQueryChangeAction(viewModel),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            placeholder = { searchPlaceholder() },
            leadingIcon = { searchLeadingIcon() },
            trailingIcon = { searchTrailingIcon(viewModel, speechLauncher, uiState, showBarcodeScanner) },
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        )

        // Order matters here: isLoading wins even while a query is typed, and a non-blank query
        // wins over the trip list. A query of only spaces counts as blank and falls through to
        // normal mode.
        when {
            uiState.value.isLoading -> {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }

            // Search mode: show search results
            uiState.value.searchQuery.isNotBlank() -> {
                // The empty message depends only on totalResults being zero, not on the sizes of
                // tripResults or deliveryResults.
                if (uiState.value.totalResults == 0) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Icon(
                                Icons.Default.Search,
                                contentDescription = null,
                                modifier = Modifier.size(56.dp),
                                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
                            )
                            Spacer(Modifier.height(12.dp))
                            // Echoes the query inside quotes, so typing ab shows Sin resultados
                            // para "ab".
                            Text(
                                "Sin resultados para \"${uiState.value.searchQuery}\"",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                } else {
                    // Shows the count with a fixed plural suffix, so a totalResults of 3 gives 3
                    // resultado(s).
                    Text(
                        text = "${uiState.value.totalResults} resultado(s)",
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 2.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    LazyColumn(
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Trip results section
                        if (uiState.value.tripResults.isNotEmpty()) {
                            item { tripsSectionHeader() }
                            // Keys get a prefix so that a trip and a delivery that both have id 7
                            // become trip_7 and delivery_7. Lazy list keys must be unique within
                            // the list, so the prefix stops the two sections from clashing.
                            items(uiState.value.tripResults, key = { "trip_${it.id}" }) { trip ->
                                TripListItem(trip = trip, onClick = { onTripClick(trip.id) })
                            }
                        }
                        // Delivery results section
                        if (uiState.value.deliveryResults.isNotEmpty()) {
                            item {
                                // Unlike the trip header, this header is given uiState.
                                deliverySectionHeader(uiState)
                            }
                            // uiState is passed to DeliveryListItem as its third argument, by
                            // position.
                            items(uiState.value.deliveryResults, key = { "delivery_${it.delivery.id}" }) { dr ->
                                DeliveryListItem(dr = dr, onClick = { onDeliveryClick(dr.delivery.id) }, uiState)
                            }
                        }
                    }
                }
            }

            // Normal mode: show trips
            uiState.value.trips.isEmpty() -> EmptyTripsState(action = emptyTripsAction(viewModel))

            else -> {
                // The order of trips decides which trip is shown as active. first() cannot throw
                // here because the empty case was matched above.
                val activeTrip = uiState.value.trips.first()
                val historyTrips = uiState.value.trips.drop(1)

                // Active trip section — non-scrollable
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Missing map entries fall back to an event count of 0, a default
                    // TripRouteState() and a null latestEvent, so a trip without extra data still
                    // renders.
                    TripCard(
                        trip = activeTrip,
                        onClick = { onTripClick(activeTrip.id) },
                        eventCount = uiState.value.tripEventCounts[activeTrip.id] ?: 0,
                        onEventsClick = { eventTripId.value = activeTrip.id },
                        routeState = uiState.value.tripRouteStates[activeTrip.id] ?: TripRouteState(),
                        latestEvent = uiState.value.tripLatestEvents[activeTrip.id],
                        showMapHint = true,
                    )
                }

                // History trips list — scrollable, fills remaining space
                if (historyTrips.isNotEmpty()) {
                    // This label only appears when at least one past trip exists.
                    Text(
                        text = "Viajes anteriores",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // weight(1f) gives the list the height that is left below the search field,
                    // the active card and the label, so only the history scrolls.
                    LazyColumn(
                        modifier = Modifier.weight(1f),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // Plain ids are enough as keys here because this list holds only trips.
                        // onTripClick is handed over as it is, not wrapped.
                        items(historyTrips, key = { it.id }) { trip ->
                            PastTripItem(trip = trip, onClick = onTripClick, eventTripId = eventTripId, uiState = uiState)
                        }
                        // The footer is the last lazy item, so it scrolls with the history instead
                        // of staying fixed.
                        item { pastTripsFooter() }
                    }
                } else {
                    // With no history, the weighted spacer takes up the free height and pushes the
                    // faded footer text down to the bottom of the column.
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = "LogeX TMS v1.0.11",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f),
                        style = MaterialTheme.typography.labelSmall,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
