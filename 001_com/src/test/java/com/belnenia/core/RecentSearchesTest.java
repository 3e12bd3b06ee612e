package com.belnenia.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.belnenia.common.contentprovider.ContentProviderUris;
import com.belnenia.common.contentprovider.RecentSaveSearchHistoryUpdate;
import com.belnenia.common.contentprovider.RecentSavedSearchFlightHistoryUpdate;
import com.belnenia.data.database.AppDatabase;
import com.belnenia.data.database.entity.FlightSegmentEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Recent searches as the search screens save them through the providers, and their move into the
 * app database when it is upgraded from the version before the import.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentSearchesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private long saveSearch(ContentResolver resolver, String... legs) {
        ContentValues search = new ContentValues();
        search.put("SeatClass", 1);
        search.put("NumberOfAdult", 2);
        long searchId = ContentUris.parseId(resolver.insert(ContentProviderUris.SEARCH_HISTORY_URI, search));
        for (int i = 0; i < legs.length; i += 2) {
            ContentValues leg = new ContentValues();
            leg.put("SearchId", searchId);
            leg.put("SegmentNumber", i / 2);
            leg.put("SourceAirportCode", legs[i]);
            leg.put("DestinationAirportCode", legs[i + 1]);
            leg.put("FlightDate", 1_700_000_000_000L + i);
            resolver.insert(ContentProviderUris.FLIGHT_HISTORY_URI, leg);
        }
        return searchId;
    }

    @Test
    public void aSavedSearchReadsBackWithItsLegs() {
        Robolectric.setupContentProvider(RecentSaveSearchHistoryUpdate.class, "com.belnenia.corelibrary.utilities.recentsavesearchhistoryInfo");
        Robolectric.setupContentProvider(RecentSavedSearchFlightHistoryUpdate.class, "com.belnenia.corelibrary.utilities.recentsavesearchflighthistoryInfo");
        ContentResolver resolver = app.getContentResolver();
        long searchId = saveSearch(resolver, "JFK", "LAX", "LAX", "JFK");

        Uri joined = ContentUris.withAppendedId(ContentProviderUris.SEARCH_HISTORY_URI, searchId);
        try (Cursor legs = resolver.query(joined, new String[]{"SourceAirportCode", "NumberOfAdult"}, "FH.SearchId = ?",
                new String[]{String.valueOf(searchId)}, "SegmentNumber")) {
            assertEquals(2, legs.getCount());
            legs.moveToFirst();
            assertEquals("JFK", legs.getString(0));
            assertEquals(2, legs.getInt(1));
        }
    }

    @Test
    public void upgradingTheAppDatabaseImportsTheOldRecentSearchLegs() {
        ContentProviderUris oldDb = new ContentProviderUris(app);
        SQLiteDatabase old = oldDb.getWritableDatabase();
        insertLeg(old, 1, 0, "JFK", "LAX");
        insertLeg(old, 1, 1, "LAX", "JFK");
        insertLeg(old, 2, 0, "BOS", null);

        // The app database as version 5 left it.
        SQLiteDatabase v5 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("app_db"), null);
        v5.execSQL("CREATE TABLE deeplink (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, deeplink TEXT NOT NULL, "
                + "message TEXT, receivedAt INTEGER NOT NULL, promoCode TEXT, promoCodeExpiration INTEGER)");
        v5.execSQL("CREATE TABLE flight_segment (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, segmentNumber INTEGER NOT NULL, "
                + "source TEXT NOT NULL, destination TEXT NOT NULL, flightDate INTEGER NOT NULL)");
        v5.execSQL("CREATE TABLE traveler_membership (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, type TEXT NOT NULL, "
                + "code TEXT NOT NULL, number TEXT NOT NULL, detail TEXT NOT NULL)");
        v5.setVersion(5);
        v5.close();

        AppDatabase database = AppDatabase.Companion.createDatabase(app, oldDb);
        List<FlightSegmentEntity> legs = database.getSettingsDao().getAll();

        assertEquals(2, legs.size());
        assertEquals("JFK", legs.get(0).getSource());
        assertEquals("JFK", legs.get(1).getDestination());
        assertEquals(0, database.getMembershipDao().getAll().size());
    }

    private static void insertLeg(SQLiteDatabase db, long searchId, int number, String from, String to) {
        ContentValues leg = new ContentValues();
        leg.put("SearchId", searchId);
        leg.put("SegmentNumber", number);
        leg.put("SourceAirportCode", from);
        leg.put("DestinationAirportCode", to);
        leg.put("FlightDate", 1_700_000_000_000L);
        db.insert("DTRECENTSAVESEARCHFLIGHT", null, leg);
    }
}
