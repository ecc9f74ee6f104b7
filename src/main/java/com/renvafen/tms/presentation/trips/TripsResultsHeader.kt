/*
 * Composable header that labels a lazy list section with a deliveries title, styled with the
 * theme's labelMedium typography and primary color.
 */
package com.renvafen.tms.presentation.trips

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class TripsResultsHeader(val uiState: State<TripsUiState>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val labelMedium = MaterialTheme.typography.labelMedium
        val primary = MaterialTheme.colorScheme.primary
        Text(
            text = "Entregas",
            modifier = Modifier.padding(top = if (uiState.value.tripResults.isNotEmpty()) 4.dp else 0.dp, bottom = 2.dp),
            color = primary,
            style = labelMedium,
        )
    }
}
