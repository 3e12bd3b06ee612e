package com.belnenia.data.database.migration

import android.database.sqlite.SQLiteOpenHelper
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 2 to 3: makes the tables the old database's data move into, and opens the old database so it is
 * up to date (its own tables created) before the imports that follow read it.
 */
class OldDbMigration(private val oldDb: SQLiteOpenHelper) : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS flight_segment (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "segmentNumber INTEGER NOT NULL, source TEXT NOT NULL, destination TEXT NOT NULL, flightDate INTEGER NOT NULL)"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS traveler_membership (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "type TEXT NOT NULL, code TEXT NOT NULL, number TEXT NOT NULL, detail TEXT NOT NULL)"
        )
        oldDb.readableDatabase
    }
}
