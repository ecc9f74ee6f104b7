/*
 * Renders a delivery's header as a row with a business icon beside a column of text lines, all
 * read from the Delivery passed to the constructor. The client line always shows, while the
 * recipient, guide or invoice, location and project lines show only when their fields hold
 * non-blank text. The icon and every line use onPrimaryContainer, and the lower lines get reduced
 * alpha to look secondary.
 */
package com.renvafen.tms.presentation.delivery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Business
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renvafen.tms.domain.model.Delivery

/**
 * Card content of the delivery confirmation screen: client, recipient,
 * guide/invoice, location and project of the delivery.
 */
class DeliveryConfirmHeaderContent(private val delivery: Delivery) {

    /**
     * Content is both a member and a ColumnScope extension, so a caller needs the instance and a
     * Column receiver, for example with(header) { Content() } inside a Column's content.
     */
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services,
            // and the 2 dp top padding lowers it to line up with the first text line.
            Icon(
                Icons.Default.Business,
                contentDescription = null,
                modifier = Modifier.padding(top = 2.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
            // Skipped lines add nothing, so the 2 dp gaps appear only between lines that are
            // actually shown.
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // Falls back to the delivery name when the client is blank.
                val clientLabel = delivery.client.takeUnless { it.isNullOrBlank() } ?: delivery.name
                Text(
                    clientLabel,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                )
                // The isNullOrBlank contract lets Kotlin smart-cast recipientName to non-null
                // inside this branch.
                if (!delivery.recipientName.isNullOrBlank()) {
                    Text(
                        delivery.recipientName,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                    )
                }
                // Prefers the guide number, otherwise the invoice number.
                val invoiceLabel = delivery.guia?.takeIf { it.isNotBlank() }
                    ?: delivery.invoiceNumber?.takeIf { it.isNotBlank() }
                // With a blank guia and an invoiceNumber of "F-12", this shows "Guía / Factura:
                // F-12", and when both are null or blank the line is omitted.
                if (invoiceLabel != null) {
                    Text(
                        "Guía / Factura: $invoiceLabel",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f),
                    )
                }
                // This guard ensures at least one part is non-blank, so the joined location is
                // never an empty string.
                if (!delivery.recipientCity.isNullOrBlank() || !delivery.recipientAddress.isNullOrBlank()) {
                    // Null or blank parts are dropped, so a single present value shows alone; with
                    // both set, "Lima" and "Av. 1" give "Lima — Av. 1".
                    val location = listOfNotNull(delivery.recipientCity, delivery.recipientAddress)
                        .filter { it.isNotBlank() }.joinToString(" — ")
                    Text(
                        location,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f),
                    )
                }
                // At 0.6 alpha, the project line is the faintest text in the header.
                if (!delivery.proyecto.isNullOrBlank()) {
                    Text(
                        delivery.proyecto,
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.6f),
                    )
                }
            }
        }
    }
}
