/*
 * Fetches the remote config and saves it to user preferences; trackingActivo only reads the stored
 * flag, so it shows new server values only after syncConfig has saved them.
 */
package com.renvafen.tms.data.repository

import com.renvafen.tms.data.preferences.UserPreferencesDataStore
import com.renvafen.tms.data.remote.api.TmsApiService
import com.renvafen.tms.domain.repository.ConfigRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ConfigRepositoryImpl @Inject constructor(
    private val apiService: TmsApiService,
    private val prefs: UserPreferencesDataStore
) : ConfigRepository {

    override suspend fun syncConfig() {
        val config = apiService.getConfig()
        prefs.saveTrackingActivo(config.trackingActivo)
        // A null appVersion leaves the stored version untouched, while the tracking flag is always
        // overwritten.
        config.appVersion?.let { prefs.saveAppVersion(it) }
    }

    override fun trackingActivo(): Flow<Boolean> = prefs.trackingActivo
}
