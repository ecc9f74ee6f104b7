/*
 * Photo and signature helpers for the delivery screens. newPhotoUri creates the camera target file
 * that launchCamera and the geo survey both use. UriImage loads a bitmap off the main thread, and
 * SyncablePhoto, PhotoTile, PhotoRow and GalleryPhotoRow are all built on it. SignaturePad keeps
 * finished strokes and the stroke in progress as point lists in Compose state and draws them live.
 * "Guardar firma" passes them to renderSignature, which draws them again into a Bitmap the size of
 * the pad.
 */
package com.renvafen.tms.presentation.delivery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CloudDone
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A picture file under the app's Pictures folder, as a content:// URI of the app's FileProvider. */
internal fun newPhotoUri(context: Context, prefix: String): Uri {
    // createTempFile puts a random number between prefix and suffix, so every call gives a new
    // file in the app-specific Pictures directory.
    val file = File.createTempFile(prefix, ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
    // The authority must match a FileProvider declared as the package name plus ".fileprovider".
    // getUriForFile throws IllegalArgumentException for a file outside the provider's configured
    // paths.
    return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
}

/**
 * Asks for the camera permission first; with it, remembers where the photo goes and of which
 * category, and opens the camera.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal fun launchCamera(
    context: Context,
    cameraPermission: PermissionState,
    deliveryId: Int,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    pendingPhotoCategory: MutableState<PhotoCategory?>,
    pendingPhotoUri: MutableState<Uri?>,
    category: PhotoCategory
) {
    // Without the permission, the function only requests it and returns. No file is created, and
    // the caller has to invoke it again after the grant.
    if (!cameraPermission.status.isGranted) {
        cameraPermission.launchPermissionRequest()
        return
    }
    val uri = newPhotoUri(context, "entrega_${deliveryId}_")
    // The category and URI are set before the launch because the launcher's result is only a
    // Boolean. The result handler needs these holders to know which file was written and what it
    // is for.
    pendingPhotoCategory.value = category
    pendingPhotoUri.value = uri
    cameraLauncher.launch(uri)
}

@Composable
private fun rememberUriImage(uri: String): ImageBitmap? {
    val context = LocalContext.current
    // produceState starts at null and restarts whenever uri changes, so a new URI first shows the
    // placeholder.
    return produceState<ImageBitmap?>(null, uri) {
        value = withContext(Dispatchers.IO) {
            // Every read or decode failure, including a bad URI string, becomes null. A null
            // stream, or data decodeStream cannot decode, also yields null.
            runCatching {
                context.contentResolver.openInputStream(Uri.parse(uri))?.use(BitmapFactory::decodeStream)?.asImageBitmap()
            }.getOrNull()
        }
    }.value
}

/** A photo from its URI, or a plain tile while it loads or when it cannot be read. */
@Composable
internal fun UriImage(uri: String, modifier: Modifier = Modifier) {
    val image = rememberUriImage(uri)
    if (image != null) {
        Image(image, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
    } else {
        // The placeholder takes the caller's modifier, so it has the same size as the image would.
        Box(modifier.background(MaterialTheme.colorScheme.surfaceVariant))
    }
}

/** A thumbnail with a cloud mark telling whether it is uploaded. */
@Composable
internal fun SyncablePhoto(uri: String, isSynced: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // The icon and its content description both switch on isSynced, so the visible mark and the
    // spoken label always agree.
    Box(modifier.clickable(onClick = onClick)) {
        UriImage(uri, Modifier.fillMaxSize())
        Icon(
            if (isSynced) Icons.Default.CloudDone else Icons.Default.CloudUpload,
            contentDescription = if (isSynced) "Sincronizada" else "Pendiente de subir",
            tint = if (isSynced) Color(0xFF2E7D32) else Color(0xFFF9A825),
            modifier = Modifier.align(Alignment.TopEnd).padding(4.dp).size(18.dp)
        )
    }
}

@Composable
private fun PhotoTile(uri: String, onRemove: () -> Unit) {
    Box(Modifier.size(80.dp)) {
        UriImage(uri, Modifier.fillMaxSize())
        // The remove button overlays the top-right corner of the 80 dp tile. It calls back without
        // changing any list itself.
        IconButton(onClick = onRemove, modifier = Modifier.align(Alignment.TopEnd).size(28.dp)) {
            Icon(Icons.Default.Close, contentDescription = "Quitar foto")
        }
    }
}

@Composable
internal fun PhotoRow(urls: List<String>, onRemove: (String) -> Unit, onCapture: () -> Unit) {
    // The capture tile is always the last item, after every photo. Its description is set on the
    // Surface because the icon inside has none.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(urls) { uri -> PhotoTile(uri) { onRemove(uri) } }
        item {
            Surface(
                modifier = Modifier.size(80.dp).clickable(onClick = onCapture).semantics { contentDescription = "Tomar foto" },
                shape = MaterialTheme.shapes.small,
                color = MaterialTheme.colorScheme.surfaceVariant
            ) {
                Box(contentAlignment = Alignment.Center) { Icon(Icons.Default.AddAPhoto, contentDescription = null) }
            }
        }
    }
}

@Composable
internal fun GalleryPhotoRow(
    urls: List<String>,
    onRemove: (String) -> Unit,
    onCapture: () -> Unit,
    onPickFromGallery: () -> Unit
) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(urls) { uri -> PhotoTile(uri, GalleryPhotoRemoveAction(onRemove, uri)) }
        // The item scope is passed as an argument to the value that GalleryAddPhotoItem(onCapture)
        // returns.
        item { GalleryAddPhotoItem(onCapture)(this) }
        item {
            Surface(
                modifier = Modifier.size(80.dp).clickable(onClick = onPickFromGallery),
                shape = MaterialTheme.shapes.small,
                color = MaterialTheme.colorScheme.surfaceVariant
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(Icons.Default.PhotoLibrary, contentDescription = "Elegir de la galería")
                }
            }
        }
    }
}

/**
 * Stars 1 to 5 are filled while star <= rating, e.g. rating 3 fills stars 1 to 3. Rating 0 leaves
 * all outlined. Tapping a star reports its number, so tapping the current star sends the same
 * value again.
 */
@Composable
internal fun StarRating(rating: Int, onRatingChange: (Int) -> Unit) {
    Row {
        (1..5).forEach { star ->
            IconButton(onClick = { onRatingChange(star) }) {
                Icon(
                    if (star <= rating) Icons.Default.Star else Icons.Default.StarOutline,
                    contentDescription = "$star estrellas",
                    tint = if (star <= rating) Color(0xFFF9A825) else MaterialTheme.colorScheme.outline
                )
            }
        }
    }
}

/**
 * Draws the receiver's signature with the finger; "Guardar firma" renders the strokes into a
 * Bitmap for [onBitmapReady]. While disabled, strokes are not taken.
 */
@Composable
internal fun SignaturePad(
    modifier: Modifier,
    bitmap: Bitmap?,
    onBitmapReady: (Bitmap) -> Unit,
    onClear: () -> Unit,
    enabled: Boolean
) {
    // strokes holds finished lines, current holds the line under the finger, and size is the pad's
    // last measured pixel size that renderSignature uses.
    val strokes = remember { mutableStateListOf<List<Offset>>() }
    var current by remember { mutableStateOf<List<Offset>>(emptyList()) }
    var size by remember { mutableStateOf(IntSize.Zero) }
    val ink = MaterialTheme.colorScheme.onSurface
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Box(
            modifier
                .border(1.dp, if (enabled) MaterialTheme.colorScheme.outline else MaterialTheme.colorScheme.outlineVariant)
                .background(if (enabled) Color.White else MaterialTheme.colorScheme.surfaceVariant)
                .onSizeChanged { size = it }
                .semantics { contentDescription = "Área de firma" }
                .pointerInput(enabled) {
                    if (!enabled) return@pointerInput
                    // Each drag event replaces current with a new list rather than changing it in
                    // place, so the state change redraws the canvas.
                    detectDragGestures(
                        onDragStart = { current = listOf(it) },
                        onDrag = { change, _ -> current = current + change.position },
                        onDragEnd = {
                            strokes.add(current)
                            current = emptyList()
                        }
                    )
                }
        ) {
            // A saved signature is shown only until the first new stroke is finished. After that,
            // only live strokes are drawn.
            if (bitmap != null && strokes.isEmpty()) {
                Image(bitmap.asImageBitmap(), contentDescription = "Firma guardada", modifier = Modifier.fillMaxSize())
            }
            // current is drawn as the last line. A list with fewer than two points yields no pairs
            // from zipWithNext, so a tap without movement draws nothing.
            Canvas(Modifier.fillMaxSize()) {
                (strokes + listOf(current)).forEach { line ->
                    line.zipWithNext { a, b -> drawLine(ink, a, b, strokeWidth = 4.dp.toPx(), cap = StrokeCap.Round) }
                }
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Borrar clears the local finished strokes and then calls onClear.
            OutlinedButton(onClick = {
                strokes.clear()
                onClear()
            }, enabled = enabled) { Text("Borrar") }
            // Saving needs at least one finished stroke.
            OutlinedButton(
                onClick = { onBitmapReady(renderSignature(strokes, size)) },
                enabled = enabled && strokes.isNotEmpty()
            ) { Text("Guardar firma") }
        }
    }
}

/**
 * The bitmap uses the pad's measured pixel size, and the stroke offsets are pad-local pixels, so
 * points map one to one. Before the first measure the size is zero. coerceAtLeast(1) keeps
 * createBitmap from throwing for zero width or height.
 */
private fun renderSignature(strokes: List<List<Offset>>, size: IntSize): Bitmap {
    val bitmap = Bitmap.createBitmap(size.width.coerceAtLeast(1), size.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = android.graphics.Canvas(bitmap)
    // The output is always black strokes on white with a 6 px line, whatever the theme ink color
    // shown on screen.
    canvas.drawColor(android.graphics.Color.WHITE)
    val paint = Paint().apply {
        color = android.graphics.Color.BLACK
        strokeWidth = 6f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }
    strokes.forEach { line -> line.zipWithNext { a, b -> canvas.drawLine(a.x, a.y, b.x, b.y, paint) } }
    return bitmap
}
