/*
 * Draws the receiver step of delivery confirmation: the receiver's name and cédula fields, a star
 * rating for the service and a signature pad. Every value shown is read from uiState, and every
 * edit goes straight to the DeliveryConfirmViewModel, so the fields, stars and pad change only
 * when the view model puts a new state out. The service rating also gates the signature section.
 * The pad and its header are enabled only once a rating exists in the state.
 */
package com.renvafen.tms.presentation.delivery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Draw
import androidx.compose.material.icons.filled.StarOutline
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Because it implements a composable function type with a ColumnScope receiver, an instance can be
 * passed wherever column content is expected. The caller must hand in the same view model whose
 * state is in uiState, or edits would not show up.
 */
internal class DeliveryConfirmReceiverContent(
    private val viewModel: DeliveryConfirmViewModel,
    private val uiState: State<DeliveryConfirmUiState>,
) : @Composable (ColumnScope) -> Unit {
    /**
     * Each read of uiState.value during composition subscribes this block to that State, so any
     * state change recomposes the whole column.
     */
    @Composable
    override fun invoke(cardScope: ColumnScope) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = "Datos del receptor",
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
            )

            // The field is fully controlled. Text typed here only appears after the handler passes
            // it to the view model and receiverName comes back changed.
            OutlinedTextField(
                value = uiState.value.receiverName,
                onValueChange = DeliveryConfirmReceiverNameHandler(viewModel),
                label = { Text("Nombre del receptor *") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )

            // The numeric keyboard only changes the input method; it does not filter characters,
            // so any rule on the cédula value is left to onReceiverCedulaChange.
            OutlinedTextField(
                value = uiState.value.receiverCedula,
                onValueChange = DeliveryConfirmReceiverCedulaHandler(viewModel),
                label = { Text("Cédula *") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth(),
            )

            HorizontalDivider()

            // A small round badge with an icon beside a two-line caption. The signature header
            // below uses the same layout so the two sections look alike.
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Surface(
                    modifier = Modifier.size(20.dp),
                    shape = RoundedCornerShape(50),
                    color = MaterialTheme.colorScheme.primary,
                ) {
                    Icon(
                        imageVector = Icons.Default.StarOutline,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.surface,
                        modifier = Modifier
                            .padding(3.dp)
                            .size(14.dp),
                    )
                }
                Column {
                    Text(
                        text = "Calificación del servicio",
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.primary,
                    )
                    Text(
                        text = "Pide al receptor que seleccione una calificación",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }

            // A null rating is shown as 0 stars, but the gate below tests for null rather than for
            // 0. The display and the gate therefore stay apart: a state with serviceRating = 0
            // would show no stars yet still enable signing.
            StarRating(
                rating = uiState.value.serviceRating ?: 0,
                onRatingChange = DeliveryConfirmRatingHandler(viewModel),
            )

            HorizontalDivider()

            // La firma queda bloqueada hasta que el receptor califique el servicio.
            val ratingSelected = uiState.value.serviceRating != null

            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Only the colour reflects the gate: primary once a rating exists, outlineVariant
                // before. The icon and text stay the same in both cases.
                Surface(
                    modifier = Modifier.size(20.dp),
                    shape = RoundedCornerShape(50),
                    color = if (ratingSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                ) {
                    Icon(
                        imageVector = Icons.Default.Draw,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.surface,
                        modifier = Modifier
                            .padding(3.dp)
                            .size(14.dp),
                    )
                }
                Text(
                    text = "Firma del receptor",
                    style = MaterialTheme.typography.labelMedium,
                    color = if (ratingSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                )
            }

            // This hint appears only while serviceRating is null. It goes away on the same
            // recomposition that enables the pad.
            if (!ratingSelected) {
                Text(
                    text = "Califica el servicio antes de firmar",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            // The pad shows the bitmap from the state, not one it keeps itself, so a saved
            // signature stays visible after recomposition. A finished drawing is passed to
            // saveSignature and clearing calls clearSignature. Clearing the rating later only
            // disables the pad; nothing here removes a signature already saved.
            SignaturePad(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp),
                bitmap = uiState.value.signatureBitmap,
                onBitmapReady = { bitmap -> viewModel.saveSignature(bitmap) },
                onClear = { viewModel.clearSignature() },
                enabled = ratingSelected,
            )
        }
    }
}
