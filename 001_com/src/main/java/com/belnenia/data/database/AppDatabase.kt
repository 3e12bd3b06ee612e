/*
 * Builds the Room database stored as "app_db" at schema version 8 with three entity tables, and
 * exposes ten DAO accessors that Room implements. createDatabase is the one construction path. It
 * registers migrations, several of which are handed a legacy SQLiteOpenHelper to read from, plus a
 * callback, so an older on-disk database is brought up to version 8 when Room first opens it.
 */
package com.belnenia.data.database

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.belnenia.data.database.dao.AircraftDao
import com.belnenia.data.database.dao.AirlineDao
import com.belnenia.data.database.dao.AirportCityDao
import com.belnenia.data.database.dao.AirportDao
import com.belnenia.data.database.dao.CountryDao
import com.belnenia.data.database.dao.DeeplinkDao
import com.belnenia.data.database.dao.FlightSegmentDao
import com.belnenia.data.database.dao.SeatClassDao
import com.belnenia.data.database.dao.TravelerDao
import com.belnenia.data.database.dao.TravelerMembershipDao
import com.belnenia.data.database.migration.OldDbMigration
import com.belnenia.data.database.migration.OldRecentSearchesMigration
import com.belnenia.data.database.migration.OldTravelersMigration
import com.belnenia.data.database.migration.Migrations
import com.belnenia.data.database.entity.DeeplinkEntity
import com.belnenia.data.database.entity.FlightSegmentEntity
import com.belnenia.data.database.entity.TravelerMembershipEntity

@Suppress("TooManyFunctions")
@Database(
    entities = [DeeplinkEntity::class, FlightSegmentEntity::class, TravelerMembershipEntity::class],
    version = 8,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room implements each abstract accessor from its declared DAO type, and the property name has
     * no effect on which DAO is returned, so cacheDao yields an AirlineDao.
     */
    abstract val cacheDao: AirlineDao
    abstract val historyDao: AirportCityDao
    abstract val favoriteDao: AirportDao
    abstract val searchDao: AircraftDao
    abstract val travelerDao: CountryDao
    abstract val airportDao: TravelerDao
    abstract val segmentDao: TravelerMembershipDao
    abstract val contactDao: SeatClassDao
    abstract val membershipDao: DeeplinkDao
    abstract val settingsDao: FlightSegmentDao

    companion object {

        /**
         * Each call builds a new instance over the same file, and the application context is used
         * so the database does not keep the caller's context alive.
         */
        fun createDatabase(ctx: Context, oldDb: SQLiteOpenHelper): AppDatabase {
            // allowMainThreadQueries lifts Room's check that throws when a query runs on the main
            // thread. A downgrade from a newer version drops and recreates the tables instead of
            // failing. Room chooses migrations by their start and end versions, not by their order
            // in this list.
            return Room.databaseBuilder(ctx.applicationContext, AppDatabase::class.java, "app_db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigrationOnDowngrade()
                .addMigrations(
                    Migrations.first(),
                    OldDbMigration(oldDb),
                    OldTravelersMigration(oldDb, ctx),
                    Migrations.second(),
                    OldRecentSearchesMigration(oldDb),
                    Migrations.third(),
                    Migrations.fourth(),
                )
                .addCallback(DatabaseCallback(ctx))
                .build()
        }
    }
}
