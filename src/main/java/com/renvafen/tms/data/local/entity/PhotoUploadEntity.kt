package com.renvafen.tms.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One photo in the upload queue; uploadStatus moves from 'PENDING' to 'UPLOADED', and isUploaded
 * reads that state.
 */
@Entity(tableName = "photo_uploads")
data class PhotoUploadEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val localUri: String,
    val entityType: PhotoEntityType,
    val entityId: Int,
    val remoteStoragePath: String,
    val category: PhotoCategory = PhotoCategory.ADDITIONAL,
    val uploadStatus: String = "PENDING",
    val remoteUrl: String? = null,
    val uploadedAt: Long? = null,
    val createdAt: Long = System.currentTimeMillis()
) {
    /**
     * An exact string comparison: any status other than 'UPLOADED', 'PENDING' included, reads as
     * not uploaded.
     */
    val isUploaded: Boolean get() = uploadStatus == "UPLOADED"
}
