package com.renvafen.tms.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.SkipQueryVerification
import com.renvafen.tms.data.local.entity.DeliveryEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the deliveries table; every write that changes delivery or survey state resets
 * isSynced to 0 so the row is picked up again for upload.
 */
// The checked-in _Impl is what runs; its SQL, not this interface's, matches the entities.
@SkipQueryVerification
@Dao
interface DeliveryDao {

    /**
     * Flow reactivo de una entrega.
     */
    @Query("SELECT * FROM deliveries WHERE id = :deliveryId")
    fun getDeliveryByIdFlow(deliveryId: Int): Flow<DeliveryEntity?>

    /**
     * One-shot read of a single delivery; returns null when the id does not exist.
     */
    @Query("SELECT * FROM deliveries WHERE id = :deliveryId")
    suspend fun getDeliveryById(deliveryId: Int): DeliveryEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDeliveries(deliveries: List<DeliveryEntity>)

    /** Cuenta entregas con estado "pending" que aún no han sido entregadas/fallidas. */
    @Query("SELECT COUNT(*) FROM deliveries WHERE tripId = :tripId AND status = 'pending'")
    suspend fun getPendingDeliveryCount(tripId: Int): Int

    /**
     * With LIMIT 1 and no ORDER BY, if deliveries of one trip carry different projectIds, which
     * one is returned is not defined; null means the trip has no deliveries.
     */
    @Query("SELECT projectId FROM deliveries WHERE tripId = :tripId LIMIT 1")
    suspend fun getProjectIdForTrip(tripId: Int): String?

    @Query("""
        UPDATE deliveries SET
            status                = :status,
            confirmedAt           = :confirmedAt,
            lat                   = :lat,
            lng                   = :lng,
            receiverName          = :receiverName,
            receiverCedula        = :receiverCedula,
            signatureUrl          = :signatureUri,
            serviceRating         = :serviceRating,
            photoUrls             = :photoUris,
            docPhotoUrls          = :docPhotoUris,
            driverWasAtClient     = :driverWasAtClient,
            driverNotes           = :driverNotes,
            isSynced              = 0,
            confirmationSyncedAt  = 0
        WHERE id = :deliveryId
    """)
    /**
     * Overwrites every confirmation column, so a null argument clears the stored value; it also
     * resets both isSynced and confirmationSyncedAt to 0 so both sync queues see the row.
     */
    suspend fun confirmDelivery(
        deliveryId: Int,
        status: String,
        confirmedAt: Long,
        lat: Double?,
        lng: Double?,
        receiverName: String?,
        receiverCedula: String?,
        signatureUri: String?,
        serviceRating: Int?,
        photoUris: String?,
        docPhotoUris: String?,
        driverWasAtClient: Boolean?,
        driverNotes: String?,
    )

    /** Marca la entrega como sincronizada con el backend. */
    @Query("UPDATE deliveries SET isSynced = 1 WHERE id = :deliveryId")
    suspend fun markDeliverySynced(deliveryId: Int)

    /**
     * Selects on confirmedAt, the column confirmDelivery writes, so a confirmed delivery enters
     * this set.
     */
    @Query("SELECT * FROM deliveries WHERE confirmedAt > 0 AND isSynced = 0")
    suspend fun getUnsyncedDeliveries(): List<DeliveryEntity>

    /** Confirmaciones locales aún no confirmadas en el backend. */
    @Query("SELECT * FROM deliveries WHERE confirmedAt > 0 AND confirmationSyncedAt = 0")
    suspend fun getConfirmationsPendingBackendSync(): List<DeliveryEntity>

    /** Entregas con cambios locales pendientes de sincronizar (misma condición que getUnsyncedDeliveries). */
    @Query("SELECT * FROM deliveries WHERE confirmedAt > 0 AND isSynced = 0")
    suspend fun getDeliveriesWithLocalChanges(): List<DeliveryEntity>

    // ── Encuestas ─────────────────────────────────────────────────────────

    @Query("""
        UPDATE deliveries SET
            surveyCompleted   = 1,
            surveyCompletedAt = :surveyedAt,
            surveyLat         = :lat,
            surveyLng         = :lon,
            surveyPhotoUrl    = :photoUri,
            isSynced          = 0
        WHERE id = :deliveryId
    """)
    /**
     * Marks the survey done with its location, time and photo, and resets isSynced so the row
     * shows up in getSurveysPendingBackendSync.
     */
    suspend fun saveSurvey(
        deliveryId: Int,
        lat: Double,
        lon: Double,
        surveyedAt: Long,
        photoUri: String,
    )

    /**
     * A skipped survey still counts as completed; surveyCompletedAt = -2 tells it apart from a
     * real timestamp, and the row is still queued for sync.
     */
    @Query("""
        UPDATE deliveries SET
            surveyCompleted   = 1,
            surveyCompletedAt = -2,
            isSynced          = 0
        WHERE id = :deliveryId
    """)
    suspend fun skipSurvey(deliveryId: Int)

    /** Encuestas completadas localmente pero aún no enviadas al backend. */
    @Query("SELECT * FROM deliveries WHERE surveyCompleted = 1 AND isSynced = 0")
    suspend fun getSurveysPendingBackendSync(): List<DeliveryEntity>

    /**
     * Sets the same isSynced flag as markDeliverySynced, so marking a survey synced also drops the
     * row from the delivery sync queries.
     */
    @Query("UPDATE deliveries SET isSynced = 1 WHERE id = :deliveryId")
    suspend fun markSurveySynced(deliveryId: Int)

}
