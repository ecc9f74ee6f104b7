/*
 * Defines the Room row for one delivery in the "deliveries" table. It flattens order data,
 * recipient contact and location, an optional location survey and proof-of-delivery capture into a
 * single record. Separate flags track whether the row, its survey and its confirmation have been
 * synced, and whether the row was created locally.
 */
package com.renvafen.tms.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "deliveries")
data class DeliveryEntity(
    @PrimaryKey val id: Int,
    val tripId: Int,
    val client: String,
    val status: String,
    val localStatus: String,
    val name: String,
    val type: String,
    val orderDate: String?,
    val startDocDate: String?,
    val finishDocDate: String?,
    val totalQty: String?,
    val orderNumber: String?,
    val purchaseNumber: String?,
    val invoiceNumber: String?,
    val comments: String?,
    val guia: String?,
    val zona: String?,
    val division: String?,
    val warehouseId: Int = 0,
    val proyecto: String? = null,

    val recipientName: String? = null,
    val recipientIdentifier: String? = null,
    val recipientCity: String? = null,
    val recipientAddress: String? = null,
    val recipientLat: Double = 0.0,
    val recipientLon: Double = 0.0,
    val recipientPhone: String? = null,
    val recipientPhone2: String? = null,
    val recipientEmail: String? = null,
    val recipientAddressRef: String? = null,
    val recipientGeoConfirmed: Int = 0,

    val surveyLat: Double? = null,
    val surveyLon: Double? = null,
    val surveyedAt: Long? = null,
    val surveyPhotoUri: String? = null,
    val surveySkipped: Boolean = false,

    val isManaged: Boolean = false,
    val driverWasAtClient: Boolean? = null,

    val isSynced: Boolean = true,

    val confirmedAt: Long? = null,
    val confirmedLat: Double? = null,
    val confirmedLng: Double? = null,
    val receiverName: String? = null,
    val receiverCedula: String? = null,
    val signatureUri: String? = null,
    val serviceRating: Int? = null,
    val docPhotoUris: String = "[]",
    val photoUris: String = "[]",
    val driverNotes: String? = null,

    val surveySynced: Boolean = false,
    val deliverySynced: Boolean = false,

    val isLocallyCreated: Boolean = false
)
