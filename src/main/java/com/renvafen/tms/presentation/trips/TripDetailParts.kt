/*
 * Reads trip dates written as yyyy-MM-dd text and lays out one event of a trip's log. Dates are
 * handled as text prefixes, so a date followed by a time behaves like a bare date.
 */
package com.renvafen.tms.presentation.trips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.EventNote
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renvafen.tms.domain.model.TmsEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The pattern's length of 10 also sets how many leading characters are parsed and compared.
 */
private const val TRIP_DATE_PATTERN = "yyyy-MM-dd"

/** A trip date ("2026-12-13", maybe followed by a time) as "13/12/2026"; other text as it is. */
internal fun formatTripDate(date: String): String =
    runCatching {
        // take keeps only the date part. Text that does not parse makes parse throw, runCatching
        // catches that, and getOrDefault returns the input unchanged.
        val parsed = SimpleDateFormat(TRIP_DATE_PATTERN, Locale.US).parse(date.take(TRIP_DATE_PATTERN.length))!!
        SimpleDateFormat("dd/MM/yyyy", Locale.US).format(parsed)
    }.getOrDefault(date)

/**
 * Today is formatted in the device's default time zone, and startsWith lets a trailing time still
 * match.
 */
internal fun isTripDateToday(date: String): Boolean =
    date.startsWith(SimpleDateFormat(TRIP_DATE_PATTERN, Locale.US).format(Date()))

/** One line of a trip's event log. */
@Composable
internal fun EventRow(event: TmsEvent) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(Icons.AutoMirrored.Filled.EventNote, contentDescription = null, modifier = Modifier.size(18.dp))
        // The weight gives the text column all the width left after the icon and the timestamp, so
        // the timestamp stays at the right edge.
        Column(Modifier.weight(1f)) {
            Text(event.eventType.displayName, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
            event.notes?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            event.stoppedMinutes?.let { Text("$it min detenido", style = MaterialTheme.typography.bodySmall) }
            // Shown when either end is set; a missing end prints as nothing, so with only
            // estimatedFrom set the text ends at the dash.
            if (event.estimatedFrom != null || event.estimatedTo != null) {
                Text("Estimado: ${event.estimatedFrom.orEmpty()} – ${event.estimatedTo.orEmpty()}", style = MaterialTheme.typography.bodySmall)
            }
        }
        // createdAt is read as epoch milliseconds and shown in the device's locale and time zone.
        Text(
            SimpleDateFormat("dd/MM HH:mm", Locale.getDefault()).format(Date(event.createdAt)),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
