/*
 * Shows a status string as a small rounded pill with colors chosen from its text. The background
 * is always the text color at 15% alpha, so each status reads as a tinted chip with matching
 * lettering.
 */
package com.renvafen.tms.presentation.common

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvafen.tms.presentation.theme.statusDelivered
import com.renvafen.tms.presentation.theme.statusNovedad
import com.renvafen.tms.presentation.theme.statusPending

@Composable
fun StatusChip(
    status: String,
    modifier: Modifier = Modifier
) {
    // Matching uses the lowercased status, so "Pendiente" and "PENDIENTE" both get the pending
    // colors. "en ruta" shares the delivered colors with the three completed spellings, and any
    // unlisted text falls back to gray.
    val (bg, fg) = when (status.lowercase()) {
        "entregada", "entregado", "completado" -> Pair(statusDelivered.copy(alpha = 0.15f), statusDelivered)
        "pendiente"                            -> Pair(statusPending.copy(alpha = 0.15f), statusPending)
        "novedad"                              -> Pair(statusNovedad.copy(alpha = 0.15f), statusNovedad)
        "en ruta"                              -> Pair(statusDelivered.copy(alpha = 0.15f), statusDelivered)
        else                                   -> Pair(Color.Gray.copy(alpha = 0.15f), Color.Gray)
    }

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        color = bg
    ) {
        // The label keeps the status exactly as passed, not the lowercased form used to pick
        // colors.
        Text(
            text = status,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            color = fg,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
