package com.belnenia.data.database

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.belnenia.logger.Logger

/**
 * Notes when the app database is made new, rather than migrated.
 */
class DatabaseCallback(private val ctx: Context) : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        Logger.log("app database created in ${ctx.getDatabasePath("app_db")}")
    }
}
