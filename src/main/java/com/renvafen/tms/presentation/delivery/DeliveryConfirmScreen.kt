package com.renvafen.tms.presentation.delivery

import android.Manifest
import android.net.Uri
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Confirms the delivery (or, with isPartial, part of it): photos, receiver, rating, signature and
 * notes, with the current location. [onConfirmed] runs once it is stored.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun DeliveryConfirmScreen(
    onBack: () -> Unit,
    onConfirmed: () -> Unit,
    viewModel: DeliveryConfirmViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val delivery by viewModel.delivery.collectAsStateWithLifecycle()
    val cameraPermission = rememberPermissionState(Manifest.permission.CAMERA)
    // rememberSaveable keeps the pending category and URI if the activity is recreated while the
    // camera app is in front. Without them, the TakePicture result could not be matched to a row.
    val pendingPhotoCategory = rememberSaveable { mutableStateOf<PhotoCategory?>(null) }
    val pendingPhotoUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    // The holders are read when the result arrives, not when the camera is launched. A cancelled
    // capture (taken == false), or a null URI or category, adds nothing.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val uri = pendingPhotoUri.value
        val category = pendingPhotoCategory.value
        if (taken && uri != null && category != null) viewModel.addPhoto(uri, category)
    }
    // GetContent returns null when the picker is closed without choosing, and nothing is added
    // then.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.addPhoto(it, PhotoCategory.GALLERY) }
    }
    // Only the first result is used. It is joined to the current notes with a space, and trim
    // removes the leading space when the notes were empty: "" + " " + "llegó tarde" gives "llegó
    // tarde". A cancelled recognizer returns no data and leaves the notes unchanged.
    val speechLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let { spoken ->
            viewModel.onDriverNotesChange("${uiState.value.driverNotes} $spoken".trim())
        }
    }
    // remember without keys checks availability once, while this screen stays in composition.
    val speechAvailable = remember { SpeechRecognizer.isRecognitionAvailable(context) }

    // The Unit key runs fetchLocation once when the screen enters composition, not on later
    // recompositions.
    LaunchedEffect(Unit) { viewModel.fetchLocation() }
    // This effect restarts whenever isConfirmed changes, and the check skips the false runs,
    // including the first one. onConfirmed runs once for each change from false to true.
    LaunchedEffect(uiState.value.isConfirmed) { if (uiState.value.isConfirmed) onConfirmed() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (viewModel.isPartial) "Entrega parcial" else "Confirmar entrega") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Atrás") }
                }
            )
        }
    ) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            delivery?.let {
                Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)) {
                    DeliveryConfirmHeaderContent(it).run { Content() }
                }
            }
            Card(Modifier.fillMaxWidth()) {
                DeliveryConfirmPhotosContent(
                    viewModel, context, cameraPermission, viewModel.deliveryId, cameraLauncher, galleryLauncher,
                    uiState, pendingPhotoCategory, pendingPhotoUri
                )
            }
            Card(Modifier.fillMaxWidth()) { DeliveryConfirmReceiverContent(viewModel, uiState)(this) }
            Card(Modifier.fillMaxWidth()) { DeliveryConfirmNotesContent(viewModel, speechAvailable, uiState, speechLauncher)(this) }
            Text("Ubicación: ${uiState.value.locationLabel}", style = MaterialTheme.typography.bodySmall)
            uiState.value.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // While isLoading is true the button is disabled, so confirm cannot be tapped again
            // until the current attempt sets it back.
            Button(
                onClick = viewModel::confirm,
                enabled = !uiState.value.isLoading,
                modifier = Modifier.fillMaxWidth()
            ) { Text(if (viewModel.isPartial) "Confirmar entrega parcial" else "Confirmar entrega") }
        }
    }
}
