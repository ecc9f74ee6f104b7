package com.renvafen.tms.domain.repository

import kotlinx.coroutines.flow.Flow

/**
 * Acceso a la configuración general (feature flags globales).
 */
interface ConfigRepository {
    /**
     * Flow de `tracking_activo`.
     */
    fun trackingActivo(): Flow<Boolean>

    /**
     * Sincroniza la configuración general con el servidor.
     */
    suspend fun syncConfig()
}
