/*
 * Binds three repository interfaces to their implementations, so consumers depend only on the
 * interfaces while Dagger builds the concrete classes.
 */
package com.renvafen.tms.di

import com.renvafen.tms.data.repository.ConfigRepositoryImpl
import com.renvafen.tms.data.repository.EventRepositoryImpl
import com.renvafen.tms.data.repository.TripRepositoryImpl
import com.renvafen.tms.domain.repository.ConfigRepository
import com.renvafen.tms.domain.repository.EventRepository
import com.renvafen.tms.domain.repository.TripRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    @Binds
    @Singleton
    abstract fun bindConfigRepository(impl: ConfigRepositoryImpl): ConfigRepository

    @Binds
    @Singleton
    abstract fun bindTripRepository(impl: TripRepositoryImpl): TripRepository

    @Binds
    @Singleton
    abstract fun bindEventRepository(impl: EventRepositoryImpl): EventRepository
}
