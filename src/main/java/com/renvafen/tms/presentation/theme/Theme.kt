/*
 * Applies a Material 3 light colour scheme with the dark brand colour as primary and a fixed
 * secondary colour; the status colours sit beside it.
 */
package com.renvafen.tms.presentation.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Dark brand colour of the top app bars (with onPrimary text). */
val logexDark = Color(0xFF1B2A41)

val statusDelivered = Color(0xFF2E7D32)
val statusPending = Color(0xFFF9A825)
val statusNovedad = Color(0xFFC62828)

@Composable
fun TmsTheme(content: @Composable () -> Unit) {
    // Every scheme colour not named here keeps its lightColorScheme default.
    MaterialTheme(
        colorScheme = lightColorScheme(primary = logexDark, secondary = Color(0xFF1565C0)),
        content = content
    )
}
