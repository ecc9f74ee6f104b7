/*
 * Shows one delivery from DeliveryViewModel's uiState, with a geo-survey card driven by the
 * separate geoSurveyState flow. Confirming and reporting a novedad leave the screen through the
 * onConfirm and onNovedad callbacks. Survey capture, skipping and state reset go to the view
 * model. One selectedPhotoUri holder is shared by the content card, the delivery thumbnails, the
 * novedad thumbnails and the full-size dialog: setting it opens the dialog and clearing it closes
 * it. A survey photo takes these steps in order: check the camera permission, create a new file
 * URI, keep it in saveable state, launch the camera, then hand the URI string to captureGeoSurvey
 * when the camera reports success.
 */
package com.renvafen.tms.presentation.delivery

import android.Manifest
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.renvafen.tms.presentation.trips.EventRow

/**
 * The delivery with its photos and their sync state, its novedades and events, the geo survey
 * where it is still needed, and the way to confirm it (in full or in part) or report a novedad.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun DeliveryDetailScreen(
    onBack: () -> Unit,
    onConfirm: (deliveryId: Int, isPartial: Boolean) -> Unit,
    onNovedad: (deliveryId: Int) -> Unit,
    viewModel: DeliveryViewModel = hiltViewModel()
) {
    // Both flows are collected with the lifecycle, so collection pauses while the screen is below
    // STARTED and resumes with the latest value.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val geoSurvey by viewModel.geoSurveyState.collectAsStateWithLifecycle()
    // The holder uses plain remember, so an open photo dialog does not survive activity
    // recreation.
    val selectedPhotoUri = remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current
    val cameraPermission = rememberPermissionState(Manifest.permission.CAMERA)
    // The survey target is saveable because the camera app runs in front of this activity, which
    // may be recreated. The result callback below reads the URI only after the camera returns, so
    // it must still be here.
    val surveyPhotoUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    // TakePicture reports true only when the camera wrote to the given URI. A cancelled shot, or a
    // missing saved URI, reaches captureGeoSurvey with nothing.
    val surveyCamera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        surveyPhotoUri.value?.takeIf { taken }?.let { viewModel.captureGeoSurvey(it.toString()) }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Entrega") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Atrás") }
                }
            )
        }
    ) { padding ->
        val delivery = state.delivery
        // Until the view model has a delivery, only a spinner is drawn; return@Scaffold skips the
        // whole body.
        if (delivery == null) {
            CircularProgressIndicator(Modifier.padding(padding).padding(32.dp))
            return@Scaffold
        }
        Column(
            Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Card(Modifier.fillMaxWidth()) {
                // The card receives the selectedPhotoUri holder itself, not its current value.
                DeliveryContentCard(delivery, state.uploadedUris, selectedPhotoUri).run { Content() }
            }
            // The summary and thumbnails are hidden when the delivery has no photos. When the
            // status is not SYNCED, the remaining count is derived, e.g. 5 total and 2 uploaded
            // gives "Fotos por subir: 3 de 5".
            if (state.totalPhotos > 0) {
                Text(
                    when (state.photoSyncStatus) {
                        PhotoSyncStatus.SYNCED -> "Fotos sincronizadas (${state.uploadedPhotos}/${state.totalPhotos})"
                        else -> "Fotos por subir: ${state.totalPhotos - state.uploadedPhotos} de ${state.totalPhotos}"
                    },
                    style = MaterialTheme.typography.labelMedium
                )
                // Each thumbnail's cloud mark comes from membership in uploadedUris, the same set
                // the dialog reads for its label.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    state.deliveryPhotoUris.forEach { uri ->
                        SyncablePhoto(uri, uri in state.uploadedUris, Modifier.size(64.dp)) { selectedPhotoUri.value = uri }
                    }
                }
            }

            if (delivery.needsGeoSurvey) {
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text("Georreferencia del cliente", style = MaterialTheme.typography.titleSmall)
                        // TooFar prints the distance with no decimals, so 734.6 m is shown as 735.
                        when (val survey = geoSurvey) {
                            GeoSurveyUiState.Capturing -> CircularProgressIndicator(Modifier.size(24.dp))
                            is GeoSurveyUiState.TooFar -> Text(
                                "Está a %.0f m del cliente; acérquese a menos de 500 m.".format(survey.distanceM),
                                color = MaterialTheme.colorScheme.error
                            )
                            is GeoSurveyUiState.Error -> Text(survey.message, color = MaterialTheme.colorScheme.error)
                            GeoSurveyUiState.Idle -> Text("Tome una foto del lugar de entrega.", style = MaterialTheme.typography.bodySmall)
                        }
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // The previous TooFar or Error message is cleared and the GPS warm-up
                            // is started before the camera opens. Without the permission, only the
                            // request is made: no result callback is registered, so the user has
                            // to press again after granting.
                            Button(onClick = {
                                viewModel.resetGeoSurveyState()
                                viewModel.startGpsWarmup()
                                if (cameraPermission.status.isGranted) {
                                    // Each press creates a fresh file named from the delivery id.
                                    // The URI is stored before launch because the result callback
                                    // only gets a Boolean.
                                    newPhotoUri(context, "georef_${delivery.id}_").also {
                                        surveyPhotoUri.value = it
                                        surveyCamera.launch(it)
                                    }
                                } else {
                                    cameraPermission.launchPermissionRequest()
                                }
                            }) { Text("Tomar foto del lugar") }
                            TextButton(onClick = viewModel::skipGeoSurvey) { Text("Omitir") }
                        }
                    }
                }
            }

            // Both buttons call the same onConfirm; the Boolean says whether the delivery is
            // partial.
            if (delivery.isPending) {
                Button(onClick = { onConfirm(delivery.id, false) }, Modifier.fillMaxWidth()) { Text("Confirmar entrega") }
                OutlinedButton(onClick = { onConfirm(delivery.id, true) }, Modifier.fillMaxWidth()) { Text("Entrega parcial") }
            }
            if (delivery.canAddNovedad) {
                OutlinedButton(onClick = { onNovedad(delivery.id) }, Modifier.fillMaxWidth()) { Text("Registrar novedad") }
            }

            if (state.novedades.isNotEmpty()) {
                Text("Novedades", style = MaterialTheme.typography.titleSmall)
                // A novedad's description is optional. Its photos open the same dialog as the
                // delivery photos.
                state.novedades.forEach { novedad ->
                    Card(Modifier.fillMaxWidth()) {
                        Column(Modifier.padding(12.dp)) {
                            Text(novedad.motivo, style = MaterialTheme.typography.bodyMedium)
                            novedad.description?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                novedad.photoUris.forEach { uri ->
                                    SyncablePhoto(uri, uri in state.uploadedUris, Modifier.size(56.dp)) { selectedPhotoUri.value = uri }
                                }
                            }
                        }
                    }
                }
            }
            if (state.deliveryEvents.isNotEmpty()) {
                Text("Eventos", style = MaterialTheme.typography.titleSmall)
                state.deliveryEvents.forEach { EventRow(it) }
            }
        }
    }

    // The dialog sits outside the Scaffold so it overlays the whole screen. Dismissing it or
    // tapping the image clears the holder. Its label reads uploadedUris on every recomposition, so
    // it changes if the upload finishes while the dialog is open.
    selectedPhotoUri.value?.let { uri ->
        Dialog(onDismissRequest = { selectedPhotoUri.value = null }) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                UriImage(uri, Modifier.fillMaxWidth().clickable { selectedPhotoUri.value = null })
                Text(
                    if (uri in state.uploadedUris) "Sincronizada" else "Pendiente de subir",
                    color = MaterialTheme.colorScheme.inverseOnSurface
                )
            }
        }
    }
}
