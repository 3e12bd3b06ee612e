package com.belnenia.data.database.migration

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 3 to 4: copies the saved travelers' memberships from the old database (table DTTRAVELERMEMBERSHIP,
 * when it has one).
 */
class OldTravelersMigration(private val oldDb: SQLiteOpenHelper, private val ctx: Context) : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        val old = oldDb.readableDatabase
        if (!old.hasTable("DTTRAVELERMEMBERSHIP")) return
        old.rawQuery("SELECT Type, Code, Number, Detail FROM DTTRAVELERMEMBERSHIP", null).use { cursor ->
            while (cursor.moveToNext()) {
                val membership = TravelerMembershipReader(cursor)
                db.insert("traveler_membership", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                    put("type", membership.type)
                    put("code", membership.code)
                    put("number", membership.number)
                    put("detail", membership.detail)
                })
            }
        }
    }
}

internal fun SQLiteDatabase.hasTable(name: String): Boolean =
    rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(name)).use { it.moveToFirst() }
