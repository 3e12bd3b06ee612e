package com.belnenia.data.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The schema steps of the app database. Versions 3, 4 and 6 come from the old-database imports
 * (OldDbMigration, OldTravelersMigration, OldRecentSearchesMigration).
 */
object Migrations {

    /** 1 to 2: deeplinks keep their promo code. */
    @JvmStatic
    fun first(): Migration = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE deeplink ADD COLUMN promoCode TEXT")
        }
    }

    /** 4 to 5: and the promo code's expiry. */
    @JvmStatic
    fun second(): Migration = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE deeplink ADD COLUMN promoCodeExpiration INTEGER")
        }
    }

    /** 6 to 7: imported legs without both airports can't be searched again, so they go. */
    @JvmStatic
    fun third(): Migration = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("DELETE FROM flight_segment WHERE source = '' OR destination = ''")
        }
    }

    /** 7 to 8: deeplinks record whether they were opened. */
    @JvmStatic
    fun fourth(): Migration = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE deeplink ADD COLUMN opened INTEGER NOT NULL DEFAULT 0")
        }
    }
}
