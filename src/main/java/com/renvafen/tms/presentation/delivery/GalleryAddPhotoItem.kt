/*
 * Draws a fixed 80dp outlined tile for a lazy photo row and calls onAddFromCamera when it is
 * tapped. The class only forwards the tap and keeps no state.
 */
package com.renvafen.tms.presentation.delivery

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The callback is stored unchanged and invoked once per click.
 */
internal class GalleryAddPhotoItem(
    private val onAddFromCamera: () -> Unit,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // clickable comes after size in the modifier chain, so the touch area matches the 80dp
        // tile.
        Surface(
            modifier = Modifier.size(80.dp).clickable(onClick = onAddFromCamera),
            shape = MaterialTheme.shapes.small,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // With contentDescription set to null, accessibility services announce no label
                // for the icon.
                Icon(
                    imageVector = Icons.Default.AddAPhoto,
                    contentDescription = null,
                )
            }
        }
    }
}
