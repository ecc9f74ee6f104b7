package com.renvafen.tms.presentation.createtrip

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Creates a trip from photos of its route sheet: the bodega, the photos, the reading and parsing,
 * then the parsed deliveries to edit or remove before saving.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateTripScreen(
    onNavigateBack: () -> Unit,
    onTripCreated: () -> Unit,
    viewModel: CreateTripViewModel = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    var pendingPhoto by rememberSaveable { mutableStateOf<Uri?>(null) }
    var noPhotoMessage by remember { mutableStateOf(false) }
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        pendingPhoto?.takeIf { taken }?.let(viewModel::addPhoto)
        pendingPhoto = null
    }
    LaunchedEffect(state.isSaved) { if (state.isSaved) onTripCreated() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Crear viaje") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Atrás") }
                }
            )
        }
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            state.error?.let { error ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(error, color = MaterialTheme.colorScheme.error, modifier = Modifier.weight(1f))
                    TextButton(onClick = viewModel::clearError) { Text("Cerrar") }
                }
            }
            when (state.step) {
                CreateTripStep.WAREHOUSE -> {
                    Text("Seleccione la bodega", style = MaterialTheme.typography.titleMedium)
                    if (state.bodegasLoading) CircularProgressIndicator()
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        itemsIndexed(state.bodegas) { _, bodega ->
                            Card(onClick = { viewModel.selectBodega(bodega) }, modifier = Modifier.fillMaxWidth()) {
                                ListItem(headlineContent = { Text(bodega.name) })
                            }
                        }
                    }
                }
                CreateTripStep.CAMERA -> {
                    Text("Bodega: ${state.selectedBodega?.name.orEmpty()}", style = MaterialTheme.typography.titleMedium)
                    Text("Fotos de la hoja de ruta: ${state.photoUris.size}")
                    state.photoUris.forEachIndexed { index, uri ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("Foto ${index + 1}", modifier = Modifier.weight(1f))
                            TextButton(onClick = { viewModel.removePhoto(uri) }) { Text("Quitar") }
                        }
                    }
                    OutlinedButton(onClick = {
                        noPhotoMessage = false
                        viewModel.createPhotoFile().also {
                            pendingPhoto = it
                            camera.launch(it)
                        }
                    }, modifier = Modifier.fillMaxWidth()) { Text("Tomar foto") }
                    if (noPhotoMessage) {
                        Text("Tome al menos una foto de la hoja de ruta.", color = MaterialTheme.colorScheme.error)
                    }
                    Button(onClick = {
                        noPhotoMessage = state.photoUris.isEmpty()
                        viewModel.processPhotos()
                    }, modifier = Modifier.fillMaxWidth()) { Text("Procesar") }
                }
                CreateTripStep.PROCESSING -> {
                    CircularProgressIndicator()
                    Text(state.processingMessage)
                }
                CreateTripStep.PREVIEW -> state.result?.let { result ->
                    Text("Fecha: ${result.trip.startDate}", style = MaterialTheme.typography.titleMedium)
                    result.trip.comments?.let { Text(it) }
                    LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        itemsIndexed(result.deliveries) { index, delivery ->
                            Card(Modifier.fillMaxWidth()) {
                                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Text("Entrega ${index + 1}", modifier = Modifier.weight(1f))
                                        IconButton(onClick = { viewModel.removeDelivery(index) }) {
                                            Icon(Icons.Default.Delete, contentDescription = "Quitar entrega ${index + 1}")
                                        }
                                    }
                                    OutlinedTextField(
                                        value = delivery.client.orEmpty(),
                                        onValueChange = { viewModel.updateDelivery(index, delivery.copy(client = it)) },
                                        label = { Text("Cliente") },
                                        modifier = Modifier.fillMaxWidth()
                                    )
                                    OutlinedTextField(
                                        value = delivery.guia.orEmpty(),
                                        onValueChange = { viewModel.updateDelivery(index, delivery.copy(guia = it)) },
                                        label = { Text("Guía") },
                                        modifier = Modifier.fillMaxWidth()
                                    )
                                    OutlinedTextField(
                                        value = delivery.recipientAddress.orEmpty(),
                                        onValueChange = { viewModel.updateDelivery(index, delivery.copy(recipientAddress = it)) },
                                        label = { Text("Dirección") },
                                        modifier = Modifier.fillMaxWidth()
                                    )
                                }
                            }
                        }
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedButton(onClick = viewModel::retakePhotos) { Text("Repetir fotos") }
                        Button(onClick = viewModel::confirmAndSave, enabled = result.deliveries.isNotEmpty()) { Text("Guardar viaje") }
                    }
                }
            }
        }
    }
}
