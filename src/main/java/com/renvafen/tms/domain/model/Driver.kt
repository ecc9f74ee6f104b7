package com.renvafen.tms.domain.model

/**
 * Both permission flags default to false, so a driver built without them can create neither trips
 * nor deliveries.
 */
data class Driver(
    val cedula: String,
    val nombreCompleto: String,
    val proyecto: String,
    val proyectos: String,
    val status: String,
    // Permisos que controlan si puede crear viajes/entregas.
    val permiteCrearEntregas: Boolean = false,
    val permiteCrearViajes: Boolean = false
)
