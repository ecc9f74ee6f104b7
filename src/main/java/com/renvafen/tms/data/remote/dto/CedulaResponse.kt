/*
 * Holds the reply from the cedula validation call, with the driver's identity, project data and
 * permission flags.
 */
package com.renvafen.tms.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CedulaResponse(
    @SerializedName("status")                    val status: String,
    @SerializedName("nombre_completo")           val nombreCompleto: String,
    @SerializedName("cedula")                    val cedula: String,
    @SerializedName("proyecto")                  val proyecto: String,
    @SerializedName("proyectos")                 val proyectos: String,
    @SerializedName("permite_crear_entregas")    val permiteCrearEntregas: Boolean = false,
    @SerializedName("permite_crear_viajes")      val permiteCrearViajes: Boolean = false
)
