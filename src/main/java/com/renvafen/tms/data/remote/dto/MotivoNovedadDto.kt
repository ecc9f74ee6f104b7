/*
 * Carries one novelty reason read from JSON, with Gson binding each property to its annotated key.
 */
package com.renvafen.tms.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * tipoRetorno and responsable may be null; warehouseId defaults to 0 when built in Kotlin without
 * it.
 */
data class MotivoNovedadDto(
    @SerializedName("id")          val id: Int,
    @SerializedName("account_id")  val accountId: Int,
    @SerializedName("name")        val name: String,
    @SerializedName("tipo_causal") val tipoCausal: String,
    @SerializedName("tipo_retorno")val tipoRetorno: String?,
    @SerializedName("warehouse_id")val warehouseId: Int = 0,
    @SerializedName("responsable") val responsable: String?
)
