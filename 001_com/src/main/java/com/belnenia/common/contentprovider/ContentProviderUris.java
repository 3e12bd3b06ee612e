package com.belnenia.common.contentprovider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The recent-search store the providers serve: one row per search in DTRECENTSAVESEARCHHISTORY and
 * one per searched leg in DTRECENTSAVESEARCHFLIGHT, joined by SearchId.
 */
public class ContentProviderUris extends SQLiteOpenHelper {

    public static final Uri SEARCH_HISTORY_URI =
            Uri.parse("content://com.belnenia.corelibrary.utilities.recentsavesearchhistoryInfo/recentsavesearches");
    public static final Uri FLIGHT_HISTORY_URI =
            Uri.parse("content://com.belnenia.corelibrary.utilities.recentsavesearchflighthistoryInfo/recentsavesearchflights");

    static final String DATABASE_NAME = "recent_searches.db";

    public ContentProviderUris(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE DTRECENTSAVESEARCHHISTORY (SearchId INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "SeatClass INTEGER, SearchDate INTEGER, NumberOfAdult INTEGER, NumberOfSenior INTEGER, "
                + "NumberOfChild INTEGER, NumberOfInfantOnSeat INTEGER, NumberOfInfantOnLap INTEGER)");
        db.execSQL("CREATE TABLE DTRECENTSAVESEARCHFLIGHT (FlightId INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "SearchId INTEGER, SourceAirportCode TEXT, DestinationAirportCode TEXT, FlightDate INTEGER, "
                + "SegmentNumber INTEGER, TripType INTEGER, ClassType INTEGER, TravelerCount INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
