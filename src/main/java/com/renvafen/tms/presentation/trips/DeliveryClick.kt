/*
 * Click handler object that reports the selected search result's delivery id.
 */
package com.renvafen.tms.presentation.trips

internal class DeliveryClick(
    val onDeliveryClick: (Int) -> Unit,
    val result: DeliverySearchResult,
) : () -> Unit {
    override operator fun invoke() = onDeliveryClick(result.delivery.id)
}
