/*
 * Id and name plus flags permitting creation of deliveries and trips.
 */
package com.renvafen.tms.domain.model

data class Bodega(
    val id: Int,
    val name: String,
    val permiteCrearEntregas: Boolean,
    val permiteCrearViajes: Boolean
)
