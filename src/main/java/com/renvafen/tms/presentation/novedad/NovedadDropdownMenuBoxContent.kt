/*
 * Renders the motivo picker inside an exposed dropdown box: a read-only field shows the current
 * motivo from NovedadUiState and anchors a menu built from the state's motivos, split into two
 * groups by MotivoTipo. Choosing an item sends it to viewModel.onMotivoChange and then writes
 * false to the caller-owned motivoExpanded, which also drives the trailing arrow icon. The field's
 * text changes only when the view model updates uiState.
 */
package com.renvafen.tms.presentation.novedad

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content of the motivo dropdown: a read-only field anchoring the menu, and the menu
 * listing the motivos grouped by tipo.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.NovedadDropdownMenuBoxContent(
    uiState: State<NovedadUiState>,
    motivoExpanded: MutableState<Boolean>,
    viewModel: NovedadViewModel
) {
    // When no motivo tipo is set, supportingText is null, so the field shows no supporting line at
    // all.
    val tipo = uiState.value.motivoTipo
    // The red error styling appears only when the state's error exactly equals "Seleccione un
    // motivo"; any other error message leaves the field unflagged.
    OutlinedTextField(
        value = uiState.value.motivo,
        onValueChange = {},
        modifier = Modifier.fillMaxWidth().menuAnchor(),
        readOnly = true,
        label = { Text("Motivo") },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = motivoExpanded.value) },
        supportingText = if (tipo == null) null else {
            { Text(tipo.name) }
        },
        isError = uiState.value.error == "Seleccione un motivo"
    )
    // Dismissing the menu without picking an item only closes it and keeps the current selection.
    ExposedDropdownMenu(
        expanded = motivoExpanded.value,
        onDismissRequest = { motivoExpanded.value = false }
    ) {
        // Both lists are rebuilt on every recomposition of the menu; a motivo whose tipo is
        // neither of these two appears in neither group.
        val noEntrega = uiState.value.motivos.filter { it.tipo == MotivoTipo.NO_ENTREGA }
        val devolucion = uiState.value.motivos.filter { it.tipo == MotivoTipo.DEVOLUCION }
        // The placeholder's onClick does nothing, so the menu stays open when it is tapped.
        if (uiState.value.motivos.isEmpty()) {
            DropdownMenuItem(
                text = { Text("Sin motivos disponibles") },
                onClick = {}
            )
        } else {
            // Group headers are plain Text, so tapping them selects nothing.
            if (noEntrega.isNotEmpty()) {
                Text(
                    "  Sin entrega",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
                noEntrega.forEach { motivo ->
                    DropdownMenuItem(
                        text = { Text(motivo.label) },
                        onClick = {
                            viewModel.onMotivoChange(motivo)
                            motivoExpanded.value = false
                        }
                    )
                }
            }
            if (devolucion.isNotEmpty()) {
                // The divider depends only on devolucion being non-empty, so with no NO_ENTREGA
                // motivos it is drawn at the very top of the menu.
                HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
                Text(
                    "  Con devolución",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
                // Devolución items are handled the same way: select through the view model, then
                // close the menu.
                devolucion.forEach { motivo ->
                    DropdownMenuItem(
                        text = { Text(motivo.label) },
                        onClick = {
                            viewModel.onMotivoChange(motivo)
                            motivoExpanded.value = false
                        }
                    )
                }
            }
        }
    }
}
