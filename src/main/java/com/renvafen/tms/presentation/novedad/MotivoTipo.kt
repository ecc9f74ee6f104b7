/*
 * Enumerates the two kinds a MotivoNovedad's tipo can take.
 */
package com.renvafen.tms.presentation.novedad

enum class MotivoTipo { NO_ENTREGA, DEVOLUCION }
