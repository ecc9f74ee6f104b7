/*
 * Immutable value pairing a reason's id and label with its type flags.
 */
package com.renvafen.tms.presentation.novedad

data class MotivoNovedad(
    val id: String,
    val label: String,
    val tipo: MotivoTipo,
    val esNoEntrega: Boolean
)
