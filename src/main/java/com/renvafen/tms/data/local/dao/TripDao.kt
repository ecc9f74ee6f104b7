package com.renvafen.tms.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.renvafen.tms.data.local.entity.TripEntity
import com.renvafen.tms.data.local.entity.TripWithDeliveries
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for trips and their deliveries.
 */
@Dao
interface TripDao {

    /**
     * Upsert updates an existing row in place (its events stay), so columns not set on the new entity are overwritten.
     */
    @Upsert
    suspend fun insertTrip(trip: TripEntity)

    @Upsert
    suspend fun insertTrips(trips: List<TripEntity>)

    @Transaction
    @Query("""
        SELECT * FROM trips
        WHERE driverCedula = :cedula
        ORDER BY scheduledDate ASC
    """)
    fun getTripsWithDeliveries(cedula: String): Flow<List<TripWithDeliveries>>

    /**
     * Flow reactivo de un viaje específico con sus entregas.
     */
    @Transaction
    @Query("SELECT * FROM trips WHERE id = :tripId")
    fun getTripWithDeliveriesFlow(tripId: Int): Flow<TripWithDeliveries?>

    /**
     * Actualiza SOLO el status de un viaje sin tocar ningún otro campo.
     */
    @Query("UPDATE trips SET status = :status WHERE id = :tripId")
    suspend fun updateLocalStatus(tripId: Int, status: String)

    /**
     * Borra un viaje local.
     */
    @Query("DELETE FROM trips WHERE id = :tripId")
    suspend fun deleteLocalTrip(tripId: Int)
}
