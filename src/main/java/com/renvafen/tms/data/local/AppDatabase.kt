/*
 * Declares the Room database of seven tables and the hand-written steps that carry an existing
 * file from schema 16 up to 21. Each step is a Migration built by the migration helper; it moves
 * exactly one version and runs its SQL in the order listed. The DAO getters are how callers reach
 * the tables, as PanicSmsHelper does through tripDao.
 */
package com.renvafen.tms.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.renvafen.tms.data.local.dao.DeliveryDao
import com.renvafen.tms.data.local.dao.EventDao
import com.renvafen.tms.data.local.dao.MotivoNovedadDao
import com.renvafen.tms.data.local.dao.NovedadDao
import com.renvafen.tms.data.local.dao.PhotoUploadDao
import com.renvafen.tms.data.local.dao.TrackPointDao
import com.renvafen.tms.data.local.dao.TripDao
import com.renvafen.tms.data.local.entity.DeliveryEntity
import com.renvafen.tms.data.local.entity.EventEntity
import com.renvafen.tms.data.local.entity.MotivoNovedadEntity
import com.renvafen.tms.data.local.entity.NovedadEntity
import com.renvafen.tms.data.local.entity.PhotoUploadEntity
import com.renvafen.tms.data.local.entity.TrackPointEntity
import com.renvafen.tms.data.local.entity.TripEntity

/**
 * The version must equal the end version of the last migration step. A table or column added to an
 * entity needs both a version bump and a matching migration. With exportSchema off, no schema JSON
 * is written at build time.
 */
@Database(
    entities = [
        TripEntity::class,
        DeliveryEntity::class,
        NovedadEntity::class,
        EventEntity::class,
        MotivoNovedadEntity::class,
        PhotoUploadEntity::class,
        TrackPointEntity::class
    ],
    version = 21,
    exportSchema = false
)
/**
 * Room generates the implementation, and each abstract getter returns the generated DAO bound to
 * this database.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun tripDao(): TripDao
    abstract fun deliveryDao(): DeliveryDao
    abstract fun novedadDao(): NovedadDao
    abstract fun photoUploadDao(): PhotoUploadDao
    abstract fun motivoNovedadDao(): MotivoNovedadDao
    abstract fun eventDao(): EventDao
    abstract fun trackPointDao(): TrackPointDao

    /**
     * The SQL must match the entity fields exactly, including NOT NULL and default values, because
     * Room checks the schema after migrating and refuses to open a mismatch. NOT NULL columns
     * added with ALTER need a DEFAULT so that existing rows get a value.
     */
    companion object {
        /**
         * from is the starting version, so migration(19, ...) handles 19 to 20. The vararg keeps
         * the statements in the order given.
         */
        private fun migration(from: Int, vararg statements: String) = object : Migration(from, from + 1) {
            // Each statement runs through execSQL in turn. If one throws, the statements after it
            // in that step do not run.
            override fun migrate(db: SupportSQLiteDatabase) = statements.forEach(db::execSQL)
        }

        /** Warehouse and project of a delivery, recipient data, warehouse of a motivo. */
        val MIGRATION_16_17 = migration(
            16,
            "ALTER TABLE deliveries ADD COLUMN warehouseId INTEGER NOT NULL DEFAULT 0",
            "ALTER TABLE deliveries ADD COLUMN proyecto TEXT",
            "ALTER TABLE deliveries ADD COLUMN recipientName TEXT",
            "ALTER TABLE deliveries ADD COLUMN recipientIdentifier TEXT",
            "ALTER TABLE deliveries ADD COLUMN recipientCity TEXT",
            "ALTER TABLE deliveries ADD COLUMN recipientAddress TEXT",
            "ALTER TABLE deliveries ADD COLUMN recipientLat REAL NOT NULL DEFAULT 0",
            "ALTER TABLE deliveries ADD COLUMN recipientLon REAL NOT NULL DEFAULT 0",
            "ALTER TABLE deliveries ADD COLUMN recipientPhone TEXT",
            "ALTER TABLE deliveries ADD COLUMN recipientPhone2 TEXT",
            "ALTER TABLE deliveries ADD COLUMN recipientEmail TEXT",
            "ALTER TABLE deliveries ADD COLUMN recipientAddressRef TEXT",
            "ALTER TABLE deliveries ADD COLUMN recipientGeoConfirmed INTEGER NOT NULL DEFAULT 0",
            "ALTER TABLE motivos_novedad ADD COLUMN warehouseId INTEGER NOT NULL DEFAULT 0"
        )

        /** Geo survey, managed flag and driver notes of a delivery; photo categories. */
        val MIGRATION_17_18 = migration(
            17,
            "ALTER TABLE deliveries ADD COLUMN surveyLat REAL",
            "ALTER TABLE deliveries ADD COLUMN surveyLon REAL",
            "ALTER TABLE deliveries ADD COLUMN surveyedAt INTEGER",
            "ALTER TABLE deliveries ADD COLUMN surveyPhotoUri TEXT",
            "ALTER TABLE deliveries ADD COLUMN surveySkipped INTEGER NOT NULL DEFAULT 0",
            "ALTER TABLE deliveries ADD COLUMN isManaged INTEGER NOT NULL DEFAULT 0",
            "ALTER TABLE deliveries ADD COLUMN driverWasAtClient INTEGER",
            "ALTER TABLE deliveries ADD COLUMN driverNotes TEXT",
            "ALTER TABLE photo_uploads ADD COLUMN category TEXT NOT NULL DEFAULT 'ADDITIONAL'"
        )

        /** Stopped minutes of an event; return type and server id of a novedad. */
        val MIGRATION_18_19 = migration(
            18,
            "ALTER TABLE events ADD COLUMN stoppedMinutes INTEGER",
            "ALTER TABLE novedades ADD COLUMN tipoRetorno TEXT NOT NULL DEFAULT ''",
            "ALTER TABLE novedades ADD COLUMN serverId INTEGER"
        )

        /** GPS track points; separate backend sync flags for surveys and confirmations. */
        val MIGRATION_19_20 = migration(
            19,
            "CREATE TABLE IF NOT EXISTS `track_points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripId` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `speed` REAL NOT NULL, `bearing` REAL NOT NULL, `accuracy` REAL NOT NULL, `altitude` REAL NOT NULL, `capturedAt` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL)",
            "ALTER TABLE deliveries ADD COLUMN surveySynced INTEGER NOT NULL DEFAULT 0",
            "ALTER TABLE deliveries ADD COLUMN deliverySynced INTEGER NOT NULL DEFAULT 0"
        )

        /** Deliveries created on the device. */
        val MIGRATION_20_21 = migration(
            20,
            "ALTER TABLE deliveries ADD COLUMN isLocallyCreated INTEGER NOT NULL DEFAULT 0"
        )
    }
}
