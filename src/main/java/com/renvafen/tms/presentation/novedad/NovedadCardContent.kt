/*
 * Renders the return-detail section of a card: a semibold title followed by single-line fields for
 * the returned product and the returned quantity. Both field values are read from the shared
 * uiState on every recomposition. Edits leave through small callback objects built around the view
 * model, so typed text appears only once that state changes.
 */
package com.renvafen.tms.presentation.novedad

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

internal class NovedadCardContent(
    private val viewModel: NovedadViewModel,
    private val uiState: State<NovedadUiState>,
) {
    /**
     * The ColumnScope receiver lets this be called only inside a Column. The content still wraps
     * itself in its own Column with 16 dp padding and 12 dp gaps.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                "Detalle de devolución",
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
            )
            OutlinedTextField(
                value         = uiState.value.returnedProduct,
                onValueChange = remember(viewModel) { ReturnedProductChange(viewModel) },
                label         = { Text("Producto a devolver") },
                modifier      = Modifier.fillMaxWidth(),
                singleLine    = true,
            )
            // The quantity is held as a String like the product; the Number keyboard type only
            // changes which on-screen keyboard appears.
            OutlinedTextField(
                value         = uiState.value.returnedQty,
                onValueChange = remember(viewModel) { ReturnedQtyChange(viewModel) },
                label         = { Text("Cantidad a devolver") },
                modifier      = Modifier.fillMaxWidth(),
                singleLine    = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
        }
    }
}
