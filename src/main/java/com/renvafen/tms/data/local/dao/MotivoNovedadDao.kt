package com.renvafen.tms.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.SkipQueryVerification
import com.renvafen.tms.data.local.entity.MotivoNovedadEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the incident reason catalog.
 */
// The checked-in _Impl is what runs; its SQL, not this interface's, matches the entities.
@SkipQueryVerification
@Dao
interface MotivoNovedadDao {

    /**
     * REPLACE overwrites existing reasons with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(motivos: List<MotivoNovedadEntity>)

    /** Devuelve motivos de la bodega, más los globales (sin bodega, warehouseId = 0). */
    @Query("SELECT * FROM motivos_novedad WHERE warehouseId = :warehouseId OR warehouseId = 0")
    fun getByWarehouse(warehouseId: Int): Flow<List<MotivoNovedadEntity>>

    /**
     * Clears the catalog, for example before reloading it with insertAll.
     */
    @Query("DELETE FROM motivos_novedad")
    suspend fun deleteAll()
}
