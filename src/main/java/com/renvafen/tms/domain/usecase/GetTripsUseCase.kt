/*
 * Exposes a driver's trips for a cedula as the repository's Flow, passed through unchanged.
 */
package com.renvafen.tms.domain.usecase

import com.renvafen.tms.domain.repository.TripRepository
import javax.inject.Inject

class GetTripsUseCase @Inject constructor(private val repository: TripRepository) {
    operator fun invoke(cedula: String) = repository.getTrips(cedula)
}
