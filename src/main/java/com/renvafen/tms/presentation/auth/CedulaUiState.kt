/*
 * Holds the cédula screen's typed input, loading flag, error text and validation result.
 */
package com.renvafen.tms.presentation.auth

data class CedulaUiState(
    val cedula: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
    val isValidated: Boolean = false,
    val driverName: String? = null
)
