/*
 * Immutable account screen state holding nombre, cedula and role text, all empty by default.
 */
package com.renvafen.tms.presentation.cuenta

data class CuentaUiState(val nombre: String = "", val cedula: String = "", val role: String = "")
