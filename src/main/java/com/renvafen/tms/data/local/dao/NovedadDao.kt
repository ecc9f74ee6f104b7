/*
 * Stores novedades and tracks their upload state. Pending rows have isSynced = 0, and only
 * markNovedadSynced sets it to 1. markAsSynced stores the server id alone, so a row stays pending
 * until markNovedadSynced runs.
 */
package com.renvafen.tms.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.renvafen.tms.data.local.entity.NovedadEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface NovedadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNovedad(novedad: NovedadEntity): Long

    @Query("SELECT * FROM novedades WHERE deliveryId = :deliveryId ORDER BY createdAt ASC")
    fun getNovedadesForDelivery(deliveryId: Int): Flow<List<NovedadEntity>>

    @Query("SELECT * FROM novedades WHERE isSynced = 0")
    suspend fun getUnsyncedNovedades(): List<NovedadEntity>

    /**
     * Same pending set, minus rows whose deliveryId is zero or below.
     */
    @Query("SELECT * FROM novedades WHERE isSynced = 0 AND deliveryId > 0")
    suspend fun getNovedadesPendingBackendSync(): List<NovedadEntity>

    @Query("UPDATE novedades SET serverId = :serverId WHERE id = :localId")
    suspend fun markAsSynced(localId: Int, serverId: Int)

    @Query("UPDATE novedades SET isSynced = 1 WHERE id = :localId")
    suspend fun markNovedadSynced(localId: Int)

    /**
     * Null when the delivery has no novedades, since MAX over no rows is null.
     */
    @Query("SELECT MAX(id) FROM novedades WHERE deliveryId = :deliveryId")
    suspend fun getLastNovedadIdForDelivery(deliveryId: Int): Int?
}
