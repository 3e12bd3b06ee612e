package com.belnenia.common.contentprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.belnenia.di.locator.ServiceLocator;

/**
 * The recent car searches (table DTRECENTSEARCHCAR, one row per search, keyed by SearchId).
 * Screens also use it directly (new RecentSearchCarUpdate()); every instance shares one database.
 */
public class RecentSearchCarUpdate extends ContentProvider {

    static final String TABLE = "DTRECENTSEARCHCAR";
    private static Helper helper;

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "recent_car_searches.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (SearchId INTEGER PRIMARY KEY AUTOINCREMENT, PickupLocationId TEXT, "
                    + "DropoffLocationId TEXT, PickupLocationName TEXT, DropoffLocationName TEXT, PickupDate TEXT, "
                    + "DropOffDate TEXT, PickupTime TEXT, DropOffTime TEXT, pickupSourceType TEXT, dropSourceType TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static Context helperContext;

    /** The database of the running application (a new application gets its own). */
    private static synchronized Helper helper(Context context) {
        Context app = (context != null ? context : ServiceLocator.appContext()).getApplicationContext();
        if (helper == null || helperContext != app) {
            helper = new Helper(app);
            helperContext = app;
        }
        return helper;
    }

    @Override
    public boolean onCreate() {
        helper(getContext());
        return true;
    }

    /** The table's rows as asked; the id at the end of a path is not a filter. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String order = sortOrder;
        String limit = null;
        if (order != null && order.toUpperCase().contains(" LIMIT ")) {
            int at = order.toUpperCase().indexOf(" LIMIT ");
            limit = order.substring(at + 7).trim();
            order = order.substring(0, at);
        }
        return helper(getContext()).getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, order, limit);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long row = helper(getContext()).getWritableDatabase().insert(TABLE, null, values);
        return row > 0 ? ContentUris.withAppendedId(ContentProviderUris.CAR_SEARCH, row) : uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper(getContext()).getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper(getContext()).getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/recentsearchcar";
    }
}
