package com.renvafen.tms.presentation.trips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EventNote
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/** @suppress */
@Suppress("ktlint:standard:function-naming")
internal class TripCardRow(private val timeStr: String?, private val label: String) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C847@39367L1537:TripsScreen.kt#2mrtda")
        // With no captured parameters tracked by bits, the mask is 3 against 2: skipping happens
        // only when the caller reports no change and the composer is skipping.
        if (((changed and 3).xor(2) != 0) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -842280707,
                    changed,
                    -1,
                    "com.renvafen.tms.presentation.trips.TripCard.<anonymous>.<anonymous>.<anonymous> (TripsScreen.kt:847)"
                )
            }
            // Label with icon on the left, time on the right.
            Row(
                Modifier.padding(horizontal = 16.dp, vertical = 6.dp).fillMaxWidth(),
                Arrangement.SpaceBetween,
                Alignment.CenterVertically,
                { rowScope: RowScope, rowComposer: Composer, _: Int ->
                    Row(
                        with(rowScope) { Modifier.weight(1.0f) },
                        Arrangement.spacedBy(6.dp),
                        Alignment.CenterVertically,
                        { _: RowScope, labelComposer: Composer, _: Int ->
                            Icon(
                                Icons.Default.EventNote,
                                null,
                                Modifier.size(14.dp),
                                MaterialTheme.colorScheme.onPrimary,
                                labelComposer,
                                432,
                                0
                            )
                            // Text is limited to one line with ellipsis so a long label cannot
                            // push the time off the row; the inner row's weight of 1 lets it take
                            // the remaining width.
                            Text(
                                label,
                                null,
                                MaterialTheme.colorScheme.onPrimary,
                                0L,
                                null,
                                FontWeight.Medium,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                TextOverflow.Ellipsis,
                                false,
                                1,
                                0,
                                null,
                                MaterialTheme.typography.labelSmall,
                                labelComposer,
                                196608,
                                3120,
                                55258
                            )
                        },
                        rowComposer,
                        432,
                        0
                    )
                    // timeStr is force-unwrapped, so this row must only be composed when a time
                    // string is present; a null value throws here.
                    Text(
                        timeStr!!,
                        null,
                        MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.7f),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        MaterialTheme.typography.labelSmall,
                        rowComposer,
                        0,
                        0,
                        65530
                    )
                },
                composer,
                438,
                0
            )
            // Closes the trace section opened above; both calls check the same flag so start and
            // end stay paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reuses the previous row when the composer reports no change.
            composer.skipToGroupEnd()
        }
    }
}
