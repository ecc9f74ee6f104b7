/*
 * Exposes the database, the preferences, the API, two repositories and the delivery confirmation
 * use case from the singleton component. Code fetches them with EntryPointAccessors instead of
 * having them injected.
 */
package com.renvafen.tms.di

import com.renvafen.tms.data.local.AppDatabase
import com.renvafen.tms.data.preferences.UserPreferencesDataStore
import com.renvafen.tms.data.remote.api.TmsApiService
import com.renvafen.tms.domain.repository.EventRepository
import com.renvafen.tms.domain.repository.TripRepository
import com.renvafen.tms.domain.usecase.ConfirmDeliveryUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The app's singletons for code that Hilt does not construct with them (PanicSmsHelper, the tests). */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    /**
     * PanicSmsHelper reaches the trip DAO through this getter at call time.
     */
    fun database(): AppDatabase
    fun userPreferences(): UserPreferencesDataStore
    fun apiService(): TmsApiService
    fun tripRepository(): TripRepository
    fun eventRepository(): EventRepository
    fun confirmDeliveryUseCase(): ConfirmDeliveryUseCase
}
