/*
 * Shows a microphone icon button that starts speech input by passing the stored activity-result
 * launcher to launchSpeech when it is pressed.
 */
package com.renvafen.tms.presentation.novedad

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class NovedadSpeechButton(
    private val speechLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    @Composable
    fun Content() {
        // The click lambda is remembered per launcher, so recompositions reuse it, and it is
        // rebuilt only when a different launcher is passed.
        IconButton(onClick = remember(speechLauncher) { { launchSpeech(speechLauncher) } }) {
            Icon(
                imageVector        = Icons.Default.Mic,
                contentDescription = "Escuchar novedad",
                tint               = MaterialTheme.colorScheme.primary,
            )
        }
    }
}
