/*
 * Queues photos in photo_uploads, keyed by entityId and entityType, and moves each one from
 * PENDING to UPLOADED. Callers insert rows, drain getPendingUploads or getPhotosForEntity oldest
 * first, then call markAsUploaded with the remote URL. After that, the UPLOADED readers and the
 * Flows expose the stored URLs. deletePhotosForEntity drops every row of an entity in either
 * state.
 */
package com.renvafen.tms.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.renvafen.tms.data.local.entity.PhotoUploadEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PhotoUploadDao {

    /**
     * Rows that clash on a key are skipped silently, so an existing row keeps its upload state.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPhotos(photos: List<PhotoUploadEntity>)

    /**
     * Returns the new rowid, or -1 when IGNORE skipped the row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPhoto(photo: PhotoUploadEntity): Long

    @Query("SELECT * FROM photo_uploads WHERE entityId = :entityId AND entityType = :type AND uploadStatus = 'PENDING' ORDER BY createdAt ASC")
    suspend fun getPhotosForEntity(entityId: Int, type: String): List<PhotoUploadEntity>

    @Query("SELECT * FROM photo_uploads WHERE entityId = :entityId AND entityType = :type AND uploadStatus = 'UPLOADED' ORDER BY createdAt ASC")
    suspend fun getUploadedPhotosForEntity(entityId: Int, type: String): List<PhotoUploadEntity>

    /** Fotos subidas filtradas por category. */
    @Query("SELECT * FROM photo_uploads WHERE entityId = :entityId AND entityType = :type AND uploadStatus = 'UPLOADED' AND category = :category ORDER BY createdAt ASC")
    suspend fun getUploadedByCategory(entityId: Int, type: String, category: String): List<PhotoUploadEntity>

    /**
     * Returns the number of rows changed: 1 on the first call, or 0 if the photo is already
     * UPLOADED or the id is absent, so a repeat cannot overwrite remoteUrl.
     */
    @Query("UPDATE photo_uploads SET uploadStatus = 'UPLOADED', remoteUrl = :remoteUrl, uploadedAt = :uploadedAt WHERE id = :id AND uploadStatus = 'PENDING'")
    suspend fun markAsUploaded(id: Int, remoteUrl: String, uploadedAt: Long): Int

    @Query("SELECT * FROM photo_uploads WHERE entityId = :entityId AND entityType = :type ORDER BY createdAt ASC")
    fun observePhotosForEntity(entityId: Int, type: String): Flow<List<PhotoUploadEntity>>

    /**
     * Emits every uploaded NOVEDAD photo across all entities and re-emits whenever photo_uploads
     * changes.
     */
    @Query("SELECT * FROM photo_uploads WHERE entityType = 'NOVEDAD' AND uploadStatus = 'UPLOADED'")
    fun observeNovedadPhotos(): Flow<List<PhotoUploadEntity>>

    @Query("SELECT COUNT(*) FROM photo_uploads WHERE entityId = :entityId AND entityType = :type AND uploadStatus = 'PENDING'")
    suspend fun getPendingCountForEntity(entityId: Int, type: String): Int

    @Query("SELECT * FROM photo_uploads WHERE uploadStatus = 'PENDING' ORDER BY createdAt ASC")
    suspend fun getPendingUploads(): List<PhotoUploadEntity>

    @Query("DELETE FROM photo_uploads WHERE entityId = :entityId AND entityType = :type")
    suspend fun deletePhotosForEntity(entityId: Int, type: String)
}
