/*
 * Renders the body of one delivery card as a padded vertical stack: a header with the client name
 * and status chip, optional document fields, a geolocation status row, an optional survey photo
 * and a survey sync status row. All content comes from the delivery passed to the constructor.
 * Whether the photo shows as synced comes from the set of uploaded URIs. Tapping the photo writes
 * its URI into the shared selectedPhotoUri state, so whatever composable owns that state can
 * react, for example by opening a preview.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDone
import androidx.compose.material.icons.filled.HourglassTop
import androidx.compose.material.icons.filled.LocationOff
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.WrongLocation
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renvafen.tms.domain.model.Delivery
import com.renvafen.tms.presentation.common.InfoRow
import com.renvafen.tms.presentation.common.StatusChip

/**
 * Contenido de la tarjeta de entrega.
 * Incluye cabecera, fila GPS, foto georref y estado de sincronización.
 */
internal class DeliveryContentCard(
    private val delivery: Delivery,
    private val uploadedUris: Set<String>,
    private val selectedPhotoUri: MutableState<String?>,
) {
    /**
     * Declared as a ColumnScope extension, so it can only be called from inside a Column's content
     * lambda; the body then nests its own padded Column with 6dp spacing between rows.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight(1f) gives the name all the row width the chip leaves free, so a long
                // client name wraps inside its share instead of pushing the status chip off the
                // row.
                Text(
                    text = delivery.client,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp)
                )
                StatusChip(status = delivery.effectiveStatus)
            }
            // The guide row is always shown, while each of the four fields below appears only when
            // it is neither null nor blank, so an empty or whitespace-only value produces no row
            // at all.
            InfoRow(label = "Guía", value = delivery.guiaOrName)
            if (!delivery.invoiceNumber.isNullOrBlank()) {
                InfoRow(label = "Factura", value = delivery.invoiceNumber)
            }
            if (!delivery.orderNumber.isNullOrBlank()) {
                InfoRow(label = "Pedido", value = delivery.orderNumber)
            }
            if (!delivery.orderDate.isNullOrBlank()) {
                InfoRow(label = "Fecha pedido", value = delivery.orderDate)
            }
            if (!delivery.finishDocDate.isNullOrBlank()) {
                InfoRow(label = "Vence", value = delivery.finishDocDate)
            }
            HorizontalDivider(modifier = Modifier.padding(top = 2.dp))
            // The branches are checked in order, so a delivery flagged both needsGeoSurvey and
            // surveySkipped shows the pending state; the captured-GPS state is only the fallback
            // when neither flag is set.
            val (geoIcon, geoTint, geoLabel) = when {
                delivery.needsGeoSurvey -> Triple(
                    Icons.Filled.LocationOff,
                    MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                    "Georeferencia del cliente pendiente",
                )
                delivery.surveySkipped -> Triple(
                    Icons.Filled.WrongLocation,
                    MaterialTheme.colorScheme.error,
                    "Transportista declaró no estar en el punto del cliente",
                )
                else -> Triple(
                    Icons.Filled.LocationOn,
                    MaterialTheme.colorScheme.primary,
                    "GPS capturado en el punto del cliente",
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The adjacent Text states the same status in words, so the icon carries no
                // accessibility description of its own.
                Icon(
                    imageVector = geoIcon,
                    contentDescription = null,
                    tint = geoTint,
                    modifier = Modifier.size(16.dp),
                )
                Text(text = geoLabel, style = MaterialTheme.typography.bodySmall, color = geoTint)
            }

            // The photo block is shown only for a non-blank survey URI; its synced badge depends
            // on an exact string match of that URI against uploadedUris.
            if (!delivery.surveyPhotoUri.isNullOrBlank()) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        "Foto del punto",
                        style = MaterialTheme.typography.labelSmall,                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    SyncablePhoto(
                        uri = delivery.surveyPhotoUri,
                        isSynced = delivery.surveyPhotoUri in uploadedUris,
                        modifier = Modifier.fillMaxWidth().height(120.dp),
                        onClick = remember(delivery) { { selectedPhotoUri.value = delivery.surveyPhotoUri } },
                    )
                }
            }

            // The sync row is hidden while the survey is still pending, so it appears only in the
            // skipped and captured cases, where surveySynced alone picks between the done and
            // waiting variants.
            if (!delivery.needsGeoSurvey) {
                val (syncIcon, syncTint, syncLabel) = if (delivery.surveySynced) {
                    Triple(
                        Icons.Filled.CloudDone,
                        MaterialTheme.colorScheme.primary,
                        "Georelevamiento sincronizado con el servidor",
                    )
                } else {
                    Triple(
                        Icons.Filled.HourglassTop,
                        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                        "Georelevamiento pendiente de sincronizar",
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // At 14dp this icon is drawn slightly smaller than the 16dp geolocation icon
                    // above it, which keeps the sync line visually secondary.
                    Icon(
                        imageVector = syncIcon,
                        contentDescription = null,
                        tint = syncTint,
                        modifier = Modifier.size(14.dp),
                    )
                    Text(text = syncLabel, style = MaterialTheme.typography.bodySmall, color = syncTint)
                }
            }
        }
    }
}
