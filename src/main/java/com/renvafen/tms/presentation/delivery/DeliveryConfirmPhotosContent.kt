/*
 * Renders the photo-evidence part of the delivery confirmation screen as three sections:
 * documentation, additional and device photos. Each section's thumbnails come from a URI list in
 * the UI state, and removing one calls the view model with that section's PhotoCategory. Each
 * capture button calls launchCamera with the same two pending-photo holders, tagged with the
 * section's category. The device section can also open the gallery launcher. The composable holds
 * no state of its own; the caller owns the launchers and the pending holders.
 */
package com.renvafen.tms.presentation.delivery

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.PermissionState

/**
 * Runs inside a ColumnScope, so the caller's column lays out the inner Column.
 */
@Composable
internal fun ColumnScope.DeliveryConfirmPhotosContent(
    viewModel: DeliveryConfirmViewModel,
    context: Context,
    cameraPermission: PermissionState,
    deliveryId: Int,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    galleryLauncher: ManagedActivityResultLauncher<String, Uri?>,
    uiState: State<DeliveryConfirmUiState>,
    pendingPhotoCategory: MutableState<PhotoCategory?>,
    pendingPhotoUri: MutableState<Uri?>,
) {
    // The 16.dp spacing separates every header, row and divider, so the dividers need no padding
    // of their own.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = "Evidencia fotográfica",
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = "Documentación",
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.primary,
        )
        // Reading uiState.value here subscribes this composable to the state, so the thumbnails
        // recompose when the view model changes the docPhotoUris list.
        PhotoRow(
            urls = uiState.value.docPhotoUris,
            onRemove = remember(viewModel) {
                { it: String -> viewModel.removePhoto(it, PhotoCategory.DOC) }
            },
            onCapture = remember(context, cameraPermission, deliveryId, cameraLauncher) {
                {
                    // The category argument is the only thing that differs between the three
                    // capture callbacks, so launchCamera is told which list the photo belongs to.
                    launchCamera(
                        context,
                        cameraPermission,
                        deliveryId,
                        cameraLauncher,
                        pendingPhotoCategory,
                        pendingPhotoUri,
                        PhotoCategory.DOC
                    )
                }
            },
        )
        HorizontalDivider()
        Text(
            text = "Fotos adicionales",
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.primary,
        )
        // Same wiring as the documentation row, with the additionalPhotoUris list and the
        // ADDITIONAL category.
        PhotoRow(
            urls = uiState.value.additionalPhotoUris,
            onRemove = remember(viewModel) {
                { it: String -> viewModel.removePhoto(it, PhotoCategory.ADDITIONAL) }
            },
            onCapture = remember(context, cameraPermission, deliveryId, cameraLauncher) {
                {
                    launchCamera(
                        context,
                        cameraPermission,
                        deliveryId,
                        cameraLauncher,
                        pendingPhotoCategory,
                        pendingPhotoUri,
                        PhotoCategory.ADDITIONAL
                    )
                }
            },
        )
        HorizontalDivider()
        Text(
            text = "Fotos del dispositivo",
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.primary,
        )
        // Unlike the other two sections, this one uses GalleryPhotoRow, which adds a gallery-pick
        // callback to the remove and capture callbacks.
        GalleryPhotoRow(
            urls = uiState.value.galleryPhotoUris,
            onRemove = remember(viewModel) {
                { it: String -> viewModel.removePhoto(it, PhotoCategory.GALLERY) }
            },
            onCapture = remember(context, cameraPermission, deliveryId, cameraLauncher) {
                {
                    // Camera shots taken from this section are tagged GALLERY, so they share a
                    // list with picked images.
                    launchCamera(
                        context,
                        cameraPermission,
                        deliveryId,
                        cameraLauncher,
                        pendingPhotoCategory,
                        pendingPhotoUri,
                        PhotoCategory.GALLERY
                    )
                }
            },
            onPickFromGallery = remember(galleryLauncher) {
                { galleryLauncher.launch("image/*") }
            },
        )
    }
}
