/*
 * Checks a driver's cedula by delegating to the repository and returning its Resource result
 * unchanged.
 */
package com.renvafen.tms.domain.usecase

import com.renvafen.tms.domain.repository.TripRepository
import javax.inject.Inject

class ValidateCedulaUseCase @Inject constructor(private val repository: TripRepository) {
    suspend operator fun invoke(cedula: String) = repository.validateCedula(cedula)
}
