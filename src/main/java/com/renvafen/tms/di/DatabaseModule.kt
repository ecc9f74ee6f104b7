/*
 * Builds the one Room database and exposes its DAOs to Hilt. The database is a singleton, but the
 * DAO providers are unscoped, so each injection calls the DAO getter again on that single database
 * instance.
 */
package com.renvafen.tms.di

import android.content.Context
import androidx.room.Room
import com.renvafen.tms.data.local.AppDatabase
import com.renvafen.tms.data.local.dao.DeliveryDao
import com.renvafen.tms.data.local.dao.EventDao
import com.renvafen.tms.data.local.dao.MotivoNovedadDao
import com.renvafen.tms.data.local.dao.NovedadDao
import com.renvafen.tms.data.local.dao.PhotoUploadDao
import com.renvafen.tms.data.local.dao.TrackPointDao
import com.renvafen.tms.data.local.dao.TripDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase {
        // A stored database at version 16 through 20 is upgraded step by step through the listed
        // migrations. A stored version with no migration path is dropped and recreated by the
        // destructive fallback, which loses its local rows. Renaming "tms_database" would open a
        // new, empty file.
        return Room.databaseBuilder(context, AppDatabase::class.java, "tms_database")
            .addMigrations(
                AppDatabase.MIGRATION_16_17,
                AppDatabase.MIGRATION_17_18,
                AppDatabase.MIGRATION_18_19,
                AppDatabase.MIGRATION_19_20,
                AppDatabase.MIGRATION_20_21
            )
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Without a scope annotation, each request runs this getter again, so callers should not rely
     * on getting the same DAO instance.
     */
    @Provides
    fun provideTripDao(db: AppDatabase): TripDao = db.tripDao()

    @Provides
    fun provideDeliveryDao(db: AppDatabase): DeliveryDao = db.deliveryDao()

    @Provides
    fun provideNovedadDao(db: AppDatabase): NovedadDao = db.novedadDao()

    @Provides
    fun providePhotoUploadDao(db: AppDatabase): PhotoUploadDao = db.photoUploadDao()

    @Provides
    fun provideMotivoNovedadDao(db: AppDatabase): MotivoNovedadDao = db.motivoNovedadDao()

    @Provides
    fun provideEventDao(db: AppDatabase): EventDao = db.eventDao()

    @Provides
    fun provideTrackPointDao(db: AppDatabase): TrackPointDao = db.trackPointDao()

}
