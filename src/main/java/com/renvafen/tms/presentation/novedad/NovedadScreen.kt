/*
 * Records a delivery incident: the user picks a reason, writes or dictates observations, and
 * attaches camera and optional gallery photos, while the device location is fetched. All form data
 * lives in NovedadViewModel's uiState; this screen only reads it and forwards each user action to
 * a view-model method. A camera capture has two stages: launchCamera creates the target file and
 * stores its URI in pendingPhotoUri, then the TakePicture result hands that URI to the view model.
 * Saving is enabled only when no required field is missing and reasons are configured, and the
 * screen calls onSaved once the state reports isSaved.
 */
package com.renvafen.tms.presentation.novedad

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.renvafen.tms.presentation.common.InfoRow
import com.renvafen.tms.presentation.common.LoadingOverlay
import com.renvafen.tms.presentation.theme.logexDark
import java.io.File
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun NovedadScreen(
    deliveryId: Int,
    onSaved: () -> Unit,
    onBack: () -> Unit,
    viewModel: NovedadViewModel = hiltViewModel()
) {
    // The State object itself is kept, not only its delegated value, so it can be passed to
    // NovedadDropdownMenuBoxContent and NovedadCardContent, which then read the current state
    // themselves.
    val uiStateDelegate = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateDelegate
    val context = LocalContext.current
    val cameraPermission = rememberPermissionState(Manifest.permission.CAMERA)
    val locationPermission = rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION)
    // Kept as a MutableState for the same reason: the dropdown content receives it and can read or
    // change the expansion flag.
    val motivoExpandedDelegate = remember { mutableStateOf(false) }
    var motivoExpanded by motivoExpandedDelegate
    // This is saveable because the camera app runs in the foreground and this activity may be
    // recreated meanwhile. Uri is Parcelable, so it survives in the saved state. Without that, the
    // result callback would find null and silently drop the photo.
    val pendingPhotoUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    // What is still missing, shown when the greyed save button is tapped.
    var missingMessage by remember { mutableStateOf<String?>(null) }

    // TakePicture writes into the URI it was launched with and returns only a Boolean, so the
    // photo's URI has to come from pendingPhotoUri, not from the result.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            // Only a successful capture is added. A cancelled capture adds nothing, although its
            // file was already created by launchCamera.
            pendingPhotoUri.value?.let { viewModel.addPhoto(it) }
        }
        // Cleared after every result, successful or not, so the slot holds a URI only while a
        // capture is in progress.
        pendingPhotoUri.value = null
    }

    // GetMultipleContents returns an empty list when the picker is cancelled, so the view model is
    // called only when the user actually chose at least one image.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) viewModel.addGalleryPhotos(uris)
    }

    // SpeechRecognizer para dictado por voz de observaciones.
    val speechLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // EXTRA_RESULTS is ordered with the recognizer's best candidate first, so only that
            // one is used. The chain yields null if the intent or the extra is absent.
            val text = result.data
                ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                ?.firstOrNull()
            // Blank or missing results leave the observations untouched.
            if (!text.isNullOrBlank()) {
                // Dictation appends rather than replaces. For example, "Cliente ausente" plus the
                // dictated "portón cerrado" becomes "Cliente ausente portón cerrado". uiState is
                // read through its delegate when the callback runs, so this uses the current text,
                // not the text from when the launcher was created.
                viewModel.onDescriptionChange(
                    if (uiState.description.isBlank()) text
                    else uiState.description + " " + text
                )
            }
        }
    }
    // Checked once for the lifetime of this composition. It decides whether the dictation icon is
    // offered at all.
    val speechAvailable = remember {
        SpeechRecognizer.isRecognitionAvailable(context)
    }

    // Keyed on isSaved, so onSaved runs when the flag turns true, and also right away if the
    // screen is entered with it already true.
    LaunchedEffect(uiState.isSaved) { if (uiState.isSaved) onSaved() }
    // Runs once on entry. It either fetches the location or asks for the permission.
    LaunchedEffect(Unit) {
        if (locationPermission.status.isGranted) viewModel.fetchLocation()
        else locationPermission.launchPermissionRequest()
    }
    // Reacts to the permission result. When permission is already granted at entry, both this
    // effect and the one above call fetchLocation.
    LaunchedEffect(locationPermission.status.isGranted) {
        if (locationPermission.status.isGranted) viewModel.fetchLocation()
    }

    // Campos faltantes para el botón de registro
    val missingItems = remember(
        uiState.motivo,
        uiState.description,
        uiState.photoUris,
        uiState.galleryPhotoUris
    ) {
        // Labels are added in a fixed order. Gallery images count as photo evidence too. For
        // example, a chosen reason, blank observations and no photos give ["Observaciones", "Foto
        // de evidencia"].
        buildList {
            if (uiState.motivo.isBlank()) add("Motivo")
            if (uiState.description.isBlank()) add("Observaciones")
            if (uiState.photoUris.isEmpty() && uiState.galleryPhotoUris.isEmpty()) add("Foto de evidencia")
        }
    }

    // The reason list being empty blocks saving even when every field is filled, because no reason
    // could be valid.
    val canSave = missingItems.isEmpty() && !uiState.sinMotivosConfigurados

    // The outer Box exists so LoadingOverlay, drawn last, can cover the whole Scaffold, including
    // both bars.
    Box(modifier = Modifier.fillMaxSize()) {
        // Botón de registro anclado en bottomBar.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("Novedad") },
                    navigationIcon = {
                        IconButton(
                            onClick = onBack,
                            modifier = Modifier.semantics {
                                contentDescription = "Volver atrás"
                            }
                        ) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = logexDark,
                        navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                        titleContentColor = MaterialTheme.colorScheme.onPrimary
                    )
                )
            },
            bottomBar = {
                Surface(shadowElevation = 8.dp) {
                    // navigationBarsPadding and imePadding keep the save button above the system
                    // navigation bar and above the keyboard while the observations are being
                    // typed.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .navigationBarsPadding()
                            .imePadding()
                    ) {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            // When disabled, the button ignores taps, which is why the transparent
                            // Spacer below is stacked on top of it in the same Box.
                            Button(
                                onClick = { viewModel.save() },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .semantics {
                                        // Screen readers hear the missing fields here, because the
                                        // visual hint appears only after a tap.
                                        contentDescription = if (!canSave)
                                            "Registrar novedad. Campos faltantes: ${missingItems.joinToString(", ")}"
                                        else
                                            "Registrar novedad y tomar evidencia de la operación"
                                    },
                                enabled = canSave,
                                contentPadding = PaddingValues(vertical = 16.dp)
                            ) {
                                Text("Registrar tipificación")
                            }
                            // Aviso si faltan campos al tocar el botón deshabilitado
                            if (!canSave) {
                                // Capa transparente encima del botón para captar el tap
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(56.dp)
                                        .pointerInput(missingItems) {
                                            // pointerInput is keyed on missingItems, so the
                                            // gesture detector restarts whenever the list changes.
                                            // Without that, the tap handler would keep reporting
                                            // the list from its first launch. One item gives, for
                                            // example, "Motivo es obligatorio para registrar la
                                            // novedad", while two or more give "Faltan:
                                            // Observaciones, Foto de evidencia".
                                            detectTapGestures(
                                                onTap = {
                                                    missingMessage = (
                                                        if (missingItems.size == 1)
                                                            "${missingItems.first()} es obligatorio para registrar la novedad"
                                                        else
                                                            "Faltan: ${missingItems.joinToString(", ")}"
                                                    )
                                                }
                                            )
                                        }
                                )
                            }
                        }
                    }
                }
            }
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // This banner is the only visible explanation for the permanently disabled save
                // button when no reasons are configured.
                if (uiState.sinMotivosConfigurados) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.errorContainer
                        )
                    ) {
                        Text(
                            "No hay motivos de no entrega configurados. Contacte al administrador.",
                            modifier = Modifier.padding(16.dp),
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                Card(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        // The id is shown prefixed with "#", e.g. "#42".
                        InfoRow(label = "Entrega", value = "#$deliveryId")
                        InfoRow(label = "Ubicación", value = uiState.locationLabel)
                    }
                }

                // Motivo
                ExposedDropdownMenuBox(expanded = motivoExpanded, onExpandedChange = { motivoExpanded = it }) {
                    // The dropdown content gets the live state objects and the view model rather
                    // than plain values, so it can update the selection and close the menu itself.
                    NovedadDropdownMenuBoxContent(uiStateDelegate, motivoExpandedDelegate, viewModel)
                }

                // Tipo y detalle de devolución — solo para motivos de devolución
                if (uiState.motivoTipo == MotivoTipo.DEVOLUCION && !uiState.motivoEsNoEntrega) {
                    // Shown only for a return-type reason that is not also flagged as
                    // non-delivery. For other reasons, the return fields below are not part of the
                    // form.
                    Card(modifier = Modifier.fillMaxWidth()) {
                        Column(
                            modifier = Modifier.padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Text("Motivo de devolución *", style = MaterialTheme.typography.labelMedium)
                            // The two chips act as a radio pair over the single
                            // esDevolucionParcial flag, so exactly one of them is always selected.
                            FilterChip(
                                selected = uiState.esDevolucionParcial,
                                onClick = { viewModel.onEsDevolucionParcialChange(true) },
                                label = { Text("Devolución Parcial") },
                                modifier = Modifier.fillMaxWidth()
                            )
                            FilterChip(
                                selected = !uiState.esDevolucionParcial,
                                onClick = { viewModel.onEsDevolucionParcialChange(false) },
                                label = { Text("Devolución Total") },
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }

                    // Detalle de devolución (productos devueltos)
                    Card(modifier = Modifier.fillMaxWidth()) {
                        // NovedadCardContent receives the view model and the State object, and its
                        // Content is drawn inside this card.
                        NovedadCardContent(viewModel, uiStateDelegate).run { Content() }
                    }
                }

                // The isError flag uses the same blank test as missingItems, so the field is
                // marked exactly while "Observaciones" counts as missing.
                OutlinedTextField(
                    value = uiState.description,
                    onValueChange = remember(viewModel) { NovedadDescriptionChange(viewModel) },
                    modifier = Modifier
                        .fillMaxWidth(),
                    label = { Text("Observaciones *") },
                    maxLines = 5,
                    minLines = 3,
                    isError = uiState.description.isBlank(),
                    // Ícono de dictado por voz
                    trailingIcon = if (speechAvailable) {
                        {
                            // Built only when speechAvailable is true. Otherwise trailingIcon is
                            // null and no dictation button appears.
                            NovedadSpeechButton(speechLauncher).Content()
                        }
                    } else null
                )

                Card(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text("Evidencia fotográfica *", style = MaterialTheme.typography.titleSmall)
                        // The row holds a single item: the capture slot.
                        LazyRow {
                            item {
                                // The slot receives the same five arguments that launchCamera
                                // takes.
                                NovedadPhotoSlot(cameraPermission, deliveryId, context, cameraLauncher, pendingPhotoUri)
                                    .run { Content() }
                            }
                        }
                        // Numbering is 1-based and positional, so after a removal the remaining
                        // photos are renumbered. Removal is by URI, not by index.
                        uiState.photoUris.forEachIndexed { index, uri ->
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .semantics { contentDescription = "Foto ${index + 1} de evidencia" }
                            ) {
                                Text("Foto ${index + 1}", style = MaterialTheme.typography.bodySmall)
                                // NovedadRemovePhoto builds the click handler for this specific
                                // URI, so each row removes only its own photo.
                                TextButton(onClick = NovedadRemovePhoto(viewModel, uri)) { Text("Eliminar") }
                            }
                        }
                    }
                }

                Card(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text("Anexar desde galería (opcional)", style = MaterialTheme.typography.titleSmall)
                        // Botón Agregar desde galería
                        Button(
                            onClick = { galleryLauncher.launch("image/*") },
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics {
                                    // The description includes the current count of attached
                                    // gallery images, e.g. "Tiene 2 adjunta(s)".
                                    contentDescription = if (uiState.galleryPhotoUris.isEmpty())
                                        "Agregar foto desde galería. Opcional"
                                    else
                                        "Agregar más fotos desde galería. Tiene ${uiState.galleryPhotoUris.size} adjunta(s)"
                                }
                        ) {
                            Icon(Icons.Default.PhotoLibrary, contentDescription = null)
                            Spacer(Modifier.width(8.dp))
                            // The label switches once at least one gallery image is attached.
                            Text(if (uiState.galleryPhotoUris.isEmpty()) "Agregar desde galería" else "Agregar más fotos")
                        }
                        // Same layout as the camera photos, but numbered separately starting at 1,
                        // and removed by URI through removeGalleryPhoto.
                        uiState.galleryPhotoUris.forEachIndexed { index, uri ->
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .semantics { contentDescription = "Foto de galería ${index + 1}" }
                            ) {
                                Text("Galería ${index + 1}", style = MaterialTheme.typography.bodySmall)
                                TextButton(onClick = { viewModel.removeGalleryPhoto(uri) }) { Text("Eliminar") }
                            }
                        }
                    }
                }

                // This holds the last hint produced by tapping the disabled save button.
                missingMessage?.let {
                    Text(text = it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                }
                // Solo mostrar error general si no es el de "Seleccione un motivo"
                uiState.error?.let { err ->
                    if (err != "Seleccione un motivo") {
                        // Any view-model error is shown here, except the exact text "Seleccione un
                        // motivo".
                        Text(
                            text = err,
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
        // Composed last inside the Box, so it draws above the Scaffold whenever isLoading is true.
        LoadingOverlay(uiState.isLoading)
    }
}

/**
 * Adapts the view model's onReturnedProductChange into a plain (String) -> Unit callback through a
 * bound function reference.
 */
internal fun ReturnedProductChange(viewModel: NovedadViewModel): (String) -> Unit = viewModel::onReturnedProductChange

/**
 * Adapts onReturnedQtyChange into a (String) -> Unit callback through a bound function reference,
 * in the same way as ReturnedProductChange.
 */
internal fun ReturnedQtyChange(viewModel: NovedadViewModel): (String) -> Unit = viewModel::onReturnedQtyChange

/**
 * The file is created before the camera writes to it, in the app's external Pictures directory,
 * with the delivery id in its name ("novedad_42_…jpg"); without the permission it is asked for.
 */
internal fun launchCamera(
    cameraPermission: PermissionState,
    deliveryId: Int,
    context: Context,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    pendingPhotoUri: MutableState<Uri?>,
) {
    // Without the grant, nothing is created or launched. The user has to tap again after granting.
    if (cameraPermission.status.isGranted) {
        // createTempFile inserts a random part between the prefix and the suffix, so each capture
        // gets its own file and earlier photos of the same delivery are not overwritten.
        val photoFile = File.createTempFile(
            "novedad_${deliveryId}_",
            ".jpg",
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
        // The authority must match the FileProvider declared for this package.
        val uri = FileProvider.getUriForFile(
            context, "${context.packageName}.fileprovider", photoFile
        )
        // Stored before launching, because the TakePicture callback reads the URI from here rather
        // than from its result.
        pendingPhotoUri.value = uri
        // The camera app writes the full image into the content URI; the Boolean result only
        // reports whether it did.
        cameraLauncher.launch(uri)
    } else cameraPermission.launchPermissionRequest()
}

/** Dictation of the observations; the result comes back through [speechLauncher]. */
internal fun launchSpeech(speechLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    // The free-form model suits dictated prose rather than short commands.
    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // The device's default locale is passed as a BCP 47 tag, e.g. "es-CO" for Spanish in
        // Colombia.
        putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        putExtra(RecognizerIntent.EXTRA_PROMPT, "Dictá las observaciones")
    }
    // If the recognizer returns RESULT_OK, speechLauncher's callback appends the top result to the
    // observations.
    speechLauncher.launch(intent)
}
