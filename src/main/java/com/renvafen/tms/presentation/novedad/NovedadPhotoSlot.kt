/*
 * Draws an 80 dp outlined tile with a camera icon, used as an item in a lazy list, that starts
 * photo capture when tapped. The tap passes the camera permission state, delivery id, context,
 * result launcher and pending-URI holder to launchCamera in one call. pendingPhotoUri is a
 * MutableState that the caller also holds, so anything launchCamera writes there is visible
 * outside this slot.
 */
package com.renvafen.tms.presentation.novedad

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.PermissionState

internal class NovedadPhotoSlot(
    private val cameraPermission: PermissionState,
    private val deliveryId: Int,
    private val context: Context,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val pendingPhotoUri: MutableState<Uri?>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // clickable follows size in the chain, so the tappable area is the full 80 dp tile.
        Surface(
            modifier = Modifier
                .size(80.dp)
                .clickable(
                    onClick = remember(cameraPermission, deliveryId, context, cameraLauncher) {
                        {
                            // This runs only on a tap, never during composition, so recomposing
                            // the list cannot start the camera.
                            launchCamera(
                                cameraPermission,
                                deliveryId,
                                context,
                                cameraLauncher,
                                pendingPhotoUri,
                            )
                        }
                    },
                ),
            shape = MaterialTheme.shapes.small,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
        ) {
            Icon(
                imageVector        = Icons.Default.AddAPhoto,
                contentDescription = "Agregar foto",
                modifier           = Modifier.padding(20.dp),
                tint               = MaterialTheme.colorScheme.primary,
            )
        }
    }
}
