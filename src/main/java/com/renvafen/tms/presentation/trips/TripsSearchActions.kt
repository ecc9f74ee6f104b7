/*
 * Renders a row of search actions: a clear button, voice search and a barcode scanner toggle.
 * Reading uiState.value inside the composable makes the clear button appear or vanish as the query
 * changes. Voice search goes through launchVoiceSearch with the passed-in activity result
 * launcher, whose result callback is set where that launcher was created. The scanner button only
 * sets showBarcodeScanner to true, so whoever owns that state must show the scanner and reset the
 * flag afterwards.
 */
package com.renvafen.tms.presentation.trips

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment

internal class TripsSearchActions(
    val viewModel: TripsViewModel,
    val speechLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val uiState: State<TripsUiState>,
    val showBarcodeScanner: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Botón borrar búsqueda (sólo cuando hay texto)
            if (uiState.value.searchQuery.isNotBlank()) {
                // Clearing goes through onSearchChange with an empty string rather than editing
                // the state here, so the view model decides what follows.
                IconButton(onClick = { viewModel.onSearchChange("") }) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Borrar",
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // Búsqueda por voz
            IconButton(onClick = { launchVoiceSearch(speechLauncher) }) {
                Icon(
                    imageVector = Icons.Default.Mic,
                    contentDescription = "Buscar por voz",
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            // Escáner de código de barras
            IconButton(onClick = { showBarcodeScanner.value = true }) {
                Icon(
                    imageVector = Icons.Default.QrCodeScanner,
                    contentDescription = "Escanear código de barras",
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
