package com.renvafen.tms.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Primary key is supplied, not generated, so inserting a row with an existing id conflicts.
 */
@Entity(tableName = "motivos_novedad")
data class MotivoNovedadEntity(
    @PrimaryKey val id: Int,
    val accountId: String,
    val label: String,
    val tipoCausal: String,
    val tipoRetorno: String,
    val warehouseId: Int = 0
)
