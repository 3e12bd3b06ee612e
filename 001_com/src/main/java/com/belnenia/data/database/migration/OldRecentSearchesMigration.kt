package com.belnenia.data.database.migration

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 5 to 6: copies the recent searches' legs from the old database (DTRECENTSAVESEARCHFLIGHT) in the
 * order they were saved.
 */
class OldRecentSearchesMigration(private val oldDb: SQLiteOpenHelper) : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        val old = oldDb.readableDatabase
        if (!old.hasTable("DTRECENTSAVESEARCHFLIGHT")) return
        old.rawQuery(
            "SELECT SegmentNumber, SourceAirportCode, DestinationAirportCode, FlightDate FROM DTRECENTSAVESEARCHFLIGHT ORDER BY SearchId, SegmentNumber",
            null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val segment = SearchSegmentReader(cursor)
                db.insert("flight_segment", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                    put("segmentNumber", segment.flightSegment)
                    put("source", segment.source)
                    put("destination", segment.destination)
                    put("flightDate", segment.timestampMillis)
                })
            }
        }
    }
}
